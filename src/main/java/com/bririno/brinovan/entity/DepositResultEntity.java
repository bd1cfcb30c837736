package com.bririno.brinovan.entity;

/**
 * Reply to /luck/deposit/result: status "1" or "2" once the deposit is settled.
 */
public class DepositResultEntity extends BaseEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
