/*
 * Wraps each server endpoint in a static method that sends a signed request through ApiClient and
 * funnels every reply into one shared parser, handleResponse. Each method fixes a URL and an
 * entity class. On a transport failure the caller's ResultCallback gets onMessage("Error!"). On
 * any response the whole body is deserialized with Gson and dispatched on the entity's code field.
 * The tag and params map the caller passes are handed back with the result, so one listener can
 * route replies from several requests. A code of 999 also wipes stored login data and broadcasts a
 * login-change event before the message goes out.
 */
package app.net.api;

import app.base.config.url.BaseUrl;
import app.cache.UserPrefs;
import com.google.gson.Gson;
import app.util.AppUtils;

import okhttp3.Callback;
import okhttp3.Call;
import okhttp3.Response;

import com.bririno.brinovan.entity.AllVipEntity;
import com.bririno.brinovan.entity.AssetsListEntity;
import com.bririno.brinovan.entity.BaseEntity;
import com.bririno.brinovan.entity.BonusDetailsEntity;
import com.bririno.brinovan.entity.BonusRecordEntity;
import com.bririno.brinovan.entity.CustomerSupportEntity;
import com.bririno.brinovan.entity.DepositHistoryEntity;
import com.bririno.brinovan.entity.DepositResultEntity;
import com.bririno.brinovan.entity.EmptyEntity;
import com.bririno.brinovan.entity.FeedbackEntity;
import com.bririno.brinovan.entity.LoginBalanceEntity;
import com.bririno.brinovan.entity.NowVipEntity;
import com.bririno.brinovan.entity.PaoMaDengEntity;
import com.bririno.brinovan.entity.SingleBetResultEntity;
import com.bririno.brinovan.entity.TradeHistoryEntity;
import com.bririno.brinovan.entity.UnLoginBalanceEntity;
import com.bririno.brinovan.entity.UpdateLoginEntity;
import com.bririno.brinovan.entity.WithdrawHistoryEntity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds no fields or state, and every request method is static and independent, so nothing carries
 * over between requests here; the only shared effects are the login data in UserPrefs and the
 * default EventBus.
 */
public class LuckApi {

    /**
     * Receives a request's outcome: onSuccess gets the parsed entity for code 200, and onMessage
     * gets a text for every other outcome. tag and map1 are whatever the request method was given,
     * or a fresh empty map for methods without params.
     */
    public interface ResultCallback {
        /**
         * s is the server's msg, or the literal "Error!" when that msg is blank, when the request
         * failed in transport, or when parsing or dispatch threw.
         */
        void onMessage(String s, String tag, Map<String, Object> map1);

        <T> void onSuccess(T st, String tag, Map<String, Object> map1);
    }

    /**
     * Parses result into cls, then branches on getCode(): 200 succeeds, 999 is treated as an
     * expired login, and anything else is a plain failure. HTTP status is never consulted, so an
     * error response counts only through the code in its body. onSuccess declares its own type
     * parameter, unrelated to cls, so the receiver picks the type it casts the entity to.
     */
    public static <T extends BaseEntity> void handleResponse(final ResultCallback resultCallback, String result, Class<T> cls, String tag, Map<String, Object> map1) {
        boolean delivered = false;
        try {
            Gson gson = new Gson();
            // fromJson throws on malformed JSON and returns null for an empty body, after which
            // getCode() throws NullPointerException; both paths end in the catch with "Error!".
            BaseEntity entity = gson.fromJson(result, cls);
            // Only the body's code decides the branch: {"code":200} alone is enough to reach
            // onSuccess, with any other fields of cls left unset.
            if (entity.getCode() == 200) {
                // An exception thrown by the caller's onSuccess is caught and printed below, but
                // not reported as onMessage("Error!"), so one request never reaches both methods.
                delivered = true;
                resultCallback.onSuccess(entity, tag, map1);
            } else if (entity.getCode() == 999) {
                // 登录失效：清除登录状态并通知刷新
                UserPrefs.clearLoginData();
                // Runs only after UserPrefs.clearLoginData(), so the session is already cleared by the
                // time this is called.
                org.greenrobot.eventbus.EventBus.getDefault().post(new UpdateLoginEntity());
                // Example: {"code":999,"msg":""} clears login, posts the event, adds
                // request_back_code="999" to map1 and reports "Error!"; that key is the only way a
                // receiver can tell this expiry from other generic errors. A non-blank msg is
                // passed through and adds no key.
                if (AppUtils.isBlank(entity.getMsg())) {
                    // Writes into the map the caller supplied, so it must be mutable; a map that
                    // rejects put throws into the catch, which still reports "Error!" but without
                    // the key.
                    map1.put("request_back_code","999");
                    resultCallback.onMessage("Error!", tag, map1);
                }else{
                    resultCallback.onMessage(entity.getMsg(), tag, map1);
                }
            } else {
                // Any other code, e.g. {"code":500,"msg":"Limit reached"}, yields onMessage("Limit
                // reached") with login state untouched; a blank msg yields "Error!".
                if (AppUtils.isBlank(entity.getMsg())) {
                    resultCallback.onMessage("Error!", tag, map1);
                }else{
                    resultCallback.onMessage(entity.getMsg(), tag, map1);
                }
            }
        } catch (Exception e) {
            // Every exception ends up here, including ones from the callback methods. Unless
            // onSuccess was already called, it becomes the generic message. The stack trace goes
            // only to standard error.
            e.printStackTrace();
            if (!delivered) {
                resultCallback.onMessage("Error!", tag, map1);
            }
        }
    }


    // 获取真账户余额
    public static void getTrueBalance(final ResultCallback callback, Map<String, Object> map, final String tag) {
        // requestSigned takes no payload, so map is never sent with this call; it only travels
        // back to the callback. The URL goes through BaseUrl.getHost, unlike the methods that pass
        // a fixed full URL.
        ApiClient.requestSigned(BaseUrl.getHost("https://api.service.example", "/luck/common/trueBalance"), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures skip handleResponse, so they never touch login data or post
                // the login event.
                callback.onMessage("Error!", tag, map);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read completely into a string first; a non-2xx reply is parsed
                // exactly like a 200 one.
                handleResponse(callback, response.body().string(), LoginBalanceEntity.class, tag, map);
            }

        });
    }

    // 获取假账户余额
    public static void getFalseBalance(final ResultCallback callback, Map<String, Object> params, final String tag) {
        // postSigned receives params for the request, and the same map object is passed to the
        // callback, so a request_back_code added by handleResponse lands in the caller's own map.
        ApiClient.postSigned(BaseUrl.getHost("https://api.service.example", "/luck/common/falseBalance"), params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onMessage("Error!", tag, params);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Parsed as UnLoginBalanceEntity, whereas getTrueBalance uses LoginBalanceEntity;
                // of the two balance calls, only this one hands params to ApiClient.
                handleResponse(callback, response.body().string(), UnLoginBalanceEntity.class, tag, params);
            }

        });
    }


    // 获取跑马灯字符串
    public static void getAppAnnouncement(final ResultCallback callback, Map<String, Object> params, final String tag) {
        ApiClient.postSigned(BaseUrl.getHost("https://api.service.example", "/luck/common/appAnnouncement"), params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onMessage("Error!", tag, params);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleResponse(callback, response.body().string(), PaoMaDengEntity.class, tag, params);
            }

        });
    }

    // 注册送彩金
    public static void receiveRegisterBonus(final ResultCallback callback, Map<String, Object> params, final String tag) {
        ApiClient.postSigned(BaseUrl.getHost("https://api.service.example", "/luck/common/user/register/bouns/receive"), params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onMessage("Error!", tag, params);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Parsed as EmptyEntity; handleResponse reads only code and msg from it, so
                // reaching onSuccess itself is the acknowledgement.
                handleResponse(callback, response.body().string(), EmptyEntity.class, tag, params);
            }

        });
    }

    // 投注
    public static void signBet(final ResultCallback callback, Map<String, Object> params, final String tag) {
        // A fixed full URL, not built through BaseUrl.getHost; the trade, withdraw and deposit
        // calls, getAssets and getVipConfig do the same.
        ApiClient.postSigned("https://api.service.example/luck/trade/signBet", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onMessage("Error!", tag, params);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleResponse(callback, response.body().string(), SingleBetResultEntity.class, tag, params);
            }

        });
    }

    // 拉新奖励详情
    public static void getPullNewDetails(final ResultCallback callback, Map<String, Object> params, final String tag) {
        ApiClient.postSigned(BaseUrl.getHost("https://api.service.example", "/luck/common/pullNew/details"), params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onMessage("Error!", tag, params);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleResponse(callback, response.body().string(), BonusDetailsEntity.class, tag, params);
            }

        });
    }

    // 真账户记录
    public static void getTrueHistory(final ResultCallback callback, Map<String, Object> params, final String tag) {
        // Shares TradeHistoryEntity with getFalseHistory, so only the tag lets a common callback
        // tell the two replies apart.
        ApiClient.postSigned("https://api.service.example/luck/trade/trueHis", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onMessage("Error!", tag, params);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleResponse(callback, response.body().string(), TradeHistoryEntity.class, tag, params);
            }

        });
    }

    // 假账户记录
    public static void getFalseHistory(final ResultCallback callback, Map<String, Object> params, final String tag) {
        ApiClient.postSigned("https://api.service.example/luck/trade/falseHis", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onMessage("Error!", tag, params);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleResponse(callback, response.body().string(), TradeHistoryEntity.class, tag, params);
            }

        });
    }

    // 提现记录
    public static void getWithdrawHistory(final ResultCallback callback, Map<String, Object> params, final String tag) {
        ApiClient.postSigned("https://api.service.example/luck/withdraw/history", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The message is fixed for every transport failure, so the receiver never sees the
                // IOException or its cause.
                callback.onMessage("Error!", tag, params);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleResponse(callback, response.body().string(), WithdrawHistoryEntity.class, tag, params);
            }

        });
    }

    // 人工客服
    public static void getCustomerSupport(final ResultCallback callback, final String tag) {
        // No params: each outcome hands the callback a freshly created empty HashMap, so a
        // request_back_code written on expiry exists only in that one call's map.
        ApiClient.requestSigned(BaseUrl.getHost("https://api.service.example", "/luck/common/customer/support"), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onMessage("Error!", tag, new HashMap());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleResponse(callback, response.body().string(), CustomerSupportEntity.class, tag, new HashMap());
            }

        });
    }

    // 充值记录
    public static void getDepositHistory(final ResultCallback callback, Map<String, Object> params, final String tag) {
        ApiClient.postSigned("https://api.service.example/luck/deposit/history", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onMessage("Error!", tag, params);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleResponse(callback, response.body().string(), DepositHistoryEntity.class, tag, params);
            }

        });
    }

    // 充值结果
    public static void getDepositResult(final ResultCallback callback, Map<String, Object> params, final String tag) {
        ApiClient.postSigned("https://api.service.example/luck/deposit/result", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onMessage("Error!", tag, params);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleResponse(callback, response.body().string(), DepositResultEntity.class, tag, params);
            }

        });
    }

    // 获取钱包余额
    public static void getAssets(final ResultCallback callback,final String tag) {
        // Same pattern as getCustomerSupport but with a fixed URL; the reply is parsed as
        // AssetsListEntity.
        ApiClient.requestSigned("https://api.service.example/luck/common/assets", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onMessage("Error!", tag, new HashMap());

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleResponse(callback, response.body().string(), AssetsListEntity.class, tag, new HashMap());
            }

        });
    }

    // 获取反馈记录
    public static void getFeedbackRecord(final ResultCallback callback, Map<String, Object> params, final String tag) {
        ApiClient.postSigned(BaseUrl.getHost("https://api.service.example", "/luck/common/feedback/record"), params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onMessage("Error!", tag, params);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                handleResponse(callback, response.body().string(), FeedbackEntity.class, tag, params);
            }

        });

    }

    // 阅读反馈
    public static void readFeedback (final ResultCallback callback, final Map<String, Object> params, final String tag) {
        ApiClient.postSigned(BaseUrl.getHost("https://api.service.example", "/luck/common/feedback/read"), params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onMessage("Error!", tag, params);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Same EmptyEntity handling as receiveRegisterBonus: success means only that the
                // server returned code 200.
                handleResponse(callback, response.body().string(), EmptyEntity.class, tag, params);
            }

        });
    }

    // 查询当前VIP等级
    public static void getVipConfig(final ResultCallback callback, Map<String, Object> params, final String tag) {
        ApiClient.postSigned("https://api.service.example/luck/common/vipConfig", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onMessage("Error!", tag, params);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleResponse(callback, response.body().string(), NowVipEntity.class, tag, params);
            }

        });
    }

    // 所有VIP
    public static void getAllVipConfig(final ResultCallback callback, Map<String, Object> params, final String tag) {
        ApiClient.postSigned(BaseUrl.getHost("https://api.service.example", "/luck/common/allVipConfig"), params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onMessage("Error!", tag, params);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleResponse(callback, response.body().string(), AllVipEntity.class, tag, params);
            }

        });
    }

    // 返利记录
    public static void getRebateRecord(final ResultCallback callback, Map<String, Object> params, final String tag) {
        ApiClient.postSigned(BaseUrl.getHost("https://api.service.example", "/luck/common/user/rebate/record"), params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onMessage("Error!", tag, params);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleResponse(callback, response.body().string(), BonusRecordEntity.class, tag, params);
            }

        });
    }
}
