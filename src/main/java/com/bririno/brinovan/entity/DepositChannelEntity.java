/*
 * Carries the channel reply as Data, whose channelList holds ChannelListBean rows. Each row mixes
 * fields only read from the reply (status, url, name, logo, baselogo) with two that have setters,
 * selector and currency. Rows are Parcelable, so the whole row, including those two client-set
 * values, survives passing through a Parcel.
 */
package com.bririno.brinovan.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reply to /luck/deposit/channel; selector and currency are set on the client.
 */
public class DepositChannelEntity extends BaseEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<ChannelListBean> channelList;

        public List<ChannelListBean> getChannelList() {
            return channelList;
        }

        public static class ChannelListBean implements Parcelable {
            /**
             * status is an int, so a missing value reads as 0.
             */
            private int status;
            private String url;
            private String name;
            private String logo;
            private String baselogo;
            /**
             * Starts false; it travels through a Parcel as a single byte.
             */
            private boolean selector;
            private String currency;

            public int getStatus() {
                return status;
            }

            public String getUrl() {
                return url;
            }

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }

            public String getBaselogo() {
                return baselogo;
            }

            public boolean isSelector() {
                return selector;
            }

            public void setSelector(boolean selector) {
                this.selector = selector;
            }

            public String getCurrency() {
                return currency;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }

            public ChannelListBean() {
            }

            /**
             * Reads the seven fields in the order writeToParcel writes them: an int, four Strings,
             * a byte for selector, then currency. Any mismatch shifts every later value.
             */
            public ChannelListBean(Parcel in) {
                this.status = in.readInt();
                this.url = in.readString();
                this.name = in.readString();
                this.logo = in.readString();
                this.baselogo = in.readString();
                // Any nonzero byte reads as true, matching the 1 written for true and 0 for false.
                this.selector = in.readByte() != 0;
                this.currency = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.status);
                dest.writeString(this.url);
                dest.writeString(this.name);
                dest.writeString(this.logo);
                dest.writeString(this.baselogo);
                // Writes 1 or 0 so that the read side's != 0 test restores the flag.
                dest.writeByte(this.selector ? (byte) 1 : (byte) 0);
                dest.writeString(this.currency);
            }

            /**
             * The platform looks up this static field by name to rebuild rows from a Parcel.
             */
            public static final Parcelable.Creator<ChannelListBean> CREATOR = new Parcelable.Creator<ChannelListBean>() {
                @Override
                public ChannelListBean createFromParcel(Parcel source) {
                    return new ChannelListBean(source);
                }

                @Override
                public ChannelListBean[] newArray(int size) {
                    return new ChannelListBean[size];
                }
            };
        }
    }
}
