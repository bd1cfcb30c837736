/*
 * Wraps the rebate reply as Data, whose recordList holds RecordListBean rows of remark, creation
 * date and money, all Strings with getters only.
 */
package com.bririno.brinovan.entity;

import java.util.List;

/**
 * Reply to /luck/common/user/rebate/record: the rebate rows (money in cents).
 */
public class BonusRecordEntity extends BaseEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<RecordListBean> recordList;

        public List<RecordListBean> getRecordList() {
            return recordList;
        }

        public static class RecordListBean {
            private String remark;
            private String createDate;
            /**
             * money is a String, so any arithmetic needs parsing first, and a missing value is
             * null, not zero.
             */
            private String money;

            public String getRemark() {
                return remark;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
