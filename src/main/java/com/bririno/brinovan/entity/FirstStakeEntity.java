/*
 * Parcelable holder for a single boolean, isPut, stored as one byte in the Parcel. It does not
 * extend BaseEntity.
 */
package com.bririno.brinovan.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FirstStakeEntity implements Parcelable {
    public static final Parcelable.Creator<FirstStakeEntity> CREATOR = new Parcelable.Creator<FirstStakeEntity>() {
        @Override
        public FirstStakeEntity createFromParcel(Parcel source) {
            return new FirstStakeEntity(source);
        }

        @Override
        public FirstStakeEntity[] newArray(int size) {
            return new FirstStakeEntity[size];
        }
    };
    private boolean isPut;

    public FirstStakeEntity() {
    }

    public FirstStakeEntity(Parcel in) {
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        this.isPut = in.readByte() != 0;
    }

    public boolean isPut() {
        return isPut;
    }

    public void setPut(boolean put) {
        isPut = put;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 1 for true and 0 for false, which the Parcel constructor reads back.
        dest.writeByte(this.isPut ? (byte) 1 : (byte) 0);
    }
}
