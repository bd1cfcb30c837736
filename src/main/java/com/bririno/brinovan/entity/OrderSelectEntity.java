/*
 * Plain mutable row with five String fields, each with a getter and setter. It is made Parcelable
 * so a chosen order can be passed in an Intent or Bundle, and Parcel reading and writing follow
 * one fixed order: money, time, status, orderId, type.
 */
package com.bririno.brinovan.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One deposit or withdraw order picked for a complaint (type "deposit_order" or "withdraw_order").
 */
public class OrderSelectEntity implements Parcelable {
    private String money;
    private String time;
    private String status;
    private String orderId;
    private String type;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public OrderSelectEntity() {
    }

    /**
     * Reads all five as Strings in the order writeToParcel writes them. Because every field is a
     * String, a reordering would not fail but would silently swap values.
     */
    public OrderSelectEntity(Parcel in) {
        this.money = in.readString();
        this.time = in.readString();
        this.status = in.readString();
        this.orderId = in.readString();
        this.type = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.money);
        dest.writeString(this.time);
        dest.writeString(this.status);
        dest.writeString(this.orderId);
        dest.writeString(this.type);
    }

    /**
     * The Parcelable mechanism uses a static CREATOR under this exact name to rebuild instances;
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<OrderSelectEntity> CREATOR = new Parcelable.Creator<OrderSelectEntity>() {
        @Override
        public OrderSelectEntity createFromParcel(Parcel source) {
            return new OrderSelectEntity(source);
        }

        @Override
        public OrderSelectEntity[] newArray(int size) {
            return new OrderSelectEntity[size];
        }
    };
}
