/*
 * Holds deposit limits, a maximum and minimum as ints, two string lists and a remark, inside a
 * nested Data object that the outer entity wraps, and lets both travel through Android Parcels.
 * The outer writeToParcel hands Data to writeParcelable, which calls Data.writeToParcel, and the
 * outer Parcel constructor reverses this with readParcelable. Data's read order must therefore
 * match its write order field for field.
 */
package com.bririno.brinovan.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DepositLimitEntity extends BaseEntity implements Parcelable {
    /**
     * The Parcelable contract requires this public static CREATOR; Parcel uses it to rebuild the
     * outer entity and typed arrays of it.
     */
    public static final Parcelable.Creator<DepositLimitEntity> CREATOR = new Parcelable.Creator<DepositLimitEntity>() {
        @Override
        public DepositLimitEntity createFromParcel(Parcel source) {
            return new DepositLimitEntity(source);
        }

        @Override
        public DepositLimitEntity[] newArray(int size) {
            return new DepositLimitEntity[size];
        }
    };
    /**
     * May be null: writeParcelable then writes a null marker and readParcelable hands back null,
     * so a null Data survives a round trip.
     */
    private Data data;

    public DepositLimitEntity() {
    }

    public DepositLimitEntity(Parcel in) {
        // Passing Data's class loader lets readParcelable resolve the nested class and find its
        // own CREATOR.
        this.data = in.readParcelable(Data.class.getClassLoader());
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.data, flags);
    }

    public static class Data implements Parcelable {
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel source) {
                return new Data(source);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
        private int depositMax;
        private int depositMin;
        private List<String> depositAmountList;
        private List<String> rebateList;
        private String remark;

        public Data() {
        }

        /**
         * Reads in exactly the order writeToParcel writes: max, min, amount list, rebate list,
         * remark. Since max and min are both ints, swapping them on one side alone would fail
         * silently and exchange the two limits.
         */
        public Data(Parcel in) {
            this.depositMax = in.readInt();
            this.depositMin = in.readInt();
            // createStringArrayList returns null when writeStringList was given null, so a missing
            // list stays null rather than becoming empty.
            this.depositAmountList = in.createStringArrayList();
            this.rebateList = in.createStringArrayList();
            this.remark = in.readString();
        }

        public List<String> getDepositAmountList() {
            return depositAmountList;
        }

        public int getDepositMax() {
            return depositMax;
        }

        public int getDepositMin() {
            return depositMin;
        }

        public List<String> getRebateList() {
            return rebateList;
        }

        public String getRemark() {
            return remark;
        }

        public void setDepositAmountList(List<String> depositAmountList) {
            this.depositAmountList = depositAmountList;
        }

        public void setDepositMax(int depositMax) {
            this.depositMax = depositMax;
        }

        public void setDepositMin(int depositMin) {
            this.depositMin = depositMin;
        }

        public void setRebateList(List<String> rebateList) {
            this.rebateList = rebateList;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here is the contract the Parcel constructor depends on; add new
            // fields to both methods at the same position.
            dest.writeInt(this.depositMax);
            dest.writeInt(this.depositMin);
            dest.writeStringList(this.depositAmountList);
            dest.writeStringList(this.rebateList);
            dest.writeString(this.remark);
        }
    }
}
