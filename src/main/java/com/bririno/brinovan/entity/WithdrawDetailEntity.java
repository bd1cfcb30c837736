/*
 * Holds the withdraw balance reply as Data, which has twelve String fields. Six are read-only
 * values from the reply (two balances, isDeposit, unit and two rates), and six are payee fields
 * with setters (holder name, cpf, pix type and key, mobile, email). Data is Parcelable, so one
 * instance, including any payee edits made through the setters, can be handed on whole. The Parcel
 * constructor and writeToParcel list all twelve in the same order.
 */
package com.bririno.brinovan.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply to /luck/withdraw/balance; Data travels between the withdraw screens as an extra.
 */
public class WithdrawDetailEntity extends BaseEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Parcelable {
        /**
         * Balances are Strings; parse them before comparing against an entered amount.
         */
        private String realBalance;
        private String totalBalance;
        /**
         * isDeposit is a String flag, so check it with equals rather than as a boolean.
         */
        private String isDeposit;
        private String unit;
        private String oldTradeWithdrawRate;
        private String newTradeWithdrawRate;
        /**
         * The payee fields below start as the reply sent them and can be overwritten through
         * setters; the edited values are what get parceled.
         */
        private String holderName;
        private String cpf;
        private String pixType;
        private String pixKey;
        private String mobile;
        private String email;

        public String getRealBalance() {
            return realBalance;
        }

        public String getTotalBalance() {
            return totalBalance;
        }

        public String getIsDeposit() {
            return isDeposit;
        }

        public String getUnit() {
            return unit;
        }

        public String getOldTradeWithdrawRate() {
            return oldTradeWithdrawRate;
        }

        public String getNewTradeWithdrawRate() {
            return newTradeWithdrawRate;
        }

        public String getHolderName() {
            return holderName;
        }

        public void setHolderName(String holderName) {
            this.holderName = holderName;
        }

        public String getCpf() {
            return cpf;
        }

        public void setCpf(String cpf) {
            this.cpf = cpf;
        }

        public String getPixType() {
            return pixType;
        }

        public void setPixType(String pixType) {
            this.pixType = pixType;
        }

        public String getPixKey() {
            return pixKey;
        }

        public void setPixKey(String pixKey) {
            this.pixKey = pixKey;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public Data() {
        }

        /**
         * Reads all twelve Strings in the exact order writeToParcel writes them. Since every field
         * is a String, a misordered pair would not throw but would silently swap values, for
         * example pixType and pixKey.
         */
        public Data(Parcel in) {
            this.realBalance = in.readString();
            this.totalBalance = in.readString();
            this.isDeposit = in.readString();
            this.unit = in.readString();
            this.oldTradeWithdrawRate = in.readString();
            this.newTradeWithdrawRate = in.readString();
            this.holderName = in.readString();
            this.cpf = in.readString();
            this.pixType = in.readString();
            this.pixKey = in.readString();
            this.mobile = in.readString();
            this.email = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Field order here is the order on the Parcel; insert any new field at the same
            // position in the Parcel constructor.
            dest.writeString(this.realBalance);
            dest.writeString(this.totalBalance);
            dest.writeString(this.isDeposit);
            dest.writeString(this.unit);
            dest.writeString(this.oldTradeWithdrawRate);
            dest.writeString(this.newTradeWithdrawRate);
            dest.writeString(this.holderName);
            dest.writeString(this.cpf);
            dest.writeString(this.pixType);
            dest.writeString(this.pixKey);
            dest.writeString(this.mobile);
            dest.writeString(this.email);
        }

        /**
         * The Parcelable mechanism finds this static field by name to rebuild Data when it is read
         * from a Parcel.
         */
        public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel source) {
                return new Data(source);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }
}
