/*
 * Collects a depositor's name, phone and email for a payment channel handed in by the launching
 * intent, sends a signed deposit request and follows up on its outcome. onCreate binds the layout
 * and fires a payInfo request whose reply prefills the three inputs; a tap on the error text
 * repeats that request. The confirm button checks the input and posts the pay request. Depending
 * on the reply, the code either opens an outside page, optionally followed by result polling every
 * 10 seconds on the shared handler, or hands the data to MyWebActivity for a result. handleResult
 * and handleEvent branch on the code string each request was tagged with.
 */
package com.bririno.brinovan.ui.activity;

import app.util.AppUtils;

import app.ui.fragment.BaseActivity;
import app.ui.binding.ErrorViewBinding;
import app.ui.binding.HeaderBinding;
import app.ui.binding.InputViews;
import app.ui.binding.SimpleBinding;
import app.cache.UserPrefs;
import app.net.api.ApiClient;
import app.net.api.DepositPayCallback;
import app.net.api.DepositUserInfoCallback;
import app.net.api.LuckApi;
import app.helper.TextHelper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bririno.brinovan.R;
import com.bririno.brinovan.entity.DepositBackEntity;
import com.bririno.brinovan.entity.DepositChannelEntity;
import com.bririno.brinovan.entity.DepositPayEntity;
import com.bririno.brinovan.entity.DepositResultEntity;
import com.bririno.brinovan.entity.DepositUserInfoEntity;
import com.bririno.brinovan.ui.view.DeleteEditText;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Views are kept in fields so that click listeners and reply handlers, which run after onCreate
 * returns, can reach them; they are assigned only once every view in the layout has been found.
 */
public class DepositInfoActivity extends BaseActivity {

    /**
     * Also serves as the intent-extra key under which the launcher passes the payment channel
     * parcel read in onCreate.
     */
    public static final String TAG = DepositInfoActivity.class.getSimpleName();
    public LinearLayout progressLayout;
    public InputViews binding;
    public TextView errorText;
    public DeleteEditText nameEdit;
    public LinearLayout errorLayout;
    public DeleteEditText phoneEdit;
    public DeleteEditText emailEdit;
    /**
     * Created with no argument, so it posts to the looper of the thread that constructs the
     * activity; every delayed result poll runs through it, which lets onDestroy cancel them all in
     * one call.
     */
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; the root gets its layout params only when setContentView
        // attaches it.
        View root = LayoutInflater.from(this).inflate(R.layout.activity_deposit_info, null, false);
        // Bind the layout's views; missingId tracks the view being looked up for the error message
        int missingId = R.id.deposit_info_confirm;
        TextView confirmView = (TextView) root.findViewById(R.id.deposit_info_confirm);
        // Each lookup runs only if the one before it succeeded, and missingId is set before each
        // lookup, so an absent view drops out of every if to the throw at the end. For example, if
        // deposit_info_money is missing, missingId still holds that id and the message names it.
        if (confirmView != null) {
            missingId = R.id.deposit_info_email;
            DeleteEditText emailView = (DeleteEditText) root.findViewById(R.id.deposit_info_email);
            if (emailView != null) {
                missingId = R.id.deposit_info_money;
                TextView moneyView = (TextView) root.findViewById(R.id.deposit_info_money);
                if (moneyView != null) {
                    missingId = R.id.deposit_info_name;
                    DeleteEditText nameView = (DeleteEditText) root.findViewById(R.id.deposit_info_name);
                    if (nameView != null) {
                        missingId = R.id.deposit_info_phone;
                        DeleteEditText phoneView = (DeleteEditText) root.findViewById(R.id.deposit_info_phone);
                        if (phoneView != null) {
                            missingId = R.id.view_error;
                            View errorView = root.findViewById(R.id.view_error);
                            if (errorView != null) {
                                ErrorViewBinding errorBinding = ErrorViewBinding.bind(errorView);
                                missingId = R.id.view_header;
                                View headerView = root.findViewById(R.id.view_header);
                                if (headerView != null) {
                                    HeaderBinding headerBinding = HeaderBinding.bind(headerView);
                                    missingId = R.id.view_progress;
                                    View progressView = root.findViewById(R.id.view_progress);
                                    if (progressView != null) {
                                        // This cast and the root cast below throw
                                        // ClassCastException, not the missing-view message, if
                                        // those views are not LinearLayouts.
                                        LinearLayout progressRoot = (LinearLayout) progressView;
                                        SimpleBinding progressBinding = new SimpleBinding(progressRoot, progressRoot);
                                        LinearLayout rootLayout = (LinearLayout) root;
                                        // The argument order decides which view each InputViews
                                        // member holds, and the fields below read those members by
                                        // name, so reordering here changes which edit text
                                        // nameEdit, phoneEdit and emailEdit point at.
                                        binding = new InputViews(rootLayout, confirmView, emailView, moneyView, nameView,
                                                phoneView, errorBinding, headerBinding, progressBinding);
                                        setContentView(rootLayout);

                                        // The channel may be absent. The currency text then stays
                                        // as laid out, and the confirm handler later returns
                                        // without sending anything.
                                        DepositChannelEntity.Data.ChannelListBean channel = getIntent().getParcelableExtra(DepositInfoActivity.TAG);
                                        HeaderBinding header = binding.second;
                                        TextView titile = header.titleText;
                                        LinearLayout goBack = header.layout;
                                        progressLayout = binding.third.layout;
                                        errorText = binding.first.errorText;
                                        errorLayout = binding.first.layout;
                                        TextView moneyText = binding.label;
                                        nameEdit = binding.phoneInput;
                                        phoneEdit = binding.codeInput;
                                        emailEdit = binding.nameInput;
                                        TextView confirm = binding.title;

                                        titile.setText(getResources().getString(R.string.common_deposit));
                                        if (channel != null && !AppUtils.isBlank(channel.getCurrency())) {
                                            moneyText.setText(channel.getCurrency());
                                        }

                                        // The header layout acts as the back control.
                                        goBack.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                onBackPressed();
                                            }
                                        });
                                        // Retry runs the same payInfo request as the initial load.
                                        // Progress is shown and the error view hidden first;
                                        // handleResult or handleEvent for get_deposit_user_info later
                                        // switches them back.
                                        errorText.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Taps for which notClickedWithin500ms returns false are
                                                // dropped.
                                                if (!AppUtils.notClickedWithin500ms()) {
                                                    return;
                                                }

                                                progressLayout.setVisibility(View.VISIBLE);
                                                errorLayout.setVisibility(View.GONE);
                                                HashMap<String, Object> params = new HashMap<>();
                                                ApiClient.requestSigned("https://api.shop.example/luck/deposit/payInfo",
                                                        new DepositUserInfoCallback("https://api.shop.example/luck/deposit/payInfo",
                                                                DepositInfoActivity.this, "get_deposit_user_info", params));
                                            }
                                        });

                                        confirm.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (!AppUtils.notClickedWithin500ms()) {
                                                    return;
                                                }

                                                // The amount is the text shown in moneyText, which
                                                // onCreate fills from the channel currency when that
                                                // is set. Checks run in the order amount, name,
                                                // phone, email, so each tap shows only the toast for
                                                // the first field that fails.
                                                String money = moneyText.getText().toString().trim();
                                                if (AppUtils.isBlank(money)) {
                                                    Toast.makeText(DepositInfoActivity.this, getResources().getString(R.string.deposit_tip_check_amount), Toast.LENGTH_SHORT).show();
                                                    return;
                                                }

                                                String name = TextHelper.getText(nameEdit);
                                                if (AppUtils.isBlank(name)) {
                                                    Toast.makeText(DepositInfoActivity.this, getResources().getString(R.string.deposit_tip_name), Toast.LENGTH_SHORT).show();
                                                    return;
                                                }

                                                String phone = TextHelper.getText(phoneEdit);
                                                if (!AppUtils.isPhoneNumber(phone)) {
                                                    Toast.makeText(DepositInfoActivity.this, getResources().getString(R.string.deposit_tip_phone), Toast.LENGTH_SHORT).show();
                                                    return;
                                                }

                                                String email = TextHelper.getText(emailEdit);
                                                boolean isEmail = false;
                                                // A null or empty email leaves isEmail false, so an
                                                // email address is required, not optional.
                                                if (email != null && !"".equals(email)) {
                                                    Pattern pattern = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
                                                    isEmail = pattern.matcher(email).matches();
                                                }
                                                if (!isEmail) {
                                                    Toast.makeText(DepositInfoActivity.this, getResources().getString(R.string.deposit_tip_email), Toast.LENGTH_SHORT).show();
                                                    return;
                                                }

                                                // Reached only after all four fields pass; without a
                                                // channel name nothing is sent and no message is
                                                // shown.
                                                if (channel == null || AppUtils.isBlank(channel.getName())) {
                                                    return;
                                                }

                                                // The dialog is released in handleResult or handleEvent
                                                // under the get_deposit_pay code.
                                                showDialog();
                                                HashMap<String, Object> params = new HashMap<>();
                                                // Keys are the server's field names; the phone goes
                                                // out under mobile and the channel's name under
                                                // payChannel.
                                                params.put("money", money);
                                                params.put("name", name);
                                                params.put("mobile", phone);
                                                params.put("email", email);
                                                params.put("payChannel", channel.getName());
                                                ApiClient.postSigned("https://api.shop.example/luck/deposit/pay", params,
                                                        new DepositPayCallback("https://api.shop.example/luck/deposit/pay",
                                                                DepositInfoActivity.this, "get_deposit_pay", params));
                                            }
                                        });

                                        progressLayout.setVisibility(View.VISIBLE);
                                        errorLayout.setVisibility(View.GONE);
                                        // The initial load of the user's saved details.
                                        // requestSigned itself gets no map; the empty map goes
                                        // only to the callback.
                                        HashMap<String, Object> params = new HashMap<>();
                                        ApiClient.requestSigned("https://api.shop.example/luck/deposit/payInfo",
                                                new DepositUserInfoCallback("https://api.shop.example/luck/deposit/payInfo", this,
                                                        "get_deposit_user_info", params));
                                        // Returning here keeps the missing-view throw below from
                                        // running once every view has been bound.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name form, such as
        // com.bririno.brinovan:id/deposit_info_phone.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public <T> void handleResult(T t, String code, Map<String, Object> params) {
        if (AppUtils.stringEquals(code, "get_deposit_user_info")) {
            try {
                // Progress and error are hidden first, so a reply with null data or blank fields
                // still ends loading and leaves the inputs as the user typed them.
                progressLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                DepositUserInfoEntity entity = (DepositUserInfoEntity) t;
                DepositUserInfoEntity.Data data = entity.getData();
                if (data != null && !AppUtils.isBlank(data.getName())) {
                    nameEdit.setText(data.getName());
                }
                if (data != null && !AppUtils.isBlank(data.getMobile())) {
                    phoneEdit.setText(data.getMobile());
                }
                if (data != null && !AppUtils.isBlank(data.getEmail())) {
                    emailEdit.setText(data.getEmail());
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A bad cast or a null entity lands here and shows the error view, whose text tap
                // retries payInfo.
                progressLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.VISIBLE);
            }
        } else if (AppUtils.stringEquals(code, "get_deposit_pay")) {
            // The dialog is released before the reply is parsed, so it closes even if parsing
            // fails.
            AppUtils.dismissDialog();
            try {
                DepositPayEntity entity = (DepositPayEntity) t;
                DepositPayEntity.Data data = entity.getData();
                if (data != null) {
                    // With gotoFlag equal to "1", the form string is opened as a URI in another
                    // app. Any other value, null included, goes to MyWebActivity instead.
                    if (AppUtils.stringEquals(data.getGotoFlag(), "1")) {
                        Uri url = Uri.parse(data.getForm());
                        Intent intent = new Intent(Intent.ACTION_VIEW, url);
                        // If no app can handle the URI, startActivity throws
                        // ActivityNotFoundException. The catch below logs it, and no poll is
                        // scheduled.
                        startActivity(intent);

                        // Poll the payment result after the external page was opened
                        if (AppUtils.stringEquals(data.getQueryFlag(), "1") && !AppUtils.isBlank(data.getTradeNo())) {
                            // The first poll runs 10 seconds after the page opens. Each poll is
                            // sent only while UserPrefs.isLoggedIn() returns true; otherwise the
                            // chain stops.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (UserPrefs.isLoggedIn()) {
                                        HashMap<String, Object> params = new HashMap<>();
                                        // The first poll builds its own map from tradeNo; later
                                        // polls reuse the params map that handleResult or
                                        // handleEvent receives with get_deposit_result.
                                        params.put("orderNo", data.getTradeNo());
                                        LuckApi.getDepositResult(DepositInfoActivity.this, params, "get_deposit_result");
                                    }
                                }
                            }, 10000);
                        }
                    } else {
                        // The whole pay data object is passed as the extra, so its type must be
                        // one that putExtra accepts, such as Parcelable or Serializable.
                        Intent intent = new Intent(DepositInfoActivity.this, MyWebActivity.class);
                        intent.putExtra(MyWebActivity.TAG, data);
                        // The request code 666 is the one onActivityResult checks.
                        startActivityForResult(intent, 666);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (AppUtils.stringEquals(code, "get_deposit_result")) {
            try {
                DepositResultEntity entity = (DepositResultEntity) t;
                DepositResultEntity.Data data = entity.getData();
                // Polling continues for any status other than "1" or "2", null included, each time
                // 10 seconds after the previous reply. Null data makes getStatus throw, and the
                // catch below turns that into another poll as well.
                if (!AppUtils.stringEquals("1", data.getStatus()) && !AppUtils.stringEquals("2", data.getStatus())) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (UserPrefs.isLoggedIn()) {
                                LuckApi.getDepositResult(DepositInfoActivity.this, params, "get_deposit_result");
                            }
                        }
                    }, 10000);
                }
            } catch (Exception e) {
                e.printStackTrace();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (UserPrefs.isLoggedIn()) {
                            LuckApi.getDepositResult(DepositInfoActivity.this, params, "get_deposit_result");
                        }
                    }
                }, 10000);
            }
        }
    }

    @Override
    public void handleEvent(String msg, String code, Map<String, Object> params) {
        if (AppUtils.stringEquals(code, "get_deposit_user_info")) {
            // A load failure hides the progress view and shows the tappable error text, which is
            // the only way to retry payInfo.
            progressLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            errorText.setVisibility(View.VISIBLE);
        } else if (AppUtils.stringEquals(code, "get_deposit_pay")) {
            // The dialog is dismissed here too, so it closes on both success and failure; anything
            // further for this code is left to the base class.
            AppUtils.dismissDialog();
            super.handleEvent(msg, code, params);
        } else if (AppUtils.stringEquals(code, "get_deposit_result")) {
            // Query errors repeat the poll as well. There is no attempt limit: polling ends only
            // on status 1 or 2, when isLoggedIn is false, or when onDestroy clears the handler.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (UserPrefs.isLoggedIn()) {
                        LuckApi.getDepositResult(DepositInfoActivity.this, params, "get_deposit_result");
                    }
                }
            }, 10000);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 667 result from the 666 request closes this screen. It then posts a
        // DepositBackEntity on the bus; the post still runs after onBackPressed because finishing
        // is not immediate.
        if (requestCode == 666 && resultCode == 667) {
            try {
                onBackPressed();
                DepositBackEntity entity = new DepositBackEntity();
                bus.post(entity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        // A null token matches every pending message and callback, so all scheduled result polls
        // are dropped before the activity goes away.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Runs before super.onResume, so the base class's resume work happens after this call.
        AppUtils.wrapLocale(this);
        super.onResume();
    }
}
