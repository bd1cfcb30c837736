/*
 * Models the trade-history list response: an outer object holds a Data page, and the page holds
 * paging counters and a list of TradeListBean records. Every level implements Parcelable, so a
 * fetched page can be passed through a Bundle or Intent. The outer level writes data with
 * writeParcelable, Data writes its three ints and then the list with writeTypedList, and each
 * record writes nineteen strings followed by one long. Unparcelling follows the same path through
 * the CREATOR fields and the Parcel constructors, so reads and writes at each level must stay in
 * the same order.
 */
package com.bririno.brinovan.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 交易记录列表接口返回的entity
 */
public class TradeHistoryEntity extends BaseEntity implements Parcelable {

    /**
     * Null until setData is called or a parcel supplies it.
     */
    private Data data;

    public TradeHistoryEntity() {
    }

    /**
     * Uses Data's class loader so readParcelable can load the nested class named in the parcel; a
     * null written by writeParcelable reads back as null.
     */
    public TradeHistoryEntity(Parcel in) {
        data = in.readParcelable(Data.class.getClassLoader());
    }

    /**
     * Android uses this static CREATOR to rebuild the type from a Parcel.
     */
    public static final Creator<TradeHistoryEntity> CREATOR = new Creator<TradeHistoryEntity>() {
        @Override
        public TradeHistoryEntity createFromParcel(Parcel in) {
            return new TradeHistoryEntity(in);
        }

        @Override
        public TradeHistoryEntity[] newArray(int size) {
            return new TradeHistoryEntity[size];
        }
    };

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * One page of history. pages, perpage and total are plain ints copied from the response, and
     * nothing here computes one from another; dataList holds the records of this page.
     */
    public static class Data implements Parcelable {

        /**
         * These int fields default to 0 when the response leaves them out.
         */
        private int pages;
        private int perpage;
        private int total;
        private List<TradeListBean> dataList;

        public Data() {
        }

        /**
         * Reads the three ints in the order pages, perpage, total, then the list.
         * createTypedArrayList builds each element with TradeListBean.CREATOR and returns null if
         * a null list was written.
         */
        public Data(Parcel in) {
            pages = in.readInt();
            perpage = in.readInt();
            total = in.readInt();
            dataList = in.createTypedArrayList(TradeListBean.CREATOR);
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

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public int getPerpage() {
            return perpage;
        }

        public void setPerpage(int perpage) {
            this.perpage = perpage;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<TradeListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<TradeListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * One history record with the same string fields as the single-order TradeBean plus
         * openEpoch; it uses its own parcel order, separate from TradeBean's.
         */
        public static class TradeListBean implements Parcelable {

            private String asset;
            private String bidFee;
            private String bidStatus;
            private String closeRate;
            private String closeTime;
            private String createtime;
            private String demoOrReal;
            private String earning;
            private String id;
            private String odds;
            private String openRate;
            private String openTime;
            private String symbol;
            private String symbolType;
            private String totalFee;
            private String upOrDown;
            private String updatetime;
            private String userId;
            private String timeLength;
            /**
             * A long rather than a string like the other times, so it defaults to 0 when absent
             * and can be used in arithmetic without parsing.
             */
            private long openEpoch;

            public TradeListBean() {
            }

            /**
             * Reads nineteen strings, asset first and timeLength last, then openEpoch with
             * readLong. This must mirror writeToParcel exactly: a Parcel is read by position, so
             * if a string were added or dropped on only one side, the long at the end would be
             * read from the wrong bytes.
             */
            public TradeListBean(Parcel in) {
                asset = in.readString();
                bidFee = in.readString();
                bidStatus = in.readString();
                closeRate = in.readString();
                closeTime = in.readString();
                createtime = in.readString();
                demoOrReal = in.readString();
                earning = in.readString();
                id = in.readString();
                odds = in.readString();
                openRate = in.readString();
                openTime = in.readString();
                symbol = in.readString();
                symbolType = in.readString();
                totalFee = in.readString();
                upOrDown = in.readString();
                updatetime = in.readString();
                userId = in.readString();
                timeLength = in.readString();
                openEpoch = in.readLong();
            }

            public static final Creator<TradeListBean> CREATOR = new Creator<TradeListBean>() {
                @Override
                public TradeListBean createFromParcel(Parcel in) {
                    return new TradeListBean(in);
                }

                @Override
                public TradeListBean[] newArray(int size) {
                    return new TradeListBean[size];
                }
            };

            public String getAsset() {
                return asset;
            }

            public void setAsset(String asset) {
                this.asset = asset;
            }

            public String getBidFee() {
                return bidFee;
            }

            public void setBidFee(String bidFee) {
                this.bidFee = bidFee;
            }

            public String getBidStatus() {
                return bidStatus;
            }

            public void setBidStatus(String bidStatus) {
                this.bidStatus = bidStatus;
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

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getDemoOrReal() {
                return demoOrReal;
            }

            public void setDemoOrReal(String demoOrReal) {
                this.demoOrReal = demoOrReal;
            }

            public String getEarning() {
                return earning;
            }

            public void setEarning(String earning) {
                this.earning = earning;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getTotalFee() {
                return totalFee;
            }

            public void setTotalFee(String totalFee) {
                this.totalFee = totalFee;
            }

            public String getUpOrDown() {
                return upOrDown;
            }

            public void setUpOrDown(String upOrDown) {
                this.upOrDown = upOrDown;
            }

            public String getUpdatetime() {
                return updatetime;
            }

            public void setUpdatetime(String updatetime) {
                this.updatetime = updatetime;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getTimeLength() {
                return timeLength;
            }

            public void setTimeLength(String timeLength) {
                this.timeLength = timeLength;
            }

            public long getOpenEpoch() {
                return openEpoch;
            }

            public void setOpenEpoch(long openEpoch) {
                this.openEpoch = openEpoch;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // This order is the format: the strings come in the same sequence as in the
                // constructor, and openEpoch is written last as a long.
                dest.writeString(asset);
                dest.writeString(bidFee);
                dest.writeString(bidStatus);
                dest.writeString(closeRate);
                dest.writeString(closeTime);
                dest.writeString(createtime);
                dest.writeString(demoOrReal);
                dest.writeString(earning);
                dest.writeString(id);
                dest.writeString(odds);
                dest.writeString(openRate);
                dest.writeString(openTime);
                dest.writeString(symbol);
                dest.writeString(symbolType);
                dest.writeString(totalFee);
                dest.writeString(upOrDown);
                dest.writeString(updatetime);
                dest.writeString(userId);
                dest.writeString(timeLength);
                dest.writeLong(openEpoch);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The counters go first and the list last. writeTypedList writes the size and each
            // element's fields without class names, which is why the reader needs
            // TradeListBean.CREATOR rather than a class loader.
            dest.writeInt(pages);
            dest.writeInt(perpage);
            dest.writeInt(total);
            dest.writeTypedList(dataList);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Hands the whole page to Data through writeParcelable, which also records Data's class
        // name for the reader.
        dest.writeParcelable(data, flags);
    }
}
