/*
 * Wraps the deposit history reply as Data, whose dataList holds DepositListBean rows. Each row has
 * money, toMoney, applyTime, toTime, status and tradeNo, all Strings read through getters only.
 */
package com.bririno.brinovan.entity;

import java.util.List;

/**
 * Reply to /luck/deposit/history.
 */
public class DepositHistoryEntity extends BaseEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<DepositListBean> dataList;

        public List<DepositListBean> getDataList() {
            return dataList;
        }

        public static class DepositListBean {
            private String money;
            private String toMoney;
            private String applyTime;
            private String toTime;
            /**
             * status is a String, so compare it with equals, not ==.
             */
            private String status;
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

            public String getTradeNo() {
                return tradeNo;
            }
        }
    }
}
