/*
 * Models the balance and order-limit data returned when no user is logged in: an outer object
 * holds a Data with seven string values. Both levels implement Parcelable; the outer level writes
 * data with writeParcelable, and Data writes its strings one after another. All values stay
 * strings, so any limit check or arithmetic needs parsing by the caller.
 */
package com.bririno.brinovan.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 未登录时的余额与下单限额信息
 */
public class UnLoginBalanceEntity extends BaseEntity implements Parcelable {

    /**
     * Null until setData is called or a parcel supplies it.
     */
    private Data data;

    public UnLoginBalanceEntity() {
    }

    /**
     * Data's class loader lets readParcelable load the nested class; a null data reads back as
     * null.
     */
    public UnLoginBalanceEntity(Parcel in) {
        data = in.readParcelable(Data.class.getClassLoader());
    }

    public static final Creator<UnLoginBalanceEntity> CREATOR = new Creator<UnLoginBalanceEntity>() {
        @Override
        public UnLoginBalanceEntity createFromParcel(Parcel in) {
            return new UnLoginBalanceEntity(in);
        }

        @Override
        public UnLoginBalanceEntity[] newArray(int size) {
            return new UnLoginBalanceEntity[size];
        }
    };

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Seven string values. Their declaration order differs from the parcel order, and only the
     * parcel order matters when reading or writing.
     */
    public static class Data implements Parcelable {

        private String pullNewFlag;
        private String minBid;
        private String rebateMoney;
        private String demoBalance;
        private String maxBid;
        private String pullNewMax;
        private String tradeLimit;

        public Data() {
        }

        /**
         * Reads in the order demoBalance, minBid, maxBid, rebateMoney, pullNewFlag, pullNewMax,
         * tradeLimit, which must match writeToParcel. Reordering the field declarations does no
         * harm; reordering these lines on only one side breaks every later value.
         */
        public Data(Parcel in) {
            demoBalance = in.readString();
            minBid = in.readString();
            maxBid = in.readString();
            rebateMoney = in.readString();
            pullNewFlag = in.readString();
            pullNewMax = in.readString();
            tradeLimit = in.readString();
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        public String getPullNewFlag() {
            return pullNewFlag;
        }

        public void setPullNewFlag(String pullNewFlag) {
            this.pullNewFlag = pullNewFlag;
        }

        public String getMinBid() {
            return minBid;
        }

        public void setMinBid(String minBid) {
            this.minBid = minBid;
        }

        public String getRebateMoney() {
            return rebateMoney;
        }

        public void setRebateMoney(String rebateMoney) {
            this.rebateMoney = rebateMoney;
        }

        public String getDemoBalance() {
            return demoBalance;
        }

        public void setDemoBalance(String demoBalance) {
            this.demoBalance = demoBalance;
        }

        public String getMaxBid() {
            return maxBid;
        }

        public void setMaxBid(String maxBid) {
            this.maxBid = maxBid;
        }

        public String getPullNewMax() {
            return pullNewMax;
        }

        public void setPullNewMax(String pullNewMax) {
            this.pullNewMax = pullNewMax;
        }

        public String getTradeLimit() {
            return tradeLimit;
        }

        public void setTradeLimit(String tradeLimit) {
            this.tradeLimit = tradeLimit;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Uses the same sequence as the constructor above; a new field must be added at the
            // same position in both.
            dest.writeString(demoBalance);
            dest.writeString(minBid);
            dest.writeString(maxBid);
            dest.writeString(rebateMoney);
            dest.writeString(pullNewFlag);
            dest.writeString(pullNewMax);
            dest.writeString(tradeLimit);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(data, flags);
    }
}
