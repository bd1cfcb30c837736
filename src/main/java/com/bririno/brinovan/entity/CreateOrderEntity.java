/*
 * Wraps the placed-bet reply as one Data object; id, rate, both times and amount are all Strings,
 * read-only through getters.
 */
package com.bririno.brinovan.entity;

/**
 * Reply to /luck/trade/createOrder: the placed bet (times are epoch ms).
 */
public class CreateOrderEntity extends BaseEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String id;
        private String openRate;
        /**
         * openTime and endTime are Strings; parse them to long before comparing or computing a
         * countdown.
         */
        private String openTime;
        private String endTime;
        private String amount;

        public String getId() {
            return id;
        }

        public String getOpenRate() {
            return openRate;
        }

        public String getOpenTime() {
            return openTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getAmount() {
            return amount;
        }
    }
}
