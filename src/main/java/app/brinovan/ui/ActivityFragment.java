/*
 * Shows the user's bonus summary and keeps the stored account balances current. It requests the
 * login balance through LuckApi, handles a reply in handleResult and a failure in handleEvent.
 * onCreateView builds the OrderDetailBinding, and onViewCreated copies its views into the public
 * fields, wires the click handlers and sends the first request. The request, the reply and the
 * failure path share the tag "get_login_balance" and the view fields set in onViewCreated.
 * Event-bus messages about login or balance changes trigger quiet refreshes, and a successful
 * reply saves balances and flags into UserPrefs before posting BalanceUpdateEntity.
 */
package app.brinovan.ui;

import app.cache.UserPrefs;
import app.net.api.LuckApi;
import app.ui.binding.ErrorViewBinding;
import app.ui.binding.OrderDetailBinding;
import app.ui.binding.SimpleBinding;
import app.ui.fragment.BaseFragment;
import app.util.AppUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bririno.brinovan.R;
import com.bririno.brinovan.entity.ActivityFragmentUpdateEntity;
import com.bririno.brinovan.entity.BalanceUpdateEntity;
import com.bririno.brinovan.entity.BetBalanceUpdateEntity;
import com.bririno.brinovan.entity.CloseActivityEntity;
import com.bririno.brinovan.entity.LoginBalanceEntity;
import com.bririno.brinovan.entity.UpdateLoginEntity;
import com.bririno.brinovan.ui.activity.BonusRecordActivity;
import com.bririno.brinovan.ui.activity.DepositActivity;
import com.bririno.brinovan.ui.view.BonusTipDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityFragment extends BaseFragment {

    public static final int DEFAULT_TAB = 0;

    /**
     * Assigned in onCreateView. onViewCreated and every later callback read their views through
     * it, so nothing may use it before the view is inflated.
     */
    public OrderDetailBinding binding;

    /**
     * Assigned in onViewCreated. requestLoginBalance, handleResult and handleEvent change the
     * visibility of these layouts together to switch between content, progress and error states.
     */
    public LinearLayout progressLayout, contentLayout;

    /**
     * errorView also works as the retry button, and totalRebateView receives the currency-prefixed
     * rebate total from handleResult.
     */
    public TextView errorView, totalRebateView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activity, container, false);
        // 逐个查找子控件，缺失时报出对应的资源名
        int id = R.id.activity_bonus;
        // id is moved forward before each lookup, so when a lookup returns null the exception
        // below names that exact view.
        TextView bonusView = (TextView) view.findViewById(R.id.activity_bonus);
        if (bonusView != null) {
            id = R.id.activity_bonus_record;
            TextView bonusRecordView = (TextView) view.findViewById(R.id.activity_bonus_record);
            if (bonusRecordView != null) {
                id = R.id.activity_bonus_tips;
                ImageView bonusTips = (ImageView) view.findViewById(R.id.activity_bonus_tips);
                if (bonusTips != null) {
                    id = R.id.activity_deposit;
                    LinearLayout depositLayout = (LinearLayout) view.findViewById(R.id.activity_deposit);
                    if (depositLayout != null) {
                        id = R.id.view_error;
                        View errorLayout = view.findViewById(R.id.view_error);
                        if (errorLayout != null) {
                            ErrorViewBinding errorViewBinding = ErrorViewBinding.bind(errorLayout);
                            id = R.id.view_progress;
                            View progressView = view.findViewById(R.id.view_progress);
                            if (progressView != null) {
                                // The progress view must be a LinearLayout; it is passed as both
                                // constructor arguments of its SimpleBinding.
                                LinearLayout progressRoot = (LinearLayout) progressView;
                                SimpleBinding progressBinding = new SimpleBinding(progressRoot, progressRoot);
                                // The inflated root is cast as well, so the top element of
                                // fragment_activity must be a LinearLayout.
                                LinearLayout root = (LinearLayout) view;
                                binding = new OrderDetailBinding(root, bonusView, bonusRecordView, bonusTips,
                                        depositLayout, errorViewBinding, progressBinding);
                                return root;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the recorded id into a readable
        // resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // progressLayout and errorView are both taken from the error-view binding, while
        // contentLayout comes from footerBinding.
        ErrorViewBinding errorViewBinding = binding.headerBinding;
        progressLayout = errorViewBinding.layout;
        errorView = errorViewBinding.errorText;

        contentLayout = binding.footerBinding.layout;

        // handleResult writes the rebate total into this view after each successful reply.
        totalRebateView = binding.detailTitle;

        TextView bonusRecordView = binding.detailValue;
        ImageView bonusTip = binding.copyButton;

        LinearLayout depositLayout = binding.detailLayout;

        bonusRecordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four listeners return early unless notClickedWithin500ms() returns true.
                if(!AppUtils.notClickedWithin500ms()) {
                    return;
                }

                openActivity(BonusRecordActivity.class);
            }
        });

        // Tapping the error text retries with progress handling on, so if the retry also fails the
        // error state is shown again.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AppUtils.notClickedWithin500ms()) {
                    return;
                }

                requestLoginBalance(true);
            }
        });

        depositLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AppUtils.notClickedWithin500ms()) {
                    return;
                }

                openActivity(DepositActivity.class);
            }
        });

        bonusTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AppUtils.notClickedWithin500ms()) {
                    return;
                }

                // A new dialog is built on every tap, and its confirm button only dismisses it.
                final BonusTipDialog dialog = BonusTipDialog.newInstance();
                dialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show(getFragmentManager(), "");
            }
        });

        // Initial load. It runs after all fields above are assigned, because requestLoginBalance
        // and the callbacks use them.
        requestLoginBalance(true);
    }

    /**
     * The flag travels in the params map under "isShowProgress" so that handleEvent can read it
     * back when the call fails. With true, contentLayout is shown and progressLayout hidden before
     * the call; with false the layout is left as it is.
     */
    public final void requestLoginBalance(boolean isShowProgress) {
        if(isShowProgress){
            contentLayout.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
        }

        final HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("isShowProgress", isShowProgress);
        LuckApi.getTrueBalance(this, hashMap, "get_login_balance");
    }

    /**
     * Event-driven refreshes only run when isLoggedIn() is true. They pass false, so a failure does
     * not change the layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateLoginEntity(UpdateLoginEntity entity) {
        if(UserPrefs.isLoggedIn()) {
            requestLoginBalance(false);
        }
    }

    /**
     * Same quiet refresh as updateLoginEntity, for a different bus event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void activityFragmentUpdateEntity(ActivityFragmentUpdateEntity entity) {
        if(UserPrefs.isLoggedIn()) {
            requestLoginBalance(false);
        }
    }

    /**
     * Same quiet refresh again, for bet balance changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void betBalanceUpdateEntity(BetBalanceUpdateEntity entity) {
        if(UserPrefs.isLoggedIn()) {
            requestLoginBalance(false);
        }
    }

    /**
     * Acts only on the "get_login_balance" reply. A null data block leaves views and prefs
     * unchanged, and any exception, such as a failed cast of t, is printed and swallowed.
     */
    @Override
    public <T> void handleResult(T t, String apiRequest, Map<String, Object> params) {
        if(AppUtils.stringEquals(apiRequest, "get_login_balance")) {
            try{
                LoginBalanceEntity balanceEntity = (LoginBalanceEntity) t;
                LoginBalanceEntity.Data data = balanceEntity.getData();
                if(data != null){
                    // A valid reply hides all three state views.
                    contentLayout.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.GONE);
                    errorView.setVisibility(View.GONE);

                    UserPrefs.setDemoBalance(AppUtils.stripTrailingZeros(data.getDemoBalance()));
                    UserPrefs.setRealBalance(AppUtils.stripTrailingZeros(data.getRealBalance()));
                    UserPrefs.setBonusMoney(AppUtils.stripTrailingZeros(data.getBonusMoney()));
                    UserPrefs.setMinBid(data.getMinBid());
                    UserPrefs.setMaxBid(data.getMaxBid());
                    int feedBackCount = data.getFeedBackCount();
                    // Each count is stored under its own key, and a UserPrefs counter is reset to
                    // -1 alongside it.
                    UserPrefs.withdrawMaxCount = -1;
                    UserPrefs.prefsStore.putValue("feedBackCount", feedBackCount);
                    int compalintCount = data.getComplaintCount();
                    UserPrefs.withdrawNowCount = -1;
                    UserPrefs.prefsStore.putValue("complaintCount", compalintCount);


                    // Stored as false only when activityClosed equals "1"; any other value stores
                    // true.
                    UserPrefs.prefsStore.putValue("isOpenActivity",
                            AppUtils.stringEquals(data.getActivityClosed(), "1") ? Boolean.FALSE : Boolean.TRUE);

                    if(AppUtils.stringEquals(data.getPullNewFlag(), "1")){
                        UserPrefs.setPullNewFlag(true);
                    } else {
                        UserPrefs.setPullNewFlag(false);
                    }

                    // A non-numeric max is stored as an empty string instead of the raw value.
                    if(AppUtils.isNumeric(data.getPullNewMax())) {
                        UserPrefs.setPullNewMax(data.getPullNewMax());
                    } else {
                        UserPrefs.setPullNewMax("");
                    }

                    // Posted only after all pref writes, so subscribers that read UserPrefs see
                    // the new values.
                    BalanceUpdateEntity wrapperBalanceEntity = new BalanceUpdateEntity();
                    bus.post(wrapperBalanceEntity);

                    // totalRebateView
                    final String prefix = getActivity().getResources().getString(R.string.common_money);
                    // A blank total shows the prefix followed by " 0". Otherwise the value passes
                    // through stripTrailingZeros and is joined to the prefix with one space.
                    if(!AppUtils.isBlank(data.getTotalRebate())) {
                        String content = prefix + " " + AppUtils.stripTrailingZeros(data.getTotalRebate());
                        totalRebateView.setText(content);
                    } else {
                        String content = prefix + " " + "0";
                        totalRebateView.setText(content);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * After the base handling it reacts only to the balance tag, whatever eventType is. A back
     * code of "999" posts CloseActivityEntity. When the request was sent with isShowProgress true,
     * contentLayout is hidden and progressLayout and errorView are shown, so the user can tap
     * errorView to retry.
     */
    @Override
    public void handleEvent(String eventType, String apiRequest, Map<String, Object> params) {
        super.handleEvent(eventType, apiRequest, params);
        if(AppUtils.stringEquals(apiRequest, "get_login_balance")) {
            try{
                if(params != null){
                    String requestBackCode = (String)params.get("request_back_code");
                    if(AppUtils.stringEquals("999", requestBackCode)){
                        CloseActivityEntity data = new CloseActivityEntity();
                        bus.post(data);
                    }
                }

                // This reads the flag that requestLoginBalance put into the map. Any exception
                // here is printed and swallowed.
                boolean isShowProgress = (Boolean)params.get("isShowProgress");
                if(isShowProgress){
                    contentLayout.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.VISIBLE);
                    errorView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
