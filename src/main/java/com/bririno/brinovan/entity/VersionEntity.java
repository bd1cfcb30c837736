/*
 * Wraps the latest-version reply as Data: a version code as a String, a forceUpdate boolean that
 * stays false unless set, and a link.
 */
package com.bririno.brinovan.entity;

/**
 * Reply to /luck/version/latest.
 */
public class VersionEntity extends BaseEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String lastVersionCode;
        private boolean forceUpdate;
        private String link;

        public String getLastVersionCode() {
            return lastVersionCode;
        }

        public boolean isForceUpdate() {
            return forceUpdate;
        }

        public String getLink() {
            return link;
        }
    }
}
