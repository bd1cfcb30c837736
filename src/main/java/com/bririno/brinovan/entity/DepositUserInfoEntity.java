/*
 * Wraps the pay-info reply as Data holding a name, mobile and email, all Strings with getters
 * only, each null when the reply omits it.
 */
package com.bririno.brinovan.entity;

/**
 * Reply to /luck/deposit/payInfo.
 */
public class DepositUserInfoEntity extends BaseEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String name;
        private String mobile;
        private String email;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }
    }
}
