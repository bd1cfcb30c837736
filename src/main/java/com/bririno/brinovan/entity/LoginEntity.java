/*
 * Carries an account, a user id and a token in a nested Data object and makes them parcelable so
 * they can pass between Android components. The outer class parcels only its data reference. Data
 * writes its three strings, and its Parcel constructor reads them back in the same order.
 */
package com.bririno.brinovan.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginEntity extends BaseEntity
    implements Parcelable {

  /**
   * May be null. A null is written and read back unchanged by writeParcelable and readParcelable.
   */
  private Data data;

  public Data getData() {
    return data;
  }

  public void setData(Data data) {
    this.data = data;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Writes only data, tagged with its class name. Nothing inherited from BaseEntity goes into the
   * parcel.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.data, flags);
  }

  public LoginEntity() {
  }

  /**
   * Uses Data's class loader so the class name stored in the parcel can be resolved.
   */
  public LoginEntity(Parcel in) {
    this.data = in.readParcelable(Data.class.getClassLoader());
  }

  public static final Parcelable.Creator<LoginEntity> CREATOR = new Parcelable.Creator<LoginEntity>() {
    @Override public LoginEntity createFromParcel(Parcel source) {
      return new LoginEntity(source);
    }

    @Override public LoginEntity[] newArray(int size) {
      return new LoginEntity[size];
    }
  };

  public static class Data implements Parcelable {
    private String account;
    private String userId;
    private String token;

    public String getAccount() {
      return account;
    }

    public void setAccount(String account) {
      this.account = account;
    }

    public String getUserId() {
      return userId;
    }

    public void setUserId(String userId) {
      this.userId = userId;
    }

    public String getToken() {
      return token;
    }

    public void setToken(String token) {
      this.token = token;
    }

    @Override public int describeContents() {
      return 0;
    }

    /**
     * The order account, userId, token is the wire format shared with the Parcel constructor
     * below. A null string is written as such and read back as null.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.account);
      dest.writeString(this.userId);
      dest.writeString(this.token);
    }

    public Data() {
    }

    public Data(Parcel in) {
      this.account = in.readString();
      this.userId = in.readString();
      this.token = in.readString();
    }

    public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {
      @Override public Data createFromParcel(Parcel source) {
        return new Data(source);
      }

      @Override public Data[] newArray(int size) {
        return new Data[size];
      }
    };
  }
}
