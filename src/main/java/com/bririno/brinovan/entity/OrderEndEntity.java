/*
 * Pairs a boolean flag with a string id and makes them parcelable for passing between Android
 * components. Unlike the other entities it has no nested Data and no base class.
 */
package com.bririno.brinovan.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderEndEntity implements Parcelable {

  private boolean isReal;
  private String id;

  public boolean isReal() {
    return isReal;
  }

  public void setReal(boolean real) {
    isReal = real;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // The flag is stored as one byte, 1 or 0, and the constructor reads any nonzero byte back as
    // true. The id follows, and both are read in this order.
    dest.writeByte(this.isReal ? (byte) 1 : (byte) 0);
    dest.writeString(this.id);
  }

  public OrderEndEntity() {
  }

  public OrderEndEntity(Parcel in) {
    this.isReal = in.readByte() != 0;
    this.id = in.readString();
  }

  public static final Parcelable.Creator<OrderEndEntity> CREATOR = new Parcelable.Creator<OrderEndEntity>() {
    @Override public OrderEndEntity createFromParcel(Parcel source) {
      return new OrderEndEntity(source);
    }

    @Override public OrderEndEntity[] newArray(int size) {
      return new OrderEndEntity[size];
    }
  };
}
