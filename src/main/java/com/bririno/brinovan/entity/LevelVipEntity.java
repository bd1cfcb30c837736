/*
 * Holds VIP level data: four strings (lock, nextLevel, vipLevel, label) and two boxed Long amounts
 * (maxDeposit, toMoney). It implements Parcelable directly, without BaseEntity. The Parcel order
 * is vipLevel, label, toMoney, maxDeposit, lock, nextLevel, which differs from the declaration
 * order but is the same in both the constructor and writeToParcel.
 */
package com.bririno.brinovan.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LevelVipEntity implements Parcelable {

    public static final Parcelable.Creator<LevelVipEntity> CREATOR = new Parcelable.Creator<LevelVipEntity>() {

        @Override
        public LevelVipEntity createFromParcel(Parcel source) {
            return new LevelVipEntity(source);
        }

        @Override
        public LevelVipEntity[] newArray(int size) {
            return new LevelVipEntity[size];
        }
    };
    private String lock;
    /**
     * Boxed Long, so it can be null; that is why it is parcelled with writeValue and readValue and
     * not writeLong, which takes a primitive.
     */
    private Long maxDeposit;
    private String nextLevel;
    private String vipLevel;
    private String label;
    private Long toMoney;

    public LevelVipEntity() {
    }

    public LevelVipEntity(Parcel in) {
        this.vipLevel = in.readString();
        this.label = in.readString();
        // readValue returns Object and needs the cast; writeValue records a type tag, so a null
        // written earlier reads back as null, and the cast passes it through.
        this.toMoney = (Long) in.readValue(Long.class.getClassLoader());
        this.maxDeposit = (Long) in.readValue(Long.class.getClassLoader());
        this.lock = in.readString();
        this.nextLevel = in.readString();
    }

    public String getLabel() {
        return label;
    }

    public String getLock() {
        return lock;
    }

    public Long getMaxDeposit() {
        return maxDeposit;
    }

    public String getNextLevel() {
        return nextLevel;
    }

    public Long getToMoney() {
        return toMoney;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLock(String lock) {
        this.lock = lock;
    }

    public void setMaxDeposit(Long maxDeposit) {
        this.maxDeposit = maxDeposit;
    }

    public void setNextLevel(String nextLevel) {
        this.nextLevel = nextLevel;
    }

    public void setToMoney(Long toMoney) {
        this.toMoney = toMoney;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the constructor, not with the field declarations; for
        // example, moving maxDeposit before toMoney here alone would swap the two amounts on read.
        dest.writeString(this.vipLevel);
        dest.writeString(this.label);
        dest.writeValue(this.toMoney);
        dest.writeValue(this.maxDeposit);
        dest.writeString(this.lock);
        dest.writeString(this.nextLevel);
    }
}
