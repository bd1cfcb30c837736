package com.bririno.brinovan.entity;

/**
 * The reply envelope {code, msg, data}: 200 success, 999 session expired. Every reply entity
 * extends it and adds its own data.
 */
public class BaseEntity {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
