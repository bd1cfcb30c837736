/*
 * Holds level, bid, deposit and withdrawal limits in a nested Data object and makes them
 * parcelable for passing between Android components. The outer class parcels just its data
 * reference. Data writes its seventeen fields in a fixed sequence, and its Parcel constructor
 * reads them back one for one. Three amounts are boxed Longs that may be null, three bid counts
 * are plain ints that default to 0, and the remaining fields are text stored exactly as set.
 */
package com.bririno.brinovan.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class NowVipEntity extends BaseEntity implements Parcelable {

  /**
   * May be null. writeParcelable and readParcelable carry a null through unchanged.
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
   * Writes only data. Nothing from BaseEntity is parcelled here.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.data, flags);
  }

  public NowVipEntity() {
  }

  /**
   * Passes Data's class loader so the class named in the parcel can be loaded.
   */
  public NowVipEntity(Parcel in) {
    this.data = in.readParcelable(Data.class.getClassLoader());
  }

  public static final Parcelable.Creator<NowVipEntity> CREATOR = new Parcelable.Creator<NowVipEntity>() {
    @Override public NowVipEntity createFromParcel(Parcel source) {
      return new NowVipEntity(source);
    }

    @Override public NowVipEntity[] newArray(int size) {
      return new NowVipEntity[size];
    }
  };

  public static class Data implements Parcelable {
    private String vipLevel;
    private String vipEndDate;
    private String label;
    private String bidMinAmount;
    private String bidMaxAmount;
    private String haveHandleFee;
    private String nextLevel;
    private String withdrawMinAmount;
    private String withdrawMaxAmount;
    private String withdrawMaxCount;
    private String withdrawNowCount;
    /**
     * Boxed so an absent amount stays null rather than becoming 0. Callers that unbox the getter
     * result must expect null.
     */
    private Long maxDeposit;
    private Long minDeposit;
    /**
     * Unlike the Long amounts, these cannot be null: an unset count is 0.
     */
    private int bidCount;
    private int bidMaxCount;
    private int bidNowCount;
    private Long toMoney;

    public String getVipLevel() {
      return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
      this.vipLevel = vipLevel;
    }

    public String getVipEndDate() {
      return vipEndDate;
    }

    public void setVipEndDate(String vipEndDate) {
      this.vipEndDate = vipEndDate;
    }

    public String getLabel() {
      return label;
    }

    public void setLabel(String label) {
      this.label = label;
    }

    public String getBidMinAmount() {
      return bidMinAmount;
    }

    public void setBidMinAmount(String bidMinAmount) {
      this.bidMinAmount = bidMinAmount;
    }

    public String getBidMaxAmount() {
      return bidMaxAmount;
    }

    public void setBidMaxAmount(String bidMaxAmount) {
      this.bidMaxAmount = bidMaxAmount;
    }

    public Long getMaxDeposit() {
      return maxDeposit;
    }

    public void setMaxDeposit(Long maxDeposit) {
      this.maxDeposit = maxDeposit;
    }

    public Long getMinDeposit() {
      return minDeposit;
    }

    public void setMinDeposit(Long minDeposit) {
      this.minDeposit = minDeposit;
    }

    public String getHaveHandleFee() {
      return haveHandleFee;
    }

    public void setHaveHandleFee(String haveHandleFee) {
      this.haveHandleFee = haveHandleFee;
    }

    public String getNextLevel() {
      return nextLevel;
    }

    public void setNextLevel(String nextLevel) {
      this.nextLevel = nextLevel;
    }

    public Long getToMoney() {
      return toMoney;
    }

    public void setToMoney(Long toMoney) {
      this.toMoney = toMoney;
    }

    public int getBidCount() {
      return bidCount;
    }

    public void setBidCount(int bidCount) {
      this.bidCount = bidCount;
    }

    public int getBidMaxCount() {
      return bidMaxCount;
    }

    public void setBidMaxCount(int bidMaxCount) {
      this.bidMaxCount = bidMaxCount;
    }

    public int getBidNowCount() {
      return bidNowCount;
    }

    public void setBidNowCount(int bidNowCount) {
      this.bidNowCount = bidNowCount;
    }

    public String getWithdrawMinAmount() {
      return withdrawMinAmount;
    }

    public void setWithdrawMinAmount(String withdrawMinAmount) {
      this.withdrawMinAmount = withdrawMinAmount;
    }

    public String getWithdrawMaxAmount() {
      return withdrawMaxAmount;
    }

    public void setWithdrawMaxAmount(String withdrawMaxAmount) {
      this.withdrawMaxAmount = withdrawMaxAmount;
    }

    public String getWithdrawMaxCount() {
      return withdrawMaxCount;
    }

    public void setWithdrawMaxCount(String withdrawMaxCount) {
      this.withdrawMaxCount = withdrawMaxCount;
    }

    public String getWithdrawNowCount() {
      return withdrawNowCount;
    }

    public void setWithdrawNowCount(String withdrawNowCount) {
      this.withdrawNowCount = withdrawNowCount;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override public int describeContents() {
      return 0;
    }

    /**
     * The wire order differs from declaration order: withdrawNowCount comes before
     * withdrawMaxCount, and minDeposit before maxDeposit. Only this sequence matters, and the
     * constructor must read the identical one. Moving a line here without the matching line there
     * swaps values or misreads types.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.vipLevel);
      dest.writeString(this.label);
      dest.writeString(this.bidMinAmount);
      dest.writeString(this.bidMaxAmount);
      dest.writeString(this.withdrawMinAmount);
      dest.writeString(this.withdrawMaxAmount);
      dest.writeString(this.withdrawNowCount);
      dest.writeString(this.withdrawMaxCount);
      dest.writeString(this.haveHandleFee);
      // writeValue stores a type tag before the value, which is what lets a null Long be written
      // and recovered as null.
      dest.writeValue(this.minDeposit);
      dest.writeValue(this.maxDeposit);
      dest.writeInt(this.bidCount);
      dest.writeInt(this.bidMaxCount);
      dest.writeValue(this.toMoney);
      dest.writeInt(this.bidNowCount);
      dest.writeString(this.nextLevel);
      dest.writeString(this.vipEndDate);
    }

    public Data() {
    }

    /**
     * Reads in exactly writeToParcel's sequence, not in field declaration order.
     */
    public Data(Parcel in) {
      this.vipLevel = in.readString();
      this.label = in.readString();
      this.bidMinAmount = in.readString();
      this.bidMaxAmount = in.readString();
      this.withdrawMinAmount = in.readString();
      this.withdrawMaxAmount = in.readString();
      this.withdrawNowCount = in.readString();
      this.withdrawMaxCount = in.readString();
      this.haveHandleFee = in.readString();
      // readValue returns the tagged object, a Long or null, so this cast holds only while
      // writeToParcel uses writeValue for this slot.
      this.minDeposit = (Long) in.readValue(Long.class.getClassLoader());
      this.maxDeposit = (Long) in.readValue(Long.class.getClassLoader());
      this.bidCount = in.readInt();
      this.bidMaxCount = in.readInt();
      this.toMoney = (Long) in.readValue(Long.class.getClassLoader());
      this.bidNowCount = in.readInt();
      this.nextLevel = in.readString();
      this.vipEndDate = in.readString();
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
