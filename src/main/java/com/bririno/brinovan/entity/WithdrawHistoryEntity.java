/*
 * Holds the parsed reply of the withdraw history request: BaseEntity's fields plus a data object
 * whose dataList has one WithdrawListBean per withdrawal, with its amounts, times, status,
 * messages and trade number all as strings. No class here has setters or constructors, so every
 * field stays null until the reply parser writes it, and readers reach it only through the
 * getters.
 */
package com.bririno.brinovan.entity;

import java.util.List;

/**
 * Reply to /luck/withdraw/history.
 */
public class WithdrawHistoryEntity extends BaseEntity {
    /**
     * Null when the reply carries no data object, so callers must check it before calling
     * getDataList.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Null, not empty, if the reply has no list, so check it before looping.
         */
        private List<WithdrawListBean> dataList;

        public List<WithdrawListBean> getDataList() {
            return dataList;
        }

        /**
         * Amounts and times are kept as the reply's strings, so callers must parse them before
         * doing any sums or date arithmetic.
         */
        public static class WithdrawListBean {
            private String money;
            private String toMoney;
            private String applyTime;
            private String toTime;
            private String status;
            private String poutMsg;
            private String remark;
            private String tradeNo;

            public String getMoney() {
                return money;
            }

            public String getToMoney() {
                return toMoney;
            }

            public String getApplyTime() {
                return applyTime;
            }

            public String getToTime() {
                return toTime;
            }

            public String getStatus() {
                return status;
            }

            public String getPoutMsg() {
                return poutMsg;
            }

            public String getRemark() {
                return remark;
            }

            public String getTradeNo() {
                return tradeNo;
            }
        }
    }
}
