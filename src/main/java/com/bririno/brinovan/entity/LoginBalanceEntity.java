/*
 * Holds a balance-and-settings payload in a nested Data object and lets the whole tree travel
 * between Android components inside a Parcel. The outer class parcels only its data reference.
 * Data writes its fifteen scalar fields and then its ActivityDetailBean list, and each bean writes
 * its own ten fields. Every writeToParcel has a matching Parcel constructor that reads the same
 * values in the same order, and each static CREATOR hands that constructor to the framework.
 * Values are kept exactly as set: no getter or setter converts or checks them.
 */
package com.bririno.brinovan.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LoginBalanceEntity extends BaseEntity implements Parcelable {

  /**
   * Sole state of the outer object. It may be null, and a null value survives a parcel round trip
   * as null.
   */
  private Data data;

  public Data getData() {
    return data;
  }

  public void setData(Data data) {
    this.data = data;
  }

  /**
   * Returns 0 because no field holds a file descriptor.
   */
  @Override public int describeContents() {
    return 0;
  }

  /**
   * Writes only data, tagged with its class name. Nothing inherited from BaseEntity is written
   * here, so a round trip through createFromParcel restores data alone.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.data, flags);
  }

  public LoginBalanceEntity() {
  }

  /**
   * Reads data with Data's class loader so the class named in the parcel can be resolved. It must
   * mirror writeToParcel, which writes this single value.
   */
  public LoginBalanceEntity(Parcel in) {
    this.data = in.readParcelable(Data.class.getClassLoader());
  }

  /**
   * The framework finds this by name, so it must stay public, static, final and named CREATOR for
   * unparcelling to work.
   */
  public static final Parcelable.Creator<LoginBalanceEntity> CREATOR =
      new Parcelable.Creator<LoginBalanceEntity>() {
        @Override public LoginBalanceEntity createFromParcel(Parcel source) {
          return new LoginBalanceEntity(source);
        }

        // Returns an array of the requested size filled with nulls, used when a Parcel holds an
        // array of these objects.
        @Override public LoginBalanceEntity[] newArray(int size) {
          return new LoginBalanceEntity[size];
        }
      };

  /**
   * Payload parcelled field by field. Amounts and flags are plain text with no parsing, while the
   * two counts are ints.
   */
  public static class Data implements Parcelable {
    private String realBalance;
    private String bonusMoney;
    private String totalRebate;
    private String demoBalance;
    private String minBid;
    private String maxBid;
    private String vipLevel;
    /**
     * These counts are ints rather than text, so an unset value reads as 0, not null, and is
     * parcelled with writeInt.
     */
    private int feedBackCount;
    private int complaintCount;
    private String tradeLimit;
    private String activityClosed;
    private String activityFlag;
    private String pullNewFlag;
    private String pullNewMax;
    private String rankFlag;
    /**
     * Parcelled with writeTypedList, so only each bean's contents are written, without class
     * names. Reading it back therefore needs ActivityDetailBean.CREATOR.
     */
    private List<ActivityDetailBean> activityDetail;

    public String getRealBalance() {
      return realBalance;
    }

    public void setRealBalance(String realBalance) {
      this.realBalance = realBalance;
    }

    public String getBonusMoney() {
      return bonusMoney;
    }

    public void setBonusMoney(String bonusMoney) {
      this.bonusMoney = bonusMoney;
    }

    public String getTotalRebate() {
      return totalRebate;
    }

    public void setTotalRebate(String totalRebate) {
      this.totalRebate = totalRebate;
    }

    public String getDemoBalance() {
      return demoBalance;
    }

    public void setDemoBalance(String demoBalance) {
      this.demoBalance = demoBalance;
    }

    public String getMinBid() {
      return minBid;
    }

    public void setMinBid(String minBid) {
      this.minBid = minBid;
    }

    public String getMaxBid() {
      return maxBid;
    }

    public void setMaxBid(String maxBid) {
      this.maxBid = maxBid;
    }

    public String getVipLevel() {
      return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
      this.vipLevel = vipLevel;
    }

    public int getFeedBackCount() {
      return feedBackCount;
    }

    public void setFeedBackCount(int feedBackCount) {
      this.feedBackCount = feedBackCount;
    }

    public int getComplaintCount() {
      return complaintCount;
    }

    public void setComplaintCount(int complaintCount) {
      this.complaintCount = complaintCount;
    }

    public String getTradeLimit() {
      return tradeLimit;
    }

    public void setTradeLimit(String tradeLimit) {
      this.tradeLimit = tradeLimit;
    }

    public String getActivityClosed() {
      return activityClosed;
    }

    public void setActivityClosed(String activityClosed) {
      this.activityClosed = activityClosed;
    }

    public String getActivityFlag() {
      return activityFlag;
    }

    public void setActivityFlag(String activityFlag) {
      this.activityFlag = activityFlag;
    }

    public String getPullNewFlag() {
      return pullNewFlag;
    }

    public void setPullNewFlag(String pullNewFlag) {
      this.pullNewFlag = pullNewFlag;
    }

    public String getPullNewMax() {
      return pullNewMax;
    }

    public void setPullNewMax(String pullNewMax) {
      this.pullNewMax = pullNewMax;
    }

    public String getRankFlag() {
      return rankFlag;
    }

    public void setRankFlag(String rankFlag) {
      this.rankFlag = rankFlag;
    }

    public List<ActivityDetailBean> getActivityDetail() {
      return activityDetail;
    }

    public void setActivityDetail(List<ActivityDetailBean> activityDetail) {
      this.activityDetail = activityDetail;
    }

    @Override public int describeContents() {
      return 0;
    }

    /**
     * Field order here is the wire format: seven strings, the two ints, six more strings, then the
     * list, and the Parcel constructor reads exactly this sequence. Adding, removing or reordering
     * a field in one place without the other shifts every later read onto the wrong bytes.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.realBalance);
      dest.writeString(this.bonusMoney);
      dest.writeString(this.totalRebate);
      dest.writeString(this.demoBalance);
      dest.writeString(this.minBid);
      dest.writeString(this.maxBid);
      dest.writeString(this.vipLevel);
      dest.writeInt(this.feedBackCount);
      dest.writeInt(this.complaintCount);
      dest.writeString(this.tradeLimit);
      dest.writeString(this.activityClosed);
      dest.writeString(this.activityFlag);
      dest.writeString(this.pullNewFlag);
      dest.writeString(this.pullNewMax);
      dest.writeString(this.rankFlag);
      // A null list is written as a -1 length marker and comes back null. An empty list comes back
      // as an empty list.
      dest.writeTypedList(this.activityDetail);
    }

    public Data() {
    }

    /**
     * Mirror of writeToParcel: each read consumes the next value in the order it was written, so a
     * string read where an int was written misaligns everything after it.
     */
    public Data(Parcel in) {
      this.realBalance = in.readString();
      this.bonusMoney = in.readString();
      this.totalRebate = in.readString();
      this.demoBalance = in.readString();
      this.minBid = in.readString();
      this.maxBid = in.readString();
      this.vipLevel = in.readString();
      this.feedBackCount = in.readInt();
      this.complaintCount = in.readInt();
      this.tradeLimit = in.readString();
      this.activityClosed = in.readString();
      this.activityFlag = in.readString();
      this.pullNewFlag = in.readString();
      this.pullNewMax = in.readString();
      this.rankFlag = in.readString();
      // Builds a new ArrayList with the bean CREATOR, matching the untagged entries that
      // writeTypedList produced.
      this.activityDetail = in.createTypedArrayList(ActivityDetailBean.CREATOR);
    }

    public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {
      @Override public Data createFromParcel(Parcel source) {
        return new Data(source);
      }

      @Override public Data[] newArray(int size) {
        return new Data[size];
      }
    };

    /**
     * One entry of the activityDetail list, holding nine text fields and an int position, each
     * stored exactly as set.
     */
    public static class ActivityDetailBean implements Parcelable {
      private String needTradeMoney;
      private String needTradeTimes;
      private String needDepositMoney;
      private String rebateMoney;
      private String depositMoney;
      private String tradeMoney;
      private String tradeTimes;
      private String receiveFlag;
      private String diffSeconds;
      /**
       * Plain int, so an unset position is 0 rather than null.
       */
      private int position;

      public String getNeedTradeMoney() {
        return needTradeMoney;
      }

      public void setNeedTradeMoney(String needTradeMoney) {
        this.needTradeMoney = needTradeMoney;
      }

      public String getNeedTradeTimes() {
        return needTradeTimes;
      }

      public void setNeedTradeTimes(String needTradeTimes) {
        this.needTradeTimes = needTradeTimes;
      }

      public String getNeedDepositMoney() {
        return needDepositMoney;
      }

      public void setNeedDepositMoney(String needDepositMoney) {
        this.needDepositMoney = needDepositMoney;
      }

      public String getRebateMoney() {
        return rebateMoney;
      }

      public void setRebateMoney(String rebateMoney) {
        this.rebateMoney = rebateMoney;
      }

      public String getDepositMoney() {
        return depositMoney;
      }

      public void setDepositMoney(String depositMoney) {
        this.depositMoney = depositMoney;
      }

      public String getTradeMoney() {
        return tradeMoney;
      }

      public void setTradeMoney(String tradeMoney) {
        this.tradeMoney = tradeMoney;
      }

      public String getTradeTimes() {
        return tradeTimes;
      }

      public void setTradeTimes(String tradeTimes) {
        this.tradeTimes = tradeTimes;
      }

      public String getReceiveFlag() {
        return receiveFlag;
      }

      public void setReceiveFlag(String receiveFlag) {
        this.receiveFlag = receiveFlag;
      }

      public String getDiffSeconds() {
        return diffSeconds;
      }

      public void setDiffSeconds(String diffSeconds) {
        this.diffSeconds = diffSeconds;
      }

      public int getPosition() {
        return position;
      }

      public void setPosition(int position) {
        this.position = position;
      }

      @Override public int describeContents() {
        return 0;
      }

      /**
       * Writes the nine strings in declaration order and position last. The Parcel constructor
       * below reads the same sequence.
       */
      @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.needTradeMoney);
        dest.writeString(this.needTradeTimes);
        dest.writeString(this.needDepositMoney);
        dest.writeString(this.rebateMoney);
        dest.writeString(this.depositMoney);
        dest.writeString(this.tradeMoney);
        dest.writeString(this.tradeTimes);
        dest.writeString(this.receiveFlag);
        dest.writeString(this.diffSeconds);
        dest.writeInt(this.position);
      }

      public ActivityDetailBean() {
      }

      /**
       * Must stay in step with writeToParcel, since reading an int where a string was written, or
       * the reverse, corrupts every field after it.
       */
      public ActivityDetailBean(Parcel in) {
        this.needTradeMoney = in.readString();
        this.needTradeTimes = in.readString();
        this.needDepositMoney = in.readString();
        this.rebateMoney = in.readString();
        this.depositMoney = in.readString();
        this.tradeMoney = in.readString();
        this.tradeTimes = in.readString();
        this.receiveFlag = in.readString();
        this.diffSeconds = in.readString();
        this.position = in.readInt();
      }

      /**
       * Data's createTypedArrayList uses this directly, not just the framework, so renaming or
       * removing it breaks Data's unparcelling.
       */
      public static final Parcelable.Creator<ActivityDetailBean> CREATOR =
          new Parcelable.Creator<ActivityDetailBean>() {
            @Override public ActivityDetailBean createFromParcel(Parcel source) {
              return new ActivityDetailBean(source);
            }

            @Override public ActivityDetailBean[] newArray(int size) {
              return new ActivityDetailBean[size];
            }
          };
    }
  }
}
