package com.bririno.brinovan.entity;

/**
 * Reply to /luck/common/appAnnouncement: the trade tab's marquee text.
 */
public class PaoMaDengEntity extends BaseEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
