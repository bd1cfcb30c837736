/*
 * Carries a feedback listing through Android Parcels in three levels: the outer entity wraps a
 * Data object, and Data holds pages, perpage and total ints, a whatsApp string and a list of
 * FeedbackListBean entries. Writing goes outer writeParcelable to Data.writeToParcel, which writes
 * its ints and string and then the list through writeTypedList, which calls each bean's
 * writeToParcel. Reading runs the same path backwards through readParcelable and
 * createTypedArrayList with FeedbackListBean.CREATOR. At each level, the read order must mirror
 * the write order.
 */
package com.bririno.brinovan.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FeedbackEntity extends BaseEntity implements Parcelable {
    public static final Parcelable.Creator<FeedbackEntity> CREATOR = new Parcelable.Creator<FeedbackEntity>() {
        @Override
        public FeedbackEntity createFromParcel(Parcel source) {
            return new FeedbackEntity(source);
        }

        @Override
        public FeedbackEntity[] newArray(int size) {
            return new FeedbackEntity[size];
        }
    };
    /**
     * Null is allowed and round-trips as null through writeParcelable and readParcelable.
     */
    private Data data;

    public FeedbackEntity() {
    }

    public FeedbackEntity(Parcel in) {
        // Data's class loader is needed so readParcelable can resolve the nested class and its
        // CREATOR.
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
        private int pages;
        private int perpage;
        private int total;
        private String whatsApp;
        /**
         * Typed list of nested beans; it is written with writeTypedList instead of writeStringList
         * because its elements are Parcelable objects.
         */
        private List<FeedbackListBean> feedbackList;

        public Data() {
        }

        /**
         * Order: pages, perpage, total, whatsApp, then the list. The three leading ints are the
         * same type, so swapping any two on one side only would go unnoticed and exchange their
         * values.
         */
        public Data(Parcel in) {
            this.pages = in.readInt();
            this.perpage = in.readInt();
            this.total = in.readInt();
            this.whatsApp = in.readString();
            // createTypedArrayList reads the element count and then builds each element with the
            // given CREATOR; a list written as null comes back as null.
            this.feedbackList = in.createTypedArrayList(FeedbackListBean.CREATOR);
        }

        public List<FeedbackListBean> getFeedbackList() {
            return feedbackList;
        }

        public int getPages() {
            return pages;
        }

        public int getPerpage() {
            return perpage;
        }

        public int getTotal() {
            return total;
        }

        public String getWhatsApp() {
            return whatsApp;
        }

        public void setFeedbackList(List<FeedbackListBean> feedbackList) {
            this.feedbackList = feedbackList;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setPerpage(int perpage) {
            this.perpage = perpage;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setWhatsApp(String whatsApp) {
            this.whatsApp = whatsApp;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must match the constructor's order; the list goes last, so its variable length does
            // not shift the fixed fields before it.
            dest.writeInt(this.pages);
            dest.writeInt(this.perpage);
            dest.writeInt(this.total);
            dest.writeString(this.whatsApp);
            // Writes the list size and then each element in list order, so element order is kept
            // across the Parcel.
            dest.writeTypedList(this.feedbackList);
        }

        /**
         * One feedback item with thirteen fields: seven strings, four ints (id, status,
         * readStatus, userId) and two booleans (isOpen, isEmpty). It is parcelled directly as an
         * element of Data's typed list.
         */
        public static class FeedbackListBean implements Parcelable {
            public static final Creator<FeedbackListBean> CREATOR = new Creator<FeedbackListBean>() {
                @Override
                public FeedbackListBean createFromParcel(Parcel source) {
                    return new FeedbackListBean(source);
                }

                @Override
                public FeedbackListBean[] newArray(int size) {
                    return new FeedbackListBean[size];
                }
            };
            private String accountName;
            private String createtime;
            private int id;
            private String leaveContent;
            private String replyContent;
            private String replyTime;
            private int status;
            private String updatetime;
            private int readStatus;
            private int userId;
            /**
             * isOpen, isEmpty and emptyString are read and written like the other fields, so they
             * are kept when the bean crosses a Parcel.
             */
            private boolean isOpen;
            private boolean isEmpty;
            private String emptyString;

            public FeedbackListBean() {
            }

            /**
             * Reads the thirteen fields in writeToParcel's order. Strings, ints and bytes are
             * interleaved, so one misplaced read desynchronises every later field of this bean and
             * of the following beans in the same list.
             */
            public FeedbackListBean(Parcel in) {
                this.accountName = in.readString();
                this.createtime = in.readString();
                this.id = in.readInt();
                this.leaveContent = in.readString();
                this.replyContent = in.readString();
                this.replyTime = in.readString();
                this.status = in.readInt();
                this.updatetime = in.readString();
                this.readStatus = in.readInt();
                this.userId = in.readInt();
                // Each boolean takes one byte; nonzero means true, matching the 1 or 0 written in
                // writeToParcel.
                this.isOpen = in.readByte() != 0;
                this.isEmpty = in.readByte() != 0;
                this.emptyString = in.readString();
            }

            public String getAccountName() {
                return accountName;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getEmptyString() {
                return emptyString;
            }

            public int getId() {
                return id;
            }

            public String getLeaveContent() {
                return leaveContent;
            }

            public int getReadStatus() {
                return readStatus;
            }

            public String getReplyContent() {
                return replyContent;
            }

            public String getReplyTime() {
                return replyTime;
            }

            public int getStatus() {
                return status;
            }

            public String getUpdatetime() {
                return updatetime;
            }

            public int getUserId() {
                return userId;
            }

            /**
             * Returns the isEmpty field; this is unrelated to whether any string or list is empty.
             */
            public boolean isEmpty() {
                return isEmpty;
            }

            public boolean isOpen() {
                return isOpen;
            }

            public void setAccountName(String accountName) {
                this.accountName = accountName;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            /**
             * Bean-style setter for the isEmpty field.
             */
            public void setEmpty(boolean empty) {
                isEmpty = empty;
            }

            public void setEmptyString(String emptyString) {
                this.emptyString = emptyString;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLeaveContent(String leaveContent) {
                this.leaveContent = leaveContent;
            }

            public void setOpen(boolean open) {
                isOpen = open;
            }

            public void setReadStatus(int readStatus) {
                this.readStatus = readStatus;
            }

            public void setReplyContent(String replyContent) {
                this.replyContent = replyContent;
            }

            public void setReplyTime(String replyTime) {
                this.replyTime = replyTime;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setUpdatetime(String updatetime) {
                this.updatetime = updatetime;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Write order: accountName, createtime, id, leaveContent, replyContent, replyTime,
                // status, updatetime, readStatus, userId, isOpen, isEmpty, emptyString. The
                // constructor reads it back in this exact sequence.
                dest.writeString(this.accountName);
                dest.writeString(this.createtime);
                dest.writeInt(this.id);
                dest.writeString(this.leaveContent);
                dest.writeString(this.replyContent);
                dest.writeString(this.replyTime);
                dest.writeInt(this.status);
                dest.writeString(this.updatetime);
                dest.writeInt(this.readStatus);
                dest.writeInt(this.userId);
                // Each boolean becomes a byte, 1 for true and 0 for false.
                dest.writeByte(this.isOpen ? (byte) 1 : (byte) 0);
                dest.writeByte(this.isEmpty ? (byte) 1 : (byte) 0);
                dest.writeString(this.emptyString);
            }
        }
    }
}
