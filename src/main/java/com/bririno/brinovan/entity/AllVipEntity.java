/*
 * Holds a reply whose data is a list of Data entries, each made of nine String fields with getters
 * only. With no setters or constructors taking values, the fields can only be filled by
 * reflection, and nothing here converts them, so callers parse any numbers themselves.
 */
package com.bririno.brinovan.entity;

import java.util.List;

/**
 * Reply to /luck/common/allVipConfig: one entry a VIP level (amounts in cents).
 */
public class AllVipEntity extends BaseEntity {
    /**
     * Stays null unless filled, so getData can return null.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        /**
         * Amounts, counts and flags alike are Strings, so haveGift and haveVipWaiter need text
         * comparison, not boolean tests.
         */
        private String minDeposit;
        private String bidCount;
        private String withdrawCount;
        private String withdrawAmount;
        private String bidAmount;
        private String haveGift;
        private String haveVipWaiter;
        private String label;
        private String vipLevel;

        public String getMinDeposit() {
            return minDeposit;
        }

        public String getBidCount() {
            return bidCount;
        }

        public String getWithdrawCount() {
            return withdrawCount;
        }

        public String getWithdrawAmount() {
            return withdrawAmount;
        }

        public String getBidAmount() {
            return bidAmount;
        }

        public String getHaveGift() {
            return haveGift;
        }

        public String getHaveVipWaiter() {
            return haveVipWaiter;
        }

        public String getLabel() {
            return label;
        }

        public String getVipLevel() {
            return vipLevel;
        }
    }
}
