/*
 * Wraps a list of RedOrGreenItemBean entries and passes it through Android Parcels. Each bean
 * holds a symbol string and eight string lists in two groups, red and green, each with a list, a
 * data list, a type list and a real-or-demo list. The outer entity writes the beans with
 * writeTypedList, which calls each bean's writeToParcel, and rebuilds them with
 * createTypedArrayList and the bean's CREATOR. The outer entity is not a BaseEntity and adds no
 * data of its own.
 */
package com.bririno.brinovan.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class LineViewEntity implements Parcelable {
    public static final Parcelable.Creator<LineViewEntity> CREATOR = new Parcelable.Creator<LineViewEntity>() {
        @Override
        public LineViewEntity createFromParcel(Parcel source) {
            return new LineViewEntity(source);
        }

        @Override
        public LineViewEntity[] newArray(int size) {
            return new LineViewEntity[size];
        }
    };
    /**
     * Null is allowed; writeTypedList records it so createTypedArrayList returns null, not an
     * empty list.
     */
    private List<RedOrGreenItemBean> redOrGreenItemBeanList;


    public LineViewEntity() {
    }

    public LineViewEntity(Parcel in) {
        // The element count comes from the Parcel, and each element is rebuilt by
        // RedOrGreenItemBean.CREATOR in the order written.
        this.redOrGreenItemBeanList = in.createTypedArrayList(RedOrGreenItemBean.CREATOR);
    }

    public List<RedOrGreenItemBean> getRedOrGreenItemBeanList() {
        return redOrGreenItemBeanList;
    }

    public void setRedOrGreenItemBeanList(List<RedOrGreenItemBean> redOrGreenItemBeanList) {
        this.redOrGreenItemBeanList = redOrGreenItemBeanList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Element order in the list is kept across the Parcel.
        dest.writeTypedList(this.redOrGreenItemBeanList);
    }

    /**
     * Every list is set and parcelled on its own, so nothing here links the sizes of the red lists
     * to each other or of the green lists to each other; callers that index them in parallel must
     * supply matching lengths.
     */
    public static class RedOrGreenItemBean implements Parcelable {
        public static final Creator<RedOrGreenItemBean> CREATOR = new Creator<RedOrGreenItemBean>() {
            @Override
            public RedOrGreenItemBean createFromParcel(Parcel source) {
                return new RedOrGreenItemBean(source);
            }

            @Override
            public RedOrGreenItemBean[] newArray(int size) {
                return new RedOrGreenItemBean[size];
            }
        };
        private String symbol;
        /**
         * Declared as ArrayList rather than List because createStringArrayList returns
         * ArrayList<String>, which can be assigned to these fields with no cast or copy.
         */
        private ArrayList<String> redList;
        private ArrayList<String> redDataList;
        private ArrayList<String> redTypeList;
        private ArrayList<String> redRealOrDemo;
        private ArrayList<String> greenList;
        private ArrayList<String> greenDataList;
        private ArrayList<String> greenTypeList;
        private ArrayList<String> greenRealOrDemo;

        public RedOrGreenItemBean() {
        }

        /**
         * Reads symbol and then red list, red data, red type, red real-or-demo, followed by the
         * same four for green. Since eight same-typed lists follow one another, any reordering
         * swaps contents silently instead of failing.
         */
        public RedOrGreenItemBean(Parcel in) {
            this.symbol = in.readString();
            // A list written as null comes back as null; an empty list comes back empty.
            this.redList = in.createStringArrayList();
            this.redDataList = in.createStringArrayList();
            this.redTypeList = in.createStringArrayList();
            this.redRealOrDemo = in.createStringArrayList();
            this.greenList = in.createStringArrayList();
            this.greenDataList = in.createStringArrayList();
            this.greenTypeList = in.createStringArrayList();
            this.greenRealOrDemo = in.createStringArrayList();
        }

        public ArrayList<String> getGreenDataList() {
            return greenDataList;
        }

        public ArrayList<String> getGreenList() {
            return greenList;
        }

        public ArrayList<String> getGreenRealOrDemo() {
            return greenRealOrDemo;
        }

        public ArrayList<String> getGreenTypeList() {
            return greenTypeList;
        }

        public ArrayList<String> getRedDataList() {
            return redDataList;
        }

        public ArrayList<String> getRedList() {
            return redList;
        }

        public ArrayList<String> getRedRealOrDemo() {
            return redRealOrDemo;
        }

        public ArrayList<String> getRedTypeList() {
            return redTypeList;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setGreenDataList(ArrayList<String> greenDataList) {
            this.greenDataList = greenDataList;
        }

        public void setGreenList(ArrayList<String> greenList) {
            this.greenList = greenList;
        }

        public void setGreenRealOrDemo(ArrayList<String> greenRealOrDemo) {
            this.greenRealOrDemo = greenRealOrDemo;
        }

        public void setGreenTypeList(ArrayList<String> greenTypeList) {
            this.greenTypeList = greenTypeList;
        }

        public void setRedDataList(ArrayList<String> redDataList) {
            this.redDataList = redDataList;
        }

        public void setRedList(ArrayList<String> redList) {
            this.redList = redList;
        }

        public void setRedRealOrDemo(ArrayList<String> redRealOrDemo) {
            this.redRealOrDemo = redRealOrDemo;
        }

        public void setRedTypeList(ArrayList<String> redTypeList) {
            this.redTypeList = redTypeList;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order must mirror the constructor: symbol first, then the four red lists, then the
            // four green lists.
            dest.writeString(this.symbol);
            dest.writeStringList(this.redList);
            dest.writeStringList(this.redDataList);
            dest.writeStringList(this.redTypeList);
            dest.writeStringList(this.redRealOrDemo);
            dest.writeStringList(this.greenList);
            dest.writeStringList(this.greenDataList);
            dest.writeStringList(this.greenTypeList);
            dest.writeStringList(this.greenRealOrDemo);
        }
    }
}
