/*
 * Carries the asset reply as Data, whose assetList holds AssetListBean rows; each row is
 * Parcelable so it can be put in an Intent or Bundle. writeToParcel and the Parcel constructor
 * must write and read the four fields in one order (String, String, int, String), since a Parcel
 * keeps no field names.
 */
package com.bririno.brinovan.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reply to /luck/common/assets: the tradable assets.
 */
public class AssetsListEntity extends BaseEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<AssetListBean> assetList;

        public List<AssetListBean> getAssetList() {
            return assetList;
        }

        public static class AssetListBean implements Parcelable {
            private String symbolType;
            private String displayName;
            /**
             * status is the only int here, so a missing value reads as 0, not null.
             */
            private int status;
            private String displayOdds;

            public String getSymbolType() {
                return symbolType;
            }

            public String getDisplayName() {
                return displayName;
            }

            public int getStatus() {
                return status;
            }

            public String getDisplayOdds() {
                return displayOdds;
            }

            public AssetListBean() {
            }

            /**
             * Reads in exactly the order writeToParcel writes; adding a field means adding it at
             * the same position in both.
             */
            public AssetListBean(Parcel in) {
                this.symbolType = in.readString();
                this.displayName = in.readString();
                this.status = in.readInt();
                this.displayOdds = in.readString();
            }

            @Override
            public int describeContents() {
                // 0 because no file descriptors are carried.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.symbolType);
                dest.writeString(this.displayName);
                dest.writeInt(this.status);
                dest.writeString(this.displayOdds);
            }

            /**
             * Parcelable requires a static field with exactly this name; the platform finds it to
             * rebuild beans from a Parcel.
             */
            public static final Parcelable.Creator<AssetListBean> CREATOR = new Parcelable.Creator<AssetListBean>() {
                @Override
                public AssetListBean createFromParcel(Parcel source) {
                    return new AssetListBean(source);
                }

                @Override
                public AssetListBean[] newArray(int size) {
                    // Only allocates; every slot starts null.
                    return new AssetListBean[size];
                }
            };
        }
    }
}
