/*
 * Keeps the user's session and account settings as static fields backed by the shared
 * PreferenceStore. Each getter returns its cached field and, when AppUtils.isBlank reports it
 * blank, reloads it from preferences under a fixed key with a default. Each cache-backed setter
 * clears its field to an empty string and writes the new value, so the next get rereads it. The
 * store is fetched when the class loads, so MyApplication.instance must already be set by then.
 */
package app.cache;

import app.util.AppUtils;

import android.content.SharedPreferences;

import com.bririno.brinovan.app.MyApplication;

public class UserPrefs {

    public static final PreferenceStore prefsStore = PreferenceStore.getInstance(MyApplication.instance);

    public static String userId;
    //token
    public static String token;
    public static String account;
    public static String inviterCode;
    public static String gpsId;
    public static String vipLevel,vipLevelTxt,vipEndDate;
    public static String dummyId;
    public static String demoBalance;
    public static String realBalance;
    public static String bidMinAmount;
    public static String bidMaxAmount;
    public static String bonusMoney;
    public static String minBid,maxBid,tradeLimit,registrationMoney;
    public static String pullNewMax;
    public static String language;
    public static int withdrawMaxCount = -1,withdrawNowCount = -1;


    // True when a login token is stored
    public static boolean isLoggedIn() {
        // Goes through getToken, so after clearLoginData the token is looked up again, the key is
        // gone and the empty default makes this false.
        return !AppUtils.isBlank(getToken());
    }



    public static String getToken() {
        // While the cached token stays blank, every call rereads preferences; with no stored token
        // the empty default comes back.
        if(AppUtils.isBlank(token))
            token = prefsStore.prefs.getString("token", "");
        return token;
    }

    public static boolean isFirstUse(){
         // Not cached: read straight from preferences each time, true until setFirstUse(false) is
         // stored.
         return prefsStore.prefs.getBoolean("isFirstUse", true);
    }

    public static void setFirstUse(boolean flag){
        prefsStore.putValue("isFirstUse", flag);
    }

    public static String getInviterCode() {
        if(AppUtils.isBlank(inviterCode))
            inviterCode = prefsStore.prefs.getString("inviter_code", "");
        return inviterCode;
    }

    public static String getUserId() {
        // Unlike most getters the default is -1, so a missing userId comes back as the string -1
        // rather than blank, and once cached it is not reread.
        if(AppUtils.isBlank(userId))
            userId = prefsStore.prefs.getString("userId", "-1");
        return userId;
    }


    public static String getDummyId() {
        if(AppUtils.isBlank(dummyId))
            dummyId = prefsStore.prefs.getString("dummyId", "");
        return dummyId;
    }

    public static String getGpsId() {
        if(AppUtils.isBlank(gpsId))
            gpsId = prefsStore.prefs.getString("gps_id", "");
        return gpsId;
    }


    public static String getAccount() {
        if(AppUtils.isBlank(account))
            account = prefsStore.prefs.getString("account", "");
        return account;
    }

    public static String getVipLevel() {
        if(AppUtils.isBlank(vipLevel))
            vipLevel = prefsStore.prefs.getString("vipLevel", "");
        return vipLevel;
    }


    public static String getVipEndDate() {
        if(AppUtils.isBlank(vipEndDate))
            vipEndDate = prefsStore.prefs.getString("vipEndDate", "");
        return vipEndDate;
    }

    public static String getDemoBalance() {
        // The key is the capitalised DemoBalance, not the field name; setDemoBalance writes the
        // same key.
        if(AppUtils.isBlank(demoBalance))
            demoBalance = prefsStore.prefs.getString("DemoBalance", "0");
        return demoBalance;
    }

    /**
     * Balance, limit and bid getters default to the string 0 rather than an empty string.
     */
    public static String getRealBalance() {
        if(AppUtils.isBlank(realBalance))
            realBalance = prefsStore.prefs.getString("realBalance", "0");
        return realBalance;
    }

    public static String getTradeLimit() {
        if(AppUtils.isBlank(tradeLimit))
            tradeLimit = prefsStore.prefs.getString("tradeLimit", "0");
        return tradeLimit;
    }

    public static String getBidMinAmount() {
        if(AppUtils.isBlank(bidMinAmount))
            bidMinAmount = prefsStore.prefs.getString("bidMinAmount", "0");
        return bidMinAmount;
    }

    public static String getPullNewMax() {
        if(AppUtils.isBlank(pullNewMax))
            pullNewMax = prefsStore.prefs.getString("pullNewMax", "");
        return pullNewMax;
    }

    public static String getBidMaxAmount() {
        if(AppUtils.isBlank(bidMaxAmount))
            bidMaxAmount = prefsStore.prefs.getString("bidMaxAmount", "0");
        return bidMaxAmount;
    }

    public static String getMaxBid() {
        if(AppUtils.isBlank(maxBid))
            maxBid = prefsStore.prefs.getString("maxBid", "0");
        return maxBid;
    }

    public static String getMinBid() {
        if(AppUtils.isBlank(minBid))
            minBid = prefsStore.prefs.getString("minBid", "0");
        return minBid;
    }

    public static String getBonusMoney() {
        if(AppUtils.isBlank(bonusMoney))
            bonusMoney = prefsStore.prefs.getString("bonusMoney", "0");
        return bonusMoney;
    }

    public static String getRegistrationMoney() {
        if(AppUtils.isBlank(registrationMoney))
            registrationMoney = prefsStore.prefs.getString("registration_money", "0");
        return registrationMoney;
    }

    public static boolean isRegistration() {
        // Not cached; read directly each time with false as the default.
        return prefsStore.prefs.getBoolean("isRegistration", false);
    }

    public static String getVipLevelTxt() {
        if(AppUtils.isBlank(vipLevelTxt))
            vipLevelTxt = prefsStore.prefs.getString("vipLevelTxt", "");
        return vipLevelTxt;
    }

    public static String getLanguage() {
        if(AppUtils.isBlank(language))
            language = prefsStore.prefs.getString("language", "");
        return language;
    }

    /**
     * Removes userId, account and token, each through its own editor and apply, then blanks each
     * cached field so the getters reread; afterwards getUserId falls back to -1 and isLoggedIn is
     * false.
     */
    public static void clearLoginData() {
        SharedPreferences.Editor editor = prefsStore.prefs.edit();
        editor.remove("userId");
        editor.apply();
        userId = "";
        SharedPreferences.Editor accountEditor = prefsStore.prefs.edit();
        accountEditor.remove("account");
        accountEditor.apply();
        account = "";
        SharedPreferences.Editor tokenEditor = prefsStore.prefs.edit();
        tokenEditor.remove("token");
        tokenEditor.apply();
        token = "";
    }

    public static void setBidMinAmount(String bidMinAmount) {
        // Clearing the cache before the write makes getBidMinAmount reread; if the new value is
        // null, putValue writes nothing and the getter returns the old stored value.
        UserPrefs.bidMinAmount = "";
        prefsStore.putValue("bidMinAmount", bidMinAmount);
    }

    public static void setBidMaxAmount(String bidMaxAmount) {
        UserPrefs.bidMaxAmount = "";
        prefsStore.putValue("bidMaxAmount", bidMaxAmount);
    }

    public static void setBonusMoney(String bonusMoney) {
        UserPrefs.bonusMoney = "";
        prefsStore.putValue("bonusMoney", bonusMoney);
    }

    /**
     * No cached field to clear; the value goes straight to preferences.
     */
    public static void setHaveHandleFee(String haveHandleFee) {
        prefsStore.putValue("haveHandleFee", haveHandleFee);
    }

    public static void setDemoBalance(String demoBalance) {
        UserPrefs.demoBalance = "";
        // Writes the capitalised DemoBalance key that getDemoBalance reads.
        prefsStore.putValue("DemoBalance", demoBalance);
    }

    public static void setLanguage(String language) {
        // Same clear-then-write pattern; storing an empty language reads back as blank, so
        // getLanguage then rereads preferences on every call.
        UserPrefs.language = "";
        prefsStore.putValue("language", language);
    }

    public static void setMaxBid(String maxBid) {
        UserPrefs.maxBid = "";
        prefsStore.putValue("maxBid", maxBid);
    }

    public static void setMinBid(String minBid) {
        UserPrefs.minBid = "";
        prefsStore.putValue("minBid", minBid);
    }

    public static void setPullNewFlag(boolean isPullNewFlag) {
        // Stored as a boolean preference, unlike the string values the other setters write.
        prefsStore.putValue("isPullNewFlag", isPullNewFlag);
    }

    public static void setPullNewMax(String pullNewMax) {
        UserPrefs.pullNewMax = "";
        prefsStore.putValue("pullNewMax", pullNewMax);
    }

    public static void setRealBalance(String realBalance) {
        UserPrefs.realBalance = "";
        prefsStore.putValue("realBalance", realBalance);
    }

    public static void setVipEndDate(String vipEndDate) {
        UserPrefs.vipEndDate = "";
        prefsStore.putValue("vipEndDate", vipEndDate);
    }

    public static void setWithdrawMaxCount(String withdrawMaxCount) {
        // The withdraw counts and amounts are stored as strings; these setters leave the int
        // fields withdrawMaxCount and withdrawNowCount untouched.
        prefsStore.putValue("withdrawMaxCount", withdrawMaxCount);
    }

    public static void setWithdrawMaxAmount(String withdrawMaxAmount) {
        prefsStore.putValue("withdrawMaxAmount", withdrawMaxAmount);
    }

    public static void setWithdrawMinAmount(String withdrawMinAmount) {
        prefsStore.putValue("withdrawMinAmount", withdrawMinAmount);
    }

    public static void setWithdrawNowCount(String withdrawNowCount) {
        prefsStore.putValue("withdrawNowCount", withdrawNowCount);
    }
}
