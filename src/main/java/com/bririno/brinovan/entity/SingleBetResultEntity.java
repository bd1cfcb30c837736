/*
 * Models the response to placing a single order: an outer object holds a Data, and the Data holds
 * one TradeBean whose nineteen fields are all strings. All three levels implement Parcelable, so
 * the whole tree can be passed through a Bundle or Intent. Writing goes from the outside in: the
 * outer writeToParcel passes data to writeParcelable, Data passes its trade to writeParcelable,
 * and TradeBean writes its strings one after another. Reading follows the same path through the
 * CREATOR fields and the Parcel constructors, so a field added on one side must be added at the
 * same position on the other.
 */
package com.bririno.brinovan.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 单笔下单结果接口返回的entity
 */
public class SingleBetResultEntity extends BaseEntity implements Parcelable {

    /**
     * Holds the parsed payload; it stays null until setData is called or a parcel supplies it, and
     * getData returns it unchanged.
     */
    private Data data;

    /**
     * Leaves data null until setData is called.
     */
    public SingleBetResultEntity(){

    }

    /**
     * Rebuilds the object from a parcel written by writeToParcel. Data's class loader is passed so
     * readParcelable can load the nested class; a null written there reads back as null.
     */
    public SingleBetResultEntity(Parcel in) {
        data = in.readParcelable(Data.class.getClassLoader());
    }

    /**
     * The Parcelable contract needs this static field; Android looks it up by name to recreate
     * single instances and arrays when unparcelling.
     */
    public static final Creator<SingleBetResultEntity> CREATOR = new Creator<SingleBetResultEntity>() {
        @Override
        public SingleBetResultEntity createFromParcel(Parcel in) {
            return new SingleBetResultEntity(in);
        }

        @Override
        public SingleBetResultEntity[] newArray(int size) {
            return new SingleBetResultEntity[size];
        }
    };

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Middle layer of the response, wrapping exactly one trade record.
     */
    public static class Data implements Parcelable{

        private TradeBean trade;

        public Data() {
        }

        /**
         * Reads the single trade entry written by writeToParcel below; it must stay the only read
         * here for as long as that method writes only trade.
         */
        public Data(Parcel in) {
            trade = in.readParcelable(TradeBean.class.getClassLoader());
        }

        public TradeBean getTrade() {
            return trade;
        }

        public void setTrade(TradeBean trade) {
            this.trade = trade;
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable records the TradeBean class name before its fields, which is what
            // lets the constructor above use readParcelable.
            dest.writeParcelable(trade, flags);
        }

        /**
         * One trade record. Every value, including rates, fees, times and the status, is kept as a
         * String, so callers must parse numbers and times themselves and handle null.
         */
        public static class TradeBean implements Parcelable{

            private String id;
            private String userId;
            private String demoOrReal;
            private String asset;
            private String odds;
            private String openRate;
            private String openTime;
            private String upOrDown;
            private String bidFee;
            private String closeRate;
            private String closeTime;
            private String bidStatus;
            private String earning;
            private String totalFee;
            private String createtime;
            private String updatetime;
            private String symbol;
            private String symbolType;
            private String timeLength;

            public TradeBean() {
            }

            /**
             * Reads the nineteen strings in exactly the order writeToParcel writes them, id first
             * and timeLength last. A Parcel has no field names, so swapping or inserting a line on
             * only one side moves every later value into the wrong field.
             */
            public TradeBean(Parcel in) {
                id = in.readString();
                userId = in.readString();
                demoOrReal = in.readString();
                asset = in.readString();
                odds = in.readString();
                openRate = in.readString();
                openTime = in.readString();
                upOrDown = in.readString();
                bidFee = in.readString();
                closeRate = in.readString();
                closeTime = in.readString();
                bidStatus = in.readString();
                earning = in.readString();
                totalFee = in.readString();
                createtime = in.readString();
                updatetime = in.readString();
                symbol = in.readString();
                symbolType = in.readString();
                timeLength = in.readString();
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getDemoOrReal() {
                return demoOrReal;
            }

            public void setDemoOrReal(String demoOrReal) {
                this.demoOrReal = demoOrReal;
            }

            public String getAsset() {
                return asset;
            }

            public void setAsset(String asset) {
                this.asset = asset;
            }

            public String getOdds() {
                return odds;
            }

            public void setOdds(String odds) {
                this.odds = odds;
            }

            public String getOpenRate() {
                return openRate;
            }

            public void setOpenRate(String openRate) {
                this.openRate = openRate;
            }

            public String getOpenTime() {
                return openTime;
            }

            public void setOpenTime(String openTime) {
                this.openTime = openTime;
            }

            public String getUpOrDown() {
                return upOrDown;
            }

            public void setUpOrDown(String upOrDown) {
                this.upOrDown = upOrDown;
            }

            public String getBidFee() {
                return bidFee;
            }

            public void setBidFee(String bidFee) {
                this.bidFee = bidFee;
            }

            public String getCloseRate() {
                return closeRate;
            }

            public void setCloseRate(String closeRate) {
                this.closeRate = closeRate;
            }

            public String getCloseTime() {
                return closeTime;
            }

            public void setCloseTime(String closeTime) {
                this.closeTime = closeTime;
            }

            public String getBidStatus() {
                return bidStatus;
            }

            public void setBidStatus(String bidStatus) {
                this.bidStatus = bidStatus;
            }

            public String getEarning() {
                return earning;
            }

            public void setEarning(String earning) {
                this.earning = earning;
            }

            public String getTotalFee() {
                return totalFee;
            }

            public void setTotalFee(String totalFee) {
                this.totalFee = totalFee;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getUpdatetime() {
                return updatetime;
            }

            public void setUpdatetime(String updatetime) {
                this.updatetime = updatetime;
            }

            public String getSymbol() {
                return symbol;
            }

            public void setSymbol(String symbol) {
                this.symbol = symbol;
            }

            public String getSymbolType() {
                return symbolType;
            }

            public void setSymbolType(String symbolType) {
                this.symbolType = symbolType;
            }

            public String getTimeLength() {
                return timeLength;
            }

            public void setTimeLength(String timeLength) {
                this.timeLength = timeLength;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // This write order is the wire format for the class and must match the constructor
                // above field for field; a null string is written as null and read back as null.
                dest.writeString(id);
                dest.writeString(userId);
                dest.writeString(demoOrReal);
                dest.writeString(asset);
                dest.writeString(odds);
                dest.writeString(openRate);
                dest.writeString(openTime);
                dest.writeString(upOrDown);
                dest.writeString(bidFee);
                dest.writeString(closeRate);
                dest.writeString(closeTime);
                dest.writeString(bidStatus);
                dest.writeString(earning);
                dest.writeString(totalFee);
                dest.writeString(createtime);
                dest.writeString(updatetime);
                dest.writeString(symbol);
                dest.writeString(symbolType);
                dest.writeString(timeLength);
            }

            /**
             * Data's readParcelable uses this creator to build the trade from its fields.
             */
            public static final Creator<TradeBean> CREATOR = new Creator<TradeBean>() {
                @Override
                public TradeBean createFromParcel(Parcel in) {
                    return new TradeBean(in);
                }

                @Override
                public TradeBean[] newArray(int size) {
                    return new TradeBean[size];
                }
            };
        }
    }

    /**
     * Returns 0 because no level of this tree holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only data is written; after unparcelling, getData returns a new tree rebuilt by Data's
        // CREATOR.
        dest.writeParcelable(data, flags);
    }
}
