/*
 * Wraps the support reply as Data with a contact email and phone, both Strings exposed read-only
 * and null when absent.
 */
package com.bririno.brinovan.entity;

/**
 * Reply to /luck/common/customer/support.
 */
public class CustomerSupportEntity extends BaseEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String customerEmail;
        private String customerPhone;

        public String getCustomerEmail() {
            return customerEmail;
        }

        public String getCustomerPhone() {
            return customerPhone;
        }
    }
}
