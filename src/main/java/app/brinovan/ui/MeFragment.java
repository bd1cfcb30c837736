/*
 * Shows the account page. It inflates a layout, checks that each required view exists, and wires
 * taps on its rows to other screens, sending logged-out users to the login screen for most of
 * them. refreshUserInfo draws the page from values cached in UserPrefs and, when logged in, asks
 * LuckApi for the VIP configuration under the tag "get_now_vip". handleResult receives that reply,
 * writes its limits, level and end date back into UserPrefs, opens a celebration screen when the
 * level has risen, and redraws the VIP look and the progress row. The refresh runs on resume, on
 * every hide or show, on balance and login events, and after a sign-out is confirmed.
 */
package app.brinovan.ui;

import app.ui.fragment.BaseFragment;
import app.cache.UserPrefs;
import app.ui.binding.DetailPageBinding;
import app.net.api.LuckApi;
import app.util.AppUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.bririno.brinovan.R;
import com.bririno.brinovan.entity.BalanceUpdateEntity;
import com.bririno.brinovan.entity.NowVipEntity;
import com.bririno.brinovan.entity.UpdateLoginEntity;
import com.bririno.brinovan.ui.activity.ComplaintActivity;
import com.bririno.brinovan.ui.activity.CustomerSupportActivity;
import com.bririno.brinovan.ui.activity.DepositActivity;
import com.bririno.brinovan.ui.activity.FAQActivity;
import com.bririno.brinovan.ui.activity.LanguageActivity;
import com.bririno.brinovan.ui.activity.LevelActivity;
import com.bririno.brinovan.ui.activity.LoginActivity;
import com.bririno.brinovan.ui.activity.ModifyPasswordActivity;
import com.bririno.brinovan.ui.activity.ShareActivity;
import com.bririno.brinovan.ui.activity.TransactionActivity;
import com.bririno.brinovan.ui.activity.UpgradeCelebrationActivity;
import com.bririno.brinovan.ui.activity.WithdrawActivity;
import com.bririno.brinovan.ui.view.SignOutDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views are held in public fields so that refreshUserInfo and handleResult can both update them.
 * They are assigned once per view creation in onViewCreated, from binding.
 */
public class MeFragment extends BaseFragment {
    /**
     * Set at the end of onCreateView and null before then; onViewCreated reads every view from it.
     */
    public DetailPageBinding binding;
    public ImageView headImage,vipIcon;
    /**
     * Some names do not match what the views show: nowMoneyText shows the account and accountView
     * shows the VIP level text. Go by what refreshUserInfo and handleResult put in them.
     */
    public TextView accountView,nowMoneyText,balanceText,depositButton,currentRechargeText,nextLevelMoneyText,nextLevelText,validUntilText,complaintRedDot,feedbackRedDot,shareText;
    public RelativeLayout vipLayout;
    public ProgressBar nextLevelProgress;
    /**
     * signOutLayout is a field because refreshUserInfo shows it only while logged in.
     * vipScheduleLayout is a field because the logged-out branch hides it and only handleResult
     * shows it again.
     */
    public LinearLayout vipScheduleLayout,signOutLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment manager attaches the returned root itself.
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        // Always holds the id of the current lookup. After a break it names the view that was
        // absent.
        int missingId;
        //逐个查找布局中的控件，缺少任何一个都抛出异常
        lookup:
        {
            // Each step stores the id before looking it up. The order only decides which missing
            // id gets reported when several are absent.
            missingId = R.id.me_balance;
            TextView meBalance = view.findViewById(missingId);
            if (meBalance == null) break lookup;
            missingId = R.id.me_balance_title;
            TextView meBalanceTitle = view.findViewById(missingId);
            if (meBalanceTitle == null) break lookup;
            missingId = R.id.me_complaint;
            LinearLayout meComplaint = view.findViewById(missingId);
            if (meComplaint == null) break lookup;
            missingId = R.id.me_complaint_red_dot;
            TextView meComplaintRedDot = view.findViewById(missingId);
            if (meComplaintRedDot == null) break lookup;
            missingId = R.id.me_customer_support;
            LinearLayout meCustomerSupport = view.findViewById(missingId);
            if (meCustomerSupport == null) break lookup;
            missingId = R.id.me_customer_support_red_dot;
            TextView meCustomerSupportRedDot = view.findViewById(missingId);
            if (meCustomerSupportRedDot == null) break lookup;
            missingId = R.id.me_deposit;
            TextView meDeposit = view.findViewById(missingId);
            if (meDeposit == null) break lookup;
            missingId = R.id.me_end_money;
            TextView meEndMoney = view.findViewById(missingId);
            if (meEndMoney == null) break lookup;
            missingId = R.id.me_faq;
            LinearLayout meFaq = view.findViewById(missingId);
            if (meFaq == null) break lookup;
            missingId = R.id.me_language;
            LinearLayout meLanguage = view.findViewById(missingId);
            if (meLanguage == null) break lookup;
            missingId = R.id.me_level_status;
            LinearLayout meLevelStatus = view.findViewById(missingId);
            if (meLevelStatus == null) break lookup;
            missingId = R.id.me_level_status2;
            TextView meLevelStatus2 = view.findViewById(missingId);
            if (meLevelStatus2 == null) break lookup;
            missingId = R.id.me_modify_password;
            LinearLayout meModifyPassword = view.findViewById(missingId);
            if (meModifyPassword == null) break lookup;
            missingId = R.id.me_now_money;
            TextView meNowMoney = view.findViewById(missingId);
            if (meNowMoney == null) break lookup;
            missingId = R.id.me_share_tv;
            TextView meShareTv = view.findViewById(missingId);
            if (meShareTv == null) break lookup;
            missingId = R.id.me_sign_out;
            LinearLayout meSignOut = view.findViewById(missingId);
            if (meSignOut == null) break lookup;
            missingId = R.id.me_transaction;
            LinearLayout meTransaction = view.findViewById(missingId);
            if (meTransaction == null) break lookup;
            missingId = R.id.me_tutorials;
            LinearLayout meTutorials = view.findViewById(missingId);
            if (meTutorials == null) break lookup;
            missingId = R.id.me_user_account;
            TextView meUserAccount = view.findViewById(missingId);
            if (meUserAccount == null) break lookup;
            missingId = R.id.me_user_head;
            ImageView meUserHead = view.findViewById(missingId);
            if (meUserHead == null) break lookup;
            missingId = R.id.me_version_name;
            TextView meVersionName = view.findViewById(missingId);
            if (meVersionName == null) break lookup;
            missingId = R.id.me_vip;
            RelativeLayout meVip = view.findViewById(missingId);
            if (meVip == null) break lookup;
            missingId = R.id.me_vip_end_date;
            TextView meVipEndDate = view.findViewById(missingId);
            if (meVipEndDate == null) break lookup;
            missingId = R.id.me_vip_img;
            ImageView meVipImg = view.findViewById(missingId);
            if (meVipImg == null) break lookup;
            missingId = R.id.me_vip_level;
            TextView meVipLevel = view.findViewById(missingId);
            if (meVipLevel == null) break lookup;
            missingId = R.id.me_vip_next_Level;
            TextView meVipNextLevel = view.findViewById(missingId);
            if (meVipNextLevel == null) break lookup;
            missingId = R.id.me_vip_next_Level_money_progress;
            ProgressBar meVipNextLevelMoneyProgress = view.findViewById(missingId);
            if (meVipNextLevelMoneyProgress == null) break lookup;
            missingId = R.id.me_vip_schedule;
            LinearLayout meVipSchedule = view.findViewById(missingId);
            if (meVipSchedule == null) break lookup;
            missingId = R.id.me_withdraw;
            LinearLayout meWithdraw = view.findViewById(missingId);
            if (meWithdraw == null) break lookup;
            // The cast assumes the layout's root is a NestedScrollView. A different root throws
            // ClassCastException here instead of the exception below.
            NestedScrollView root = (NestedScrollView) view;
            // binding has to be assigned before root is returned, because onViewCreated runs after
            // this and reads from it at once.
            binding = new DetailPageBinding(root, meBalance, meBalanceTitle, meComplaint, meComplaintRedDot,
                    meCustomerSupport, meCustomerSupportRedDot, meDeposit, meEndMoney, meFaq, meLanguage,
                    meLevelStatus, meLevelStatus2, meModifyPassword, meNowMoney, meShareTv, meSignOut,
                    meTransaction, meTutorials, meUserAccount, meUserHead, meVersionName, meVip, meVipEndDate,
                    meVipImg, meVipLevel, meVipNextLevel, meVipNextLevelMoneyProgress, meVipSchedule, meWithdraw);
            return root;
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name, so a missing me_vip gives a message ending in "id/me_vip".
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
    @Override
    public void handleEvent(String type, String tag, Map<String,Object> params){
        super.handleEvent(type,tag,params);
    }
    //余额变化刷新用户信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void balanceUpdateEntity(BalanceUpdateEntity entity){
        // EventBus delivers this on the main thread, so refreshUserInfo can change views directly.
        refreshUserInfo();
    }
    //账号切换
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateLoginEntity(UpdateLoginEntity entity){
        // The sign-out confirm below posts this event and also calls refreshUserInfo itself.
        refreshUserInfo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs for both hiding and showing. Each switch redraws from the cache and, when logged
        // in, sends another VIP request.
        refreshUserInfo();
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        // Refreshes before super.onResume on every resume, so coming back from a started screen
        // such as login or deposit redraws the page.
        refreshUserInfo();
        super.onResume();
    }
    @Override
    public <T> void handleResult(T result, String tag, Map<String,Object> params) {
        // The loading dialog is dismissed for every result, whatever its tag.
        AppUtils.dismissDialog();
        // Only the reply to the request sent in refreshUserInfo is handled. Results with other
        // tags are ignored after the dismiss.
        if(AppUtils.stringEquals(tag, "get_now_vip")){
            // Any exception in this branch is printed and ends the update at that point, for
            // example a level string that fails to parse or a null activity. Prefs already written
            // before the throw stay written.
            try {
                if(result instanceof NowVipEntity){
                    NowVipEntity entity = (NowVipEntity) result;
                    if(entity.getData() != null){
                        NowVipEntity.Data data = entity.getData();
                        // Read from the activity's resources, so a detached fragment fails here,
                        // inside the try.
                        String money_unit = getActivity().getResources().getString(R.string.common_money);
                        // The stored level and end date are read before this reply overwrites them
                        // further down, so the check compares old values with new ones.
                        String nowLevel = UserPrefs.getVipLevel();
                        String newLevel = data.getVipLevel();
                        String nowTime = UserPrefs.getVipEndDate();
                        String newTime = data.getVipEndDate();
                        // No celebration unless both end dates are non-blank. The first reply
                        // after a blank stored end date only stores values.
                        if (!AppUtils.isBlank(nowTime) && !AppUtils.isBlank(newTime)) {
                            if (AppUtils.isNumeric(nowLevel) && AppUtils.isNumeric(newLevel)) {
                                double nowLevelDouble = Double.parseDouble(nowLevel);
                                double newLevelDouble = Double.parseDouble(newLevel);
                                // Levels are compared as numbers. Stored "2" and new "3" give 3.0
                                // > 2.0 and open the screen. "3" against "3", a lower level, or a
                                // non-numeric level opens nothing.
                                if (newLevelDouble > nowLevelDouble) {
                                    //升级
                                    Intent intent = new Intent(getActivity(), UpgradeCelebrationActivity.class);
                                    // The new end date and level travel as string extras named
                                    // data_time and data_level.
                                    intent.putExtra("data_time", newTime);
                                    intent.putExtra("data_level", newLevel);
                                    startActivity(intent);
                                }
                            }
                        }
                        // the new level is stored after the comparison, so one rise opens the celebration once
                        UserPrefs.vipLevel = "";
                        UserPrefs.prefsStore.putValue("vipLevel", AppUtils.isBlank(newLevel) ? "" : newLevel);
                        //最小投注金额数
                        if(!AppUtils.isBlank(data.getBidMinAmount())){
                            UserPrefs.setBidMinAmount(data.getBidMinAmount());
                        }else{
                            UserPrefs.setBidMinAmount("");
                        }
                        //最大投注金额数
                        if(!AppUtils.isBlank(data.getBidMaxAmount())){
                            UserPrefs.setBidMaxAmount(data.getBidMaxAmount());
                        }else{
                            UserPrefs.setBidMaxAmount("");
                        }
                        //最小提现金额数
                        if(!AppUtils.isBlank(data.getWithdrawMinAmount())){
                            UserPrefs.setWithdrawMinAmount(data.getWithdrawMinAmount());
                        }else{
                            UserPrefs.setWithdrawMinAmount("");
                        }
                        //最大提现金额数
                        if(!AppUtils.isBlank(data.getWithdrawMaxAmount())){
                            UserPrefs.setWithdrawMaxAmount(data.getWithdrawMaxAmount());
                        }else{
                            UserPrefs.setWithdrawMaxAmount("");
                        }
                        //最多提现次数
                        if(!AppUtils.isBlank(data.getWithdrawMaxCount())){
                            UserPrefs.setWithdrawMaxCount(data.getWithdrawMaxCount());
                        }else{
                            UserPrefs.setWithdrawMaxCount("");
                        }
                        //已提现次数
                        if(!AppUtils.isBlank(data.getWithdrawNowCount())){
                            UserPrefs.setWithdrawNowCount(data.getWithdrawNowCount());
                        }else{
                            UserPrefs.setWithdrawNowCount("");
                        }
                        //已提现手续费
                        if(!AppUtils.isBlank(data.getHaveHandleFee())){
                            UserPrefs.setHaveHandleFee(data.getHaveHandleFee());
                        }else{
                            UserPrefs.setHaveHandleFee("");
                        }
                        //结束时间
                        if(!AppUtils.isBlank(data.getVipEndDate())){
                            // Written only after nowTime was read above; the level check depends
                            // on that order.
                            UserPrefs.setVipEndDate(data.getVipEndDate());
                        }else{
                            UserPrefs.setVipEndDate("");
                        }
                        // Shown first; the switch below can hide it again.
                        vipLayout.setVisibility(View.VISIBLE);
                        // The label comes from getVipLevelTxt, not from this reply. A blank value
                        // shows "--".
                        if (!AppUtils.isBlank(UserPrefs.getVipLevelTxt())) {
                            accountView.setText(UserPrefs.getVipLevelTxt());
                        } else {
                            accountView.setText("--");
                        }
                        // The look is chosen from the stored level, which this response has
                        // just written. Only "0" to "5" have
                        // drawables. Any other value, or a blank one, hides the VIP row and falls
                        // back to the plain head image.
                        if(!AppUtils.isBlank(UserPrefs.getVipLevel())){
                            switch (UserPrefs.getVipLevel()){
                                case "0":
                                    headImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.me_head_basic_img));
                                    vipIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.me_besic_icon));
                                    accountView.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.bg_vip_basic));
                                break;
                                case "1":
                                    headImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.me_head_bronze_img));
                                    vipIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.me_bronze_icon));
                                    accountView.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.bg_vip_bronze));
                                break;
                                case "2":
                                    headImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.me_head_silver_img));
                                    vipIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.me_silver_icon));
                                    accountView.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.bg_vip_silver));
                                break;
                                case "3":
                                    headImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.me_head_gold_img));
                                    vipIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.me_gold_icon));
                                    accountView.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.bg_vip_gold));
                                break;
                                case "4":
                                    headImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.me_head_platinum_img));
                                    vipIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.me_platinum_icon));
                                    accountView.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.bg_vip_platinum));
                                break;
                                case "5":
                                    headImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.me_head_diamond_img));
                                    vipIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.me_diamond_icon));
                                    accountView.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.bg_vip_diamond));
                                break;
                                default:
                                    vipLayout.setVisibility(View.GONE);
                                    headImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.me_icon_head));
                                break;
                            }
                        }else{
                            vipLayout.setVisibility(View.GONE);
                            headImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.me_icon_head));
                        }
                        // Only this reply shows the schedule row. The logged-out branch of
                        // refreshUserInfo hides it, so after a login it stays hidden until a reply
                        // arrives.
                        vipScheduleLayout.setVisibility(View.VISIBLE);
                        // With a max deposit of zero or less, the bar and its target label are
                        // hidden and currentRechargeText keeps whatever it last showed.
                        if (data.getMaxDeposit() > 0) {
                            nextLevelProgress.setVisibility(View.VISIBLE);
                            nextLevelMoneyText.setVisibility(View.VISIBLE);
                            // Labels show the amount divided by 100 at two decimals with trailing
                            // zeros stripped, while the bar uses the raw values. For example, max
                            // 150000 and toMoney 45000 fill the bar to 45000 of 150000, which is
                            // 30 percent.
                            String nextLevelMoneyAmount = AppUtils.divideDouble(data.getMaxDeposit(), 100, 2);
                            nextLevelMoneyText.setText(money_unit + " " + AppUtils.stripTrailingZeros(nextLevelMoneyAmount));
                            // parseIntSafe is given the value's text form, and the bar's max and
                            // progress must be on the same scale for the fill to be right.
                            nextLevelProgress.setMax(AppUtils.parseIntSafe(String.valueOf(data.getMaxDeposit())));
                            // A negative toMoney empties the bar and clears the current-recharge
                            // text. Zero still passes and is shown.
                            if (data.getToMoney() >= 0) {
                                String nowMoneyAmount = AppUtils.divideDouble(data.getToMoney(), 100, 2);
                                currentRechargeText.setText(getActivity().getResources().getString(R.string.me_the_current_recharge_is) + " " + money_unit + " " + AppUtils.stripTrailingZeros(nowMoneyAmount));
                                nextLevelProgress.setProgress(AppUtils.parseIntSafe(String.valueOf(data.getToMoney())));
                            } else {
                                nextLevelProgress.setProgress(0);
                                currentRechargeText.setText("");
                            }
                        } else {
                            nextLevelProgress.setVisibility(View.GONE);
                            nextLevelMoneyText.setVisibility(View.GONE);
                        }
                        // Both texts below get their localized label as a prefix, and are cleared
                        // when the reply has no value.
                        if(!AppUtils.isBlank(data.getVipEndDate())){
                            validUntilText.setText(getActivity().getResources().getString(R.string.me_valid_until) + " " + data.getVipEndDate());
                        }else{
                            validUntilText.setText("");
                        }
                        if(!AppUtils.isBlank(data.getNextLevel())){
                            nextLevelText.setText(getActivity().getResources().getString(R.string.me_next_level) + " " + data.getNextLevel());
                        }else{
                            nextLevelText.setText("");
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // binding is non-null only if onCreateView returned normally.
        headImage = binding.buttonIcon;
        nowMoneyText = binding.rowValueTwo;
        // Views that only need a listener stay local. The rest are fields that refreshUserInfo and
        // handleResult update later.
        TextView levelStatusText = binding.rowTitleOne;
        balanceText = binding.cardTitle;
        depositButton = binding.statusDate;
        vipLayout = binding.countdownLayout;
        accountView = binding.elapsed;
        vipIcon = binding.bottomIcon;
        vipScheduleLayout = binding.progressAmounts;
        validUntilText = binding.countdownText;
        nextLevelText = binding.progressTitle;
        nextLevelProgress = binding.progress;
        currentRechargeText = binding.rowValueOne;
        nextLevelMoneyText = binding.created;
        shareText = binding.rowTitleTwo;
        LinearLayout bottomLayout = binding.progressPercentages;
        TextView tvVersion = binding.rowValueThree;
        LinearLayout complaint = binding.cardContainer;
        LinearLayout levelStatus = binding.rowLayoutTwo;
        LinearLayout transaction = binding.rowLayoutFive;
        LinearLayout modifyPassword = binding.rowLayoutThree;
        LinearLayout tutorials = binding.rowLayoutSix;
        LinearLayout faq = binding.dataRow;
        // feedbackRedDot and complaintRedDot are badges whose counts refreshUserInfo fills in.
        feedbackRedDot = binding.contentLabel;
        LinearLayout customerSupport = binding.cardBodyOne;
        complaintRedDot = binding.cardSubtitle;
        LinearLayout language = binding.rowLayoutOne;
        signOutLayout = binding.rowLayoutFour;
        tvVersion.setText(getActivity().getResources().getString(R.string.me_version) + "1.0.2");
        //充值或登录
        depositButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // notClickedWithin500ms() returns false for a click it treats as too quick, and the
                // handler then does nothing. Every handler except the cancel button uses this
                // guard.
                if (!AppUtils.notClickedWithin500ms()) return;
                // While logged out, refreshUserInfo sets this button's text to log in, and this
                // branch makes it open the login screen.
                if(UserPrefs.isLoggedIn()){
                    openActivity(DepositActivity.class);
                }else{
                    openActivity(LoginActivity.class);
                }
            }
        });
        //分享
        shareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.notClickedWithin500ms()) return;
                if(UserPrefs.isLoggedIn()){
                    openActivity(ShareActivity.class);
                }else{
                    openActivity(LoginActivity.class);
                }
            }
        });
        // The level text and the level row both open LevelActivity.
        levelStatusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.notClickedWithin500ms()) return;
                if(UserPrefs.isLoggedIn()){
                    openActivity(LevelActivity.class);
                }else{
                    openActivity(LoginActivity.class);
                }
            }
        });
        levelStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.notClickedWithin500ms()) return;
                if(UserPrefs.isLoggedIn()){
                    openActivity(LevelActivity.class);
                }else{
                    openActivity(LoginActivity.class);
                }
            }
        });
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.notClickedWithin500ms()) return;
                if(UserPrefs.isLoggedIn()){
                    openActivity(WithdrawActivity.class);
                }else{
                    openActivity(LoginActivity.class);
                }
            }
        });
        //充提记录
        transaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.notClickedWithin500ms()) return;
                if(UserPrefs.isLoggedIn()){
                    // The intent carries jump_tag "deposit_list" for TransactionActivity.
                    Intent intent = new Intent(getActivity(), TransactionActivity.class);
                    intent.putExtra("jump_tag", "deposit_list");
                    startActivity(intent);
                }else{
                    openActivity(LoginActivity.class);
                }
            }
        });
        //修改密码
        modifyPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.notClickedWithin500ms()) return;
                if(UserPrefs.isLoggedIn()){
                    openActivity(ModifyPasswordActivity.class);
                }else{
                    openActivity(LoginActivity.class);
                }
            }
        });
        //教程
        tutorials.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.notClickedWithin500ms();
            }
        });
        //FAQ
        faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.notClickedWithin500ms()) return;
                if(UserPrefs.isLoggedIn()){
                    openActivity(FAQActivity.class);
                }else{
                    openActivity(LoginActivity.class);
                }
            }
        });
        customerSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.notClickedWithin500ms()) return;
                if(UserPrefs.isLoggedIn()){
                    openActivity(CustomerSupportActivity.class);
                }else{
                    openActivity(LoginActivity.class);
                }
            }
        });
        complaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.notClickedWithin500ms()) return;
                if(UserPrefs.isLoggedIn()){
                    openActivity(ComplaintActivity.class);
                }else{
                    openActivity(LoginActivity.class);
                }
            }
        });
        language.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.notClickedWithin500ms()) return;
                // The language screen opens whether or not the user is logged in.
                openActivity(LanguageActivity.class);
            }
        });

        signOutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.notClickedWithin500ms()) return;
                // A new dialog is made on each tap. Both listeners capture this local, which is
                // how each one dismisses it.
                SignOutDialog dialog = SignOutDialog.newInstance();
                dialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The guard runs again here. A confirm tap it treats as too quick is
                        // dropped, and the dialog stays open.
                        if (!AppUtils.notClickedWithin500ms()) return;
                        // Stored login data is cleared first, so the posted event and the direct
                        // refresh both see the logged-out state.
                        UserPrefs.clearLoginData();
                        bus.post(new UpdateLoginEntity());
                        refreshUserInfo();
                        // The dialog is dismissed only after the refresh, so the page behind it
                        // has already switched to its logged-out layout.
                        dialog.dismiss();
                    }
                });
                dialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel only closes the dialog; login data is untouched.
                        dialog.dismiss();
                    }
                });
                dialog.show(getFragmentManager(), "");
            }
        });
    }
    //刷新用户信息
    public final void refreshUserInfo(){
        // UserPrefs.isLoggedIn() decides between the logged-in and logged-out layouts here and in
        // every click handler.
        String money_unit = getActivity().getResources().getString(R.string.common_money);
        // While logged in, the page is drawn from cached values at once. The request below redraws
        // the VIP parts through handleResult when its reply arrives.
        if(UserPrefs.isLoggedIn()) {
            // Sent with an empty parameter map. Its tag must match the one handleResult checks.
            LuckApi.getVipConfig(this, new HashMap<>(), "get_now_vip");
            if(!AppUtils.isBlank(UserPrefs.getAccount())){
                // nowMoneyText shows the stored account, or nothing when it is blank.
                nowMoneyText.setText(UserPrefs.getAccount());
            }else{
                nowMoneyText.setText("");
            }
            // The real balance is shown as stored only when it parses above zero. "12.5" shows as
            // the unit and 12.5, while "0.00" or "-3" show the unit and 0.
            if (!AppUtils.isBlank(UserPrefs.getRealBalance()) && AppUtils.parseDoubleSafe(UserPrefs.getRealBalance())>0) {
                balanceText.setText(money_unit + " " + UserPrefs.getRealBalance());
            } else {
                balanceText.setText(money_unit + " " + "0");
            }
            depositButton.setText(getActivity().getResources().getString(R.string.common_deposit));
            // Same look selection as in handleResult, but from the cached level, so the page has
            // its VIP look before any reply.
            vipLayout.setVisibility(View.VISIBLE);
            if (!AppUtils.isBlank(UserPrefs.getVipLevelTxt())) {
                accountView.setText(UserPrefs.getVipLevelTxt());
            } else {
                accountView.setText("--");
            }
            if(!AppUtils.isBlank(UserPrefs.getVipLevel())){
                switch (UserPrefs.getVipLevel()){
                case "0":
                    headImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.me_head_basic_img));
                    vipIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.me_besic_icon));
                    accountView.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.bg_vip_basic));
                    break;
                case "1":
                    headImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.me_head_bronze_img));
                    vipIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.me_bronze_icon));
                    accountView.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.bg_vip_bronze));
                    break;
                case "2":
                    headImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.me_head_silver_img));
                    vipIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.me_silver_icon));
                    accountView.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.bg_vip_silver));
                    break;
                case "3":
                    headImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.me_head_gold_img));
                    vipIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.me_gold_icon));
                    accountView.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.bg_vip_gold));
                    break;
                case "4":
                    headImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.me_head_platinum_img));
                    vipIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.me_platinum_icon));
                    accountView.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.bg_vip_platinum));
                    break;
                case "5":
                    headImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.me_head_diamond_img));
                    vipIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.me_diamond_icon));
                    accountView.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.bg_vip_diamond));
                    break;
                default:
                    vipLayout.setVisibility(View.GONE);
                    headImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.me_icon_head));
                    break;
                }
            }else{
                vipLayout.setVisibility(View.GONE);
                headImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.me_icon_head));
            }
            // A negative in-memory count means it has not been loaded yet. It is read from the
            // store's "feedBackCount" key with -1 as default, so a missing key leaves it negative
            // and the badge hidden.
            if(UserPrefs.withdrawMaxCount < 0) {
                UserPrefs.withdrawMaxCount = UserPrefs.prefsStore.prefs.getInt("feedBackCount", -1);
            }
            int canUseCount = UserPrefs.withdrawMaxCount;
            // The badge shows the number only for a count above zero; zero and -1 both hide it.
            if (canUseCount > 0) {
                feedbackRedDot.setVisibility(View.VISIBLE);
                feedbackRedDot.setText("" + canUseCount);
            }else{
                feedbackRedDot.setVisibility(View.GONE);
            }
            // Loaded the same lazy way, from the store's "complaintCount" key with -1 as default.
            if(UserPrefs.withdrawNowCount < 0) {
                UserPrefs.withdrawNowCount = UserPrefs.prefsStore.prefs.getInt("complaintCount", -1);
            }
            int hasUseCount = UserPrefs.withdrawNowCount;
            if (hasUseCount > 0) {
                complaintRedDot.setVisibility(View.VISIBLE);
                complaintRedDot.setText("" + hasUseCount);
            }else{
                complaintRedDot.setVisibility(View.GONE);
            }
            // Sign-out is offered only while logged in; the other branch hides it.
            signOutLayout.setVisibility(View.VISIBLE);
        }else{
            // Logged out: the demo balance replaces the real one under the same positive-only
            // rule, and each part that needs an account is hidden.
            nowMoneyText.setText("");
            if (!AppUtils.isBlank(UserPrefs.getDemoBalance()) && AppUtils.parseDoubleSafe(UserPrefs.getDemoBalance())>0) {
                balanceText.setText(money_unit + " " + UserPrefs.getDemoBalance());
            } else {
                balanceText.setText(money_unit + " " + "0");
            }
            headImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.me_icon_head));
            vipLayout.setVisibility(View.GONE);
            vipScheduleLayout.setVisibility(View.GONE);
            // The deposit button becomes the login button, and its handler opens LoginActivity in
            // this state.
            depositButton.setText(getActivity().getResources().getString(R.string.log_in));
            feedbackRedDot.setVisibility(View.GONE);
            complaintRedDot.setVisibility(View.GONE);
            signOutLayout.setVisibility(View.GONE);
        }
        // Runs in both states. The share text shows only when the stored flag is true and
        // getPullNewMax is numeric and above zero; every other case hides it.
        boolean isShowPullNew = UserPrefs.prefsStore.prefs.getBoolean("isPullNewFlag", false);
        if(isShowPullNew){
            String pullNewMax = UserPrefs.getPullNewMax();
            if(AppUtils.isNumeric(pullNewMax)){
                if(AppUtils.parseDoubleSafe(pullNewMax)>0){
                    shareText.setVisibility(View.VISIBLE);
                    String laxinOne = getActivity().getResources().getString(R.string.laxin_in_one);
                    String laxinTwo = getActivity().getResources().getString(R.string.laxin_in_two);
                    String laxinThree = getActivity().getResources().getString(R.string.laxin_in_three);
                    // For example, pullNewMax "50" gives laxinOne + "50" + " " + laxinTwo.
                    // laxinThree is not added to the text; it is only passed to highlightText
                    // along with the color.
                    String result = laxinOne + pullNewMax + " " + laxinTwo;
                    CharSequence ssb = AppUtils.highlightText(getActivity(),result,laxinThree,R.color.color_4BD416,0,0);
                    shareText.setText(ssb);
                }else{
                    shareText.setVisibility(View.GONE);
                }
            }else{
                shareText.setVisibility(View.GONE);
            }
        }else{
            shareText.setVisibility(View.GONE);
        }
    }
}
