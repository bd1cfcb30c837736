/*
 * Wraps the referral reply as Data holding a referral code, a rate, a people count and a rebate,
 * all Strings with getters only; counts and rates must be parsed before any arithmetic.
 */
package com.bririno.brinovan.entity;

/**
 * Reply to /luck/common/referrals.
 */
public class ShareReferralsEntity extends BaseEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String referralsCode;
        private String pullNewRate;
        private String peopleCount;
        private String pullNewRebate;

        public String getReferralsCode() {
            return referralsCode;
        }

        public String getPullNewRate() {
            return pullNewRate;
        }

        public String getPeopleCount() {
            return peopleCount;
        }

        public String getPullNewRebate() {
            return pullNewRebate;
        }
    }
}
