/*
 * Wraps the sign-in bonus reply as Data, which holds two String flags and a list of
 * ActivityDetailBean rows. Data and each row are Parcelable: Data writes its flags and then the
 * whole list through writeTypedList, and reads the list back with createTypedArrayList using
 * ActivityDetailBean.CREATOR, so nested rows travel with their parent. receiveFlag is the only row
 * field with a setter, so a row's flag can be changed after parsing and the change is carried when
 * parceled.
 */
package com.bririno.brinovan.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reply to /luck/common/user/sign/bouns/info; Data travels to CheckInActivity as an extra.
 */
public class SignBonusEntity extends BaseEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Parcelable {
        /**
         * Both flags are Strings, so tests must compare text rather than booleans.
         */
        private String activityClosed;
        private String activityFlag;
        private List<ActivityDetailBean> activityDetail;

        public String getActivityClosed() {
            return activityClosed;
        }

        public String getActivityFlag() {
            return activityFlag;
        }

        public List<ActivityDetailBean> getActivityDetail() {
            return activityDetail;
        }

        public Data() {
        }

        public Data(Parcel in) {
            this.activityClosed = in.readString();
            this.activityFlag = in.readString();
            // Rebuilds the list with the row type's CREATOR. writeTypedList writes a length first,
            // and a null list is written so that this read returns null again.
            this.activityDetail = in.createTypedArrayList(ActivityDetailBean.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.activityClosed);
            dest.writeString(this.activityFlag);
            // Must stay after the two Strings, matching the read order in the Parcel constructor.
            dest.writeTypedList(this.activityDetail);
        }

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

        public static class ActivityDetailBean implements Parcelable {
            private String receiveFlag;
            private String rebateMoney;
            private String days;

            public String getReceiveFlag() {
                return receiveFlag;
            }

            /**
             * Lets callers change the flag after parsing; the new value travels with the row when
             * it is parceled.
             */
            public void setReceiveFlag(String receiveFlag) {
                this.receiveFlag = receiveFlag;
            }

            public String getRebateMoney() {
                return rebateMoney;
            }

            public String getDays() {
                return days;
            }

            public ActivityDetailBean() {
            }

            /**
             * Reads receiveFlag, rebateMoney and days in the order writeToParcel writes them.
             */
            public ActivityDetailBean(Parcel in) {
                this.receiveFlag = in.readString();
                this.rebateMoney = in.readString();
                this.days = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.receiveFlag);
                dest.writeString(this.rebateMoney);
                dest.writeString(this.days);
            }

            public static final Parcelable.Creator<ActivityDetailBean> CREATOR = new Parcelable.Creator<ActivityDetailBean>() {
                @Override
                public ActivityDetailBean createFromParcel(Parcel source) {
                    return new ActivityDetailBean(source);
                }

                @Override
                public ActivityDetailBean[] newArray(int size) {
                    return new ActivityDetailBean[size];
                }
            };
        }
    }
}
