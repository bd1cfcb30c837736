/*
 * Wraps the referral bonus reply as Data, whose pullNewDetails list holds one PullNewDetailsBean
 * per row. All four row fields are Strings with getters only, so dates and sums come out as sent
 * and callers format or parse them.
 */
package com.bririno.brinovan.entity;

import java.util.List;

/**
 * Reply to /luck/common/pullNew/details: the referral bonus rows.
 */
public class BonusDetailsEntity extends BaseEntity {
    private Data data;

    /**
     * Null when never filled; check it before reading pullNewDetails.
     */
    public Data getData() {
        return data;
    }

    public static class Data {
        private List<PullNewDetailsBean> pullNewDetails;

        public List<PullNewDetailsBean> getPullNewDetails() {
            return pullNewDetails;
        }

        public static class PullNewDetailsBean {
            private String date;
            private String account;
            private String sum;
            private String bonus;

            public String getDate() {
                return date;
            }

            public String getAccount() {
                return account;
            }

            public String getSum() {
                return sum;
            }

            public String getBonus() {
                return bonus;
            }
        }
    }
}
