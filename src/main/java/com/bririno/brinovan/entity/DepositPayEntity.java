/*
 * Carries the five string values of a deposit payment (tradeNo, amount, form, gotoFlag, queryFlag)
 * in a nested Data object wrapped by the outer entity, and makes both parcelable. As in the other
 * wrapped entities, the outer writeToParcel delegates to Data through writeParcelable and the
 * Parcel constructor reads it back with readParcelable. Every field, including amount, is a
 * String, so no numeric parsing happens here.
 */
package com.bririno.brinovan.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DepositPayEntity extends BaseEntity implements Parcelable {
    public static final Parcelable.Creator<DepositPayEntity> CREATOR = new Parcelable.Creator<DepositPayEntity>() {
        @Override
        public DepositPayEntity createFromParcel(Parcel source) {
            return new DepositPayEntity(source);
        }

        @Override
        public DepositPayEntity[] newArray(int size) {
            return new DepositPayEntity[size];
        }
    };
    private Data data;

    public DepositPayEntity() {
    }

    public DepositPayEntity(Parcel in) {
        // Data's class loader lets readParcelable locate the nested CREATOR; a null Data written
        // earlier comes back as null.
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
        private String tradeNo;
        private String amount;
        private String form;
        private String gotoFlag;
        private String queryFlag;

        public Data() {
        }

        /**
         * All five fields are strings, so a reorder would not fail: values would land in the wrong
         * fields, for example tradeNo read into amount. The order must match writeToParcel
         * exactly.
         */
        public Data(Parcel in) {
            this.tradeNo = in.readString();
            this.amount = in.readString();
            this.form = in.readString();
            this.gotoFlag = in.readString();
            this.queryFlag = in.readString();
        }

        public String getAmount() {
            return amount;
        }

        public String getForm() {
            return form;
        }

        public String getGotoFlag() {
            return gotoFlag;
        }

        public String getQueryFlag() {
            return queryFlag;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setForm(String form) {
            this.form = form;
        }

        public void setGotoFlag(String gotoFlag) {
            this.gotoFlag = gotoFlag;
        }

        public void setQueryFlag(String queryFlag) {
            this.queryFlag = queryFlag;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString accepts null and readString returns null for it, so unset fields
            // round-trip as null.
            dest.writeString(this.tradeNo);
            dest.writeString(this.amount);
            dest.writeString(this.form);
            dest.writeString(this.gotoFlag);
            dest.writeString(this.queryFlag);
        }
    }
}
