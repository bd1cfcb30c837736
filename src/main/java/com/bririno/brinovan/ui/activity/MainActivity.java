/*
 * Hosts the app's main tabbed screen. A radio group switches among five fragments that are created
 * on first use, and the rank and activity tabs are gated behind a login check. A six-step guide
 * overlay appears on first use. On each resume it fetches either the logged-in balance or the
 * guest balance, the guest form keyed by a generated dummy id and an Adjust attribution channel;
 * when logged in it also fetches the VIP config. handleResult writes the replies into UserPrefs
 * and posts bus events, and handleEvent re-requests failures after a delay. Bus subscribers switch
 * tabs, refresh balances, count unread bet results and, 65 seconds after an order ends, query its
 * result and show it in a dialog.
 */
package com.bririno.brinovan.ui.activity;

import org.greenrobot.eventbus.Subscribe;

import app.ui.fragment.BaseActivity;
import app.ui.binding.TradeMainBinding;
import app.brinovan.ui.ActivityFragment;
import app.brinovan.ui.MeFragment;
import brinovan.client.core.ui.fragment.RankFragment;
import app.brinovan.ui.TradeFragment;
import app.brinovan.ui.TradeHistoryFragment;
import app.net.api.LuckApi;
import app.cache.UserPrefs;
import app.util.AppUtils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.bririno.brinovan.R;
import com.bririno.brinovan.entity.ActivityFragmentUpdateEntity;
import com.bririno.brinovan.entity.BalanceUpdateEntity;
import com.bririno.brinovan.entity.BetBalanceUpdateEntity;
import com.bririno.brinovan.entity.CloseActivityEntity;
import com.bririno.brinovan.entity.CloseGuidePageEntity;
import com.bririno.brinovan.entity.DemoHistoryItemUpdateEntity;
import com.bririno.brinovan.entity.JumpActivityEntity;
import com.bririno.brinovan.entity.LoginBalanceEntity;
import com.bririno.brinovan.entity.NowVipEntity;
import com.bririno.brinovan.entity.OrderEndEntity;
import com.bririno.brinovan.entity.RealHistoryItemUpdateEntity;
import com.bririno.brinovan.entity.RedDotAddEntity;
import com.bririno.brinovan.entity.SingleBetResultEntity;
import com.bririno.brinovan.entity.ToTradeEntity;
import com.bririno.brinovan.entity.UnLoginBalanceEntity;
import com.bririno.brinovan.entity.UpdateLoginEntity;
import com.bririno.brinovan.entity.UpdateVipEntity;
import com.bririno.brinovan.ui.view.SingleBetResultDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity {

    /**
     * Binding built by hand in onCreate from views looked up in activity_main; the button, dot and
     * guide-panel fields below are read out of it.
     */
    public TradeMainBinding mainViews;

    /** 切换transaction */
    public FragmentTransaction transaction;
    /** 当前显示的fragment */
    public String currentTab = "";
    /** 记录是否已点击过一次退出 */
    public boolean exitPending = false;

    /** Fragment使用情况 */
    public TradeFragment tradeFragment;
    /**
     * Each fragment field stays null until its tab is first chosen; the tab listener then creates
     * and adds it once, and afterwards only shows or hides that same instance.
     */
    public TradeHistoryFragment historyFragment;
    public ActivityFragment activityFragment;
    public RankFragment rankFragment;
    public MeFragment meFragment;

    /** 定义按钮 */
    public RadioButton activityButton;
    public RadioButton tradeButton;

    /** 我的红点 */
    public TextView meRedDot;
    /** trade红点 */
    public TextView tradeRedDot;
    /** 红点未读数 */
    public int unreadCount = 0;

    /** 新手引导一 */
    public RelativeLayout noviceOneLayout;
    /** 新手引导二 */
    public LinearLayout noviceTwoLayout;
    /** 新手引导三 */
    public LinearLayout noviceThreeLayout;
    /** 新手引导四 */
    public LinearLayout noviceFourLayout;
    /** 新手引导五 */
    public LinearLayout noviceFiveLayout;
    /** 新手引导六 */
    public LinearLayout noviceSixLayout;

    /**
     * Built with the no-argument constructor, so it binds to the looper of the thread creating the
     * activity, the main thread. handleMessage acts only on what 111, the end of the back-press
     * window. The delayed Runnables posted here for retries and order-end queries run through
     * their own callbacks and never reach this switch, which is why onDestroy clears everything on
     * this handler.
     */
    @SuppressLint("HandlerLeak")
    public Handler exitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 111:
                    exitPending = false;
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        // The delayed retries and the order-end query stop with the screen.
        exitHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Inflates and checks the layout, wires the tab listener, selects the default tab and sets up
     * the guide panels. The listener must be set before the first setChecked call below, or no
     * fragment would be shown at start.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_main, null, false);
        FrameLayout mainFrame = (FrameLayout) rootView.findViewById(R.id.main_fl);
        RadioGroup mainGroup = (RadioGroup) rootView.findViewById(R.id.main_rg);
        TextView meDotView = (TextView) rootView.findViewById(R.id.me_red_dot);
        LinearLayout noviceFive = (LinearLayout) rootView.findViewById(R.id.novice_five_ll);
        LinearLayout noviceFour = (LinearLayout) rootView.findViewById(R.id.novice_four_ll);
        RelativeLayout noviceOne = (RelativeLayout) rootView.findViewById(R.id.novice_one_ll);
        LinearLayout noviceSix = (LinearLayout) rootView.findViewById(R.id.novice_six_ll);
        LinearLayout noviceThree = (LinearLayout) rootView.findViewById(R.id.novice_three_ll);
        LinearLayout noviceTwo = (LinearLayout) rootView.findViewById(R.id.novice_two_ll);
        RadioButton activityRadio = (RadioButton) rootView.findViewById(R.id.rb_activity);
        RadioButton historyRadio = (RadioButton) rootView.findViewById(R.id.rb_history);
        RadioButton meRadio = (RadioButton) rootView.findViewById(R.id.rb_me);
        RadioButton rankRadio = (RadioButton) rootView.findViewById(R.id.rb_rank);
        RadioButton tradeRadio = (RadioButton) rootView.findViewById(R.id.rb_trade);
        TextView tradeDotView = (TextView) rootView.findViewById(R.id.trade_red_dot);
        // 检查布局中必需的控件，缺少第一个即报错
        int missingId = 0;
        // The checks run in a fixed order and stop at the first null view, so the exception names
        // only that id even if several are missing. missingId staying 0 means all fifteen lookups
        // succeeded, since Android resource ids are never 0.
        if (mainFrame == null) {
            missingId = R.id.main_fl;
        } else if (mainGroup == null) {
            missingId = R.id.main_rg;
        } else if (meDotView == null) {
            missingId = R.id.me_red_dot;
        } else if (noviceFive == null) {
            missingId = R.id.novice_five_ll;
        } else if (noviceFour == null) {
            missingId = R.id.novice_four_ll;
        } else if (noviceOne == null) {
            missingId = R.id.novice_one_ll;
        } else if (noviceSix == null) {
            missingId = R.id.novice_six_ll;
        } else if (noviceThree == null) {
            missingId = R.id.novice_three_ll;
        } else if (noviceTwo == null) {
            missingId = R.id.novice_two_ll;
        } else if (activityRadio == null) {
            missingId = R.id.rb_activity;
        } else if (historyRadio == null) {
            missingId = R.id.rb_history;
        } else if (meRadio == null) {
            missingId = R.id.rb_me;
        } else if (rankRadio == null) {
            missingId = R.id.rb_rank;
        } else if (tradeRadio == null) {
            missingId = R.id.rb_trade;
        } else if (tradeDotView == null) {
            missingId = R.id.trade_red_dot;
        }
        if (missingId != 0) {
            // getResourceName turns the numeric id into its full resource name, so the message
            // names the missing view rather than a bare number.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        }
        // The cast assumes the root of activity_main is a RelativeLayout; any other root type
        // throws ClassCastException here instead of a missing-view error.
        RelativeLayout rootLayout = (RelativeLayout) rootView;
        mainViews = new TradeMainBinding(rootLayout, mainFrame, mainGroup, meDotView,
                noviceFive, noviceFour, noviceOne, noviceSix, noviceThree,
                noviceTwo, activityRadio, historyRadio, meRadio, rankRadio,
                tradeRadio, tradeDotView);
        setContentView(rootLayout);
        /* 添加UI操作 处理 */
        activityButton = mainViews.radioOne;
        // Activity and trade buttons are kept as fields because the bus subscribers below check
        // them; the me and history buttons stay locals that the tab listener captures to restore
        // the previous tab.
        tradeButton = mainViews.radioFive;
        RadioButton rankButton = mainViews.radioFour;
        RadioButton tradeHistoryButton = mainViews.radioTwo;
        RadioButton meButton = mainViews.radioThree;
        RadioGroup mRadioGroup = mainViews.tabGroup;
        meRedDot = mainViews.titleText;
        tradeRedDot = mainViews.footerText;
        noviceOneLayout = mainViews.panelLayout;
        noviceTwoLayout = mainViews.fifthPanel;
        noviceThreeLayout = mainViews.fourthPanel;
        noviceFourLayout = mainViews.secondPanel;
        noviceFiveLayout = mainViews.firstPanel;
        noviceSixLayout = mainViews.thirdPanel;
        /* 添加RadioGroup的点击事件 */
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                FragmentManager manager = getSupportFragmentManager();
                // A new transaction is opened on every check change and stored in the shared
                // field, because showFragment reads it from there and commits it. A branch that
                // never calls showFragment leaves this transaction uncommitted.
                transaction = manager.beginTransaction();
                // Every fragment that exists is hidden first, so after the commit the chosen tab's
                // fragment is the only one visible.
                if (activityFragment != null) {
                    transaction.hide(activityFragment);
                }
                if (tradeFragment != null) {
                    transaction.hide(tradeFragment);
                }
                if (rankFragment != null) {
                    transaction.hide(rankFragment);
                }
                if (historyFragment != null) {
                    transaction.hide(historyFragment);
                }
                if (meFragment != null) {
                    transaction.hide(meFragment);
                }
                // Each branch sets currentTab only once its tab is actually shown, which the login
                // fallback relies on to find the tab to return to.
                switch (checkedId) {
                    // 首页
                    case R.id.rb_trade://交易
                        currentTab = "trade";
                        // First visit creates the fragment with an empty argument Bundle and adds
                        // it to main_fl (isAdd true); later visits pass false, so the same
                        // instance is shown and never added twice.
                        if (tradeFragment == null) {
                            Bundle bundle = new Bundle();
                            tradeFragment = new TradeFragment();
                            tradeFragment.setArguments(bundle);
                            showFragment(MainActivity.this, tradeFragment, true);
                        } else {
                            showFragment(MainActivity.this, tradeFragment, false);
                        }
                        break;
                    // 个人中心
                    case R.id.rb_me://我
                        currentTab = "me";
                        if (meFragment == null) {
                            Bundle bundle = new Bundle();
                            meFragment = new MeFragment();
                            meFragment.setArguments(bundle);
                            showFragment(MainActivity.this, meFragment, true);
                        } else {
                            showFragment(MainActivity.this, meFragment, false);
                        }
                        break;
                    // The rank and activity tabs need the isLoggedIn() check, used here as the
                    // logged-in test. The other three tabs open without it.
                    case R.id.rb_rank://排行榜
                        // 登录判断
                        if (UserPrefs.isLoggedIn()) {
                            currentTab = "rank";
                            if (rankFragment == null) {
                                Bundle bundle = new Bundle();
                                rankFragment = new RankFragment();
                                rankFragment.setArguments(bundle);
                                showFragment(MainActivity.this, rankFragment, true);
                            } else {
                                showFragment(MainActivity.this, rankFragment, false);
                            }
                            break;
                        } else {
                            // When the login check fails the rank tab is not shown. The login
                            // screen opens and the tab named by currentTab is checked again. That
                            // call re-enters this listener, opens a fresh transaction and shows
                            // that tab. The transaction opened above for this call is replaced in
                            // the field without being committed.
                            openActivity(LoginActivity.class);
                            // 跳过
                            switch (currentTab)  {
                                // Only me and history are matched. Any other currentTab falls to
                                // the default and reselects trade: an empty string when nothing is
                                // shown yet, trade itself, or rank or activity left from an
                                // earlier logged-in visit.
                                case "me" :
                                    meButton.setChecked(true);
                                    break;
                                case "history" :
                                    tradeHistoryButton.setChecked(true);
                                    break;
                                default :
                                    tradeButton.setChecked(true);
                                    break;
                            }
                            break;
                        }
                    // The history tab has no login check and is created and shown the same way as
                    // trade and me.
                    case R.id.rb_history://交易历史记录
                        currentTab = "history";
                        if (historyFragment == null) {
                            Bundle bundle = new Bundle();
                            historyFragment = new TradeHistoryFragment();
                            historyFragment.setArguments(bundle);
                            showFragment(MainActivity.this, historyFragment, true);
                        } else {
                            showFragment(MainActivity.this, historyFragment, false);
                        }
                        break;
                    case R.id.rb_activity://活动
                        // 登录判断
                        if (UserPrefs.isLoggedIn()) {
                            currentTab = "activity";
                            if (activityFragment == null) {
                                Bundle bundle = new Bundle();
                                activityFragment = new ActivityFragment();
                                activityFragment.setArguments(bundle);
                                showFragment(MainActivity.this, activityFragment, true);
                            } else {
                                showFragment(MainActivity.this, activityFragment, false);
                            }
                            break;
                        } else {
                            // Same fallback as the rank tab: open LoginActivity, then reselect the
                            // tab named by currentTab through this listener.
                            openActivity(LoginActivity.class);
                            // 跳过
                            switch (currentTab)  {
                                case "me" :
                                    meButton.setChecked(true);
                                    break;
                                case "history" :
                                    tradeHistoryButton.setChecked(true);
                                    break;
                                default :
                                    tradeButton.setChecked(true);
                                    break;
                            }
                            break;
                        }
                }
            }
        });
        // 设置默认（退出登录情况）
        tradeHistoryButton.setChecked(true);
        // History is checked before trade, so on start both fragments are created and added, and
        // trade ends up the visible tab with history hidden behind it.
        tradeButton.setChecked(true);
        // 初始化新手指导
        if (UserPrefs.isFirstUse()) {
            // 默认显示第一页引导
            noviceOneLayout.setVisibility(View.VISIBLE);
        } else {
            // The first guide panel appears only when UserPrefs reports first use; the other five
            // are set hidden here whatever that check returns.
            noviceOneLayout.setVisibility(View.GONE);
        }
        noviceTwoLayout.setVisibility(View.GONE);
        noviceThreeLayout.setVisibility(View.GONE);
        noviceFourLayout.setVisibility(View.GONE);
        noviceFiveLayout.setVisibility(View.GONE);
        noviceSixLayout.setVisibility(View.GONE);
        // 设置点击事件
        noviceOneLayout.setOnClickListener(new View.OnClickListener() {
            // Each panel's click hides itself and reveals the next, stepping from the first panel
            // to the sixth. The sixth panel gets no click listener here, so it stays up until a
            // CloseGuidePageEntity arrives.
            @Override
            public void onClick(View v) {
                noviceOneLayout.setVisibility(View.GONE);
                noviceTwoLayout.setVisibility(View.VISIBLE);
                noviceThreeLayout.setVisibility(View.GONE);
                noviceFourLayout.setVisibility(View.GONE);
                noviceFiveLayout.setVisibility(View.GONE);
                noviceSixLayout.setVisibility(View.GONE);
            }
        });
        noviceTwoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noviceOneLayout.setVisibility(View.GONE);
                noviceTwoLayout.setVisibility(View.GONE);
                noviceThreeLayout.setVisibility(View.VISIBLE);
                noviceFourLayout.setVisibility(View.GONE);
                noviceFiveLayout.setVisibility(View.GONE);
                noviceSixLayout.setVisibility(View.GONE);
            }
        });
        noviceThreeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noviceOneLayout.setVisibility(View.GONE);
                noviceTwoLayout.setVisibility(View.GONE);
                noviceThreeLayout.setVisibility(View.GONE);
                noviceFourLayout.setVisibility(View.VISIBLE);
                noviceFiveLayout.setVisibility(View.GONE);
                noviceSixLayout.setVisibility(View.GONE);
            }
        });
        noviceFourLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noviceOneLayout.setVisibility(View.GONE);
                noviceTwoLayout.setVisibility(View.GONE);
                noviceThreeLayout.setVisibility(View.GONE);
                noviceFourLayout.setVisibility(View.GONE);
                noviceFiveLayout.setVisibility(View.VISIBLE);
                noviceSixLayout.setVisibility(View.GONE);
            }
        });
        noviceFiveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noviceOneLayout.setVisibility(View.GONE);
                noviceTwoLayout.setVisibility(View.GONE);
                noviceThreeLayout.setVisibility(View.GONE);
                noviceFourLayout.setVisibility(View.GONE);
                noviceFiveLayout.setVisibility(View.GONE);
                noviceSixLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Starts the balance refresh on every return to this screen, then calls super last.
     */
    @Override
    public void onResume() {
        // 没有虚拟ID时生成一个
        if (AppUtils.isBlank(UserPrefs.getDummyId())) {
            // A random UUID is generated only while getDummyId is blank; the guest balance request
            // below sends getDummyId as virtualId.
            String dummyId = UUID.randomUUID().toString();
            UserPrefs.dummyId = "";
            UserPrefs.prefsStore.putValue("dummyId", dummyId);
        }
        // 登录判断
        if (UserPrefs.isLoggedIn()) {
            // 已登录
            Map<String, Object> params = new HashMap<>();
            // Logged-in users get the real balance with an empty parameter map; the reply or
            // failure comes back in handleResult or handleEvent under the tag get_login_balance.
            LuckApi.getTrueBalance(MainActivity.this, params, "get_login_balance");
        } else {
            // 未登录请求一次
            meRedDot.setVisibility(View.GONE);
            // The me dot is hidden for guests because only the logged-in balance reply ever makes
            // it visible. The channel is the Adjust attribution's tracker name, or None when there
            // is no attribution or the name is blank.
            AdjustAttribution attribution = Adjust.getAttribution();
            String channel = "None";
            if (attribution != null && !AppUtils.isBlank(attribution.trackerName)) {
                channel = attribution.trackerName;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("virtualId", UserPrefs.getDummyId());
            params.put("channel", channel);
            params.put("appCode", "GG_Trade");
            LuckApi.getFalseBalance(MainActivity.this, params, "get_un_login_balance");
        }
        // 判断是否登录请求
        if (UserPrefs.isLoggedIn()) {
            Map<String, Object> params = new HashMap<>();
            // The VIP config is fetched only for logged-in users; its reply drives the upgrade
            // check in handleResult.
            LuckApi.getVipConfig(MainActivity.this, params, "get_now_vip");
        }
        super.onResume();
    }

    /**
     * 显示fragment
     */
    public static void showFragment(MainActivity context, Fragment fragment, boolean isAdd){
        // Precondition: context.transaction must already be open, which the tab listener does just
        // before calling this. Each call commits it, so a second call on the same transaction
        // would throw IllegalStateException.
        if (isAdd){
            context.transaction.add(R.id.main_fl, fragment);
        }
        context.transaction.show(fragment);
        context.transaction.commit();
    }

    /**
     * Success callback for the LuckApi requests made here, dispatched on the tag string passed
     * with each request; unknown tags are ignored. Each branch casts data to its entity and
     * catches every exception, so a malformed reply can leave UserPrefs partly updated, with
     * earlier fields already written.
     */
    @Override
    public <T> void handleResult(T data, String apiType, Map<String, Object> params) {
        if (AppUtils.stringEquals(apiType, "get_login_balance")) {
            try {
                LoginBalanceEntity.Data bean = ((LoginBalanceEntity) data).getData();
                UserPrefs.setDemoBalance(AppUtils.stripTrailingZeros(bean.getDemoBalance()));
                UserPrefs.setRealBalance(AppUtils.stripTrailingZeros(bean.getRealBalance()));
                UserPrefs.setBonusMoney(AppUtils.stripTrailingZeros(bean.getBonusMoney()));
                UserPrefs.setMinBid(bean.getMinBid());
                UserPrefs.setMaxBid(bean.getMaxBid());
                // 交易限制（清除再存储）
                String tradeLimit = bean.getTradeLimit();
                UserPrefs.tradeLimit = "";
                UserPrefs.prefsStore.putValue("tradeLimit", tradeLimit);
                // 订单反馈数
                int feedBackCount = bean.getFeedBackCount();
                UserPrefs.withdrawMaxCount = -1;
                UserPrefs.prefsStore.putValue("feedBackCount", feedBackCount);
                // 订单抱怨数
                int complaintCount = bean.getComplaintCount();
                UserPrefs.withdrawNowCount = -1;
                UserPrefs.prefsStore.putValue("complaintCount", complaintCount);
                // 增加红点
                int totalCount = feedBackCount + complaintCount;
                // The me dot shows the sum of feedback and complaint counts, capped at 99+. For
                // example, 3 and 4 show 7, while 60 and 50 (110) show 99+. A total of zero or
                // below hides the dot.
                if (totalCount > 99) {
                    meRedDot.setVisibility(View.VISIBLE);
                    meRedDot.setText("99+");
                } else if (totalCount <= 0) {
                    meRedDot.setVisibility(View.GONE);
                } else {
                    meRedDot.setVisibility(View.VISIBLE);
                    meRedDot.setText(totalCount + "");
                }
                // pullNewFlag becomes true only for the exact string 1, and any other value gives
                // false. A pullNewMax that is not numeric is stored as an empty string.
                if (AppUtils.stringEquals(bean.getPullNewFlag(), "1")) {
                    UserPrefs.setPullNewFlag(true);
                } else {
                    UserPrefs.setPullNewFlag(false);
                }
                if (AppUtils.isNumeric(bean.getPullNewMax())) {
                    UserPrefs.setPullNewMax(bean.getPullNewMax());
                } else {
                    UserPrefs.setPullNewMax("");
                }
                // 通知更新余额
                bus.post(new BalanceUpdateEntity());
                // The activity fragment update is posted only on this logged-in path; the guest
                // branch posts just the balance update.
                bus.post(new ActivityFragmentUpdateEntity());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (AppUtils.stringEquals(apiType, "get_un_login_balance")) {
            try {
                // The guest reply sets the demo balance and bid limits but not the real balance or
                // bonus, and also stores the rebate money under registration_money.
                com.bririno.brinovan.entity.UnLoginBalanceEntity.Data bean = ((UnLoginBalanceEntity) data).getData();
                UserPrefs.setDemoBalance(AppUtils.stripTrailingZeros(bean.getDemoBalance()));
                UserPrefs.setMinBid(bean.getMinBid());
                UserPrefs.setMaxBid(bean.getMaxBid());
                // 注册金额（清除再存储）
                String rebateMoney = bean.getRebateMoney();
                UserPrefs.registrationMoney = "";
                UserPrefs.prefsStore.putValue("registration_money", rebateMoney);
                // 交易限制（清除再存储）
                String tradeLimit = bean.getTradeLimit();
                UserPrefs.tradeLimit = "";
                UserPrefs.prefsStore.putValue("tradeLimit", tradeLimit);
                // 拉新配置
                if (AppUtils.stringEquals(bean.getPullNewFlag(), "1")) {
                    UserPrefs.setPullNewFlag(true);
                } else {
                    UserPrefs.setPullNewFlag(false);
                }
                if (AppUtils.isNumeric(bean.getPullNewMax())) {
                    UserPrefs.setPullNewMax(bean.getPullNewMax());
                } else {
                    UserPrefs.setPullNewMax("");
                }
                // 通知更新余额
                bus.post(new BalanceUpdateEntity());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (AppUtils.stringEquals(apiType, "get_now_vip")) {
            try {
                NowVipEntity.Data bean = ((NowVipEntity) data).getData();
                // 保存判断（有升级才执行）
                String nowVipLevel = UserPrefs.getVipLevel();
                String netVipLevel = bean.getVipLevel();
                String nowEndDate = UserPrefs.getVipEndDate();
                String netEndDate = bean.getVipEndDate();
                // The upgrade screen opens only when both end dates are non-blank, both levels are
                // numeric and the server level is higher. Stored 2 and received 3 opens it with
                // level 3 and the new end date; 3 against 3, or a blank stored end date, does not.
                // This check must run before the new level is saved below, or it would compare
                // equal values.
                if (!AppUtils.isBlank(nowEndDate)
                && !AppUtils.isBlank(netEndDate)
                && AppUtils.isNumeric(nowVipLevel)
                && AppUtils.isNumeric(netVipLevel)
                && (Double.parseDouble(netVipLevel) > Double.parseDouble(nowVipLevel)))  {
                    // 显示升级动画
                    Intent intent = new Intent(this, UpgradeCelebrationActivity.class);
                    intent.putExtra("data_time", netEndDate);
                    intent.putExtra("data_level", netVipLevel);
                    startActivity(intent);
                }
                // 记录等级文字
                if (!AppUtils.isBlank(bean.getLabel())) {
                    // Each VIP field below is stored as the server value, or as an empty string
                    // when that value is blank, so a missing value overwrites any earlier one.
                    String label = bean.getLabel();
                    UserPrefs.vipLevelTxt = "";
                    UserPrefs.prefsStore.putValue("vipLevelTxt", label);
                } else {
                    UserPrefs.vipLevelTxt = "";
                    UserPrefs.prefsStore.putValue("vipLevelTxt", "");
                }
                // 记录VIP等级
                if (!AppUtils.isBlank(bean.getVipLevel())) {
                    String vipLevel = bean.getVipLevel();
                    UserPrefs.vipLevel = "";
                    UserPrefs.prefsStore.putValue("vipLevel", vipLevel);
                } else {
                    UserPrefs.vipLevel = "";
                    UserPrefs.prefsStore.putValue("vipLevel", "");
                }
                // 保存最小投注额
                if (!AppUtils.isBlank(bean.getBidMinAmount())) {
                    UserPrefs.setBidMinAmount(bean.getBidMinAmount());
                } else {
                    UserPrefs.setBidMinAmount("");
                }
                // 保存最大投注额
                if (!AppUtils.isBlank(bean.getBidMaxAmount())) {
                    UserPrefs.setBidMaxAmount(bean.getBidMaxAmount());
                } else {
                    UserPrefs.setBidMaxAmount("");
                }
                // 保存最小提现额
                if (!AppUtils.isBlank(bean.getWithdrawMinAmount())) {
                    UserPrefs.setWithdrawMinAmount(bean.getWithdrawMinAmount());
                } else {
                    UserPrefs.setWithdrawMinAmount("");
                }
                // 保存最大提现额
                if (!AppUtils.isBlank(bean.getWithdrawMaxAmount())) {
                    UserPrefs.setWithdrawMaxAmount(bean.getWithdrawMaxAmount());
                } else {
                    UserPrefs.setWithdrawMaxAmount("");
                }
                // 提现次数上限
                if (!AppUtils.isBlank(bean.getWithdrawMaxCount())) {
                    UserPrefs.setWithdrawMaxCount(bean.getWithdrawMaxCount());
                } else {
                    UserPrefs.setWithdrawMaxCount("");
                }
                // 提现次数已完成
                if (!AppUtils.isBlank(bean.getWithdrawNowCount())) {
                    UserPrefs.setWithdrawNowCount(bean.getWithdrawNowCount());
                } else {
                    UserPrefs.setWithdrawNowCount("");
                }
                // 是否有手续费
                if (!AppUtils.isBlank(bean.getHaveHandleFee())) {
                    UserPrefs.setHaveHandleFee(bean.getHaveHandleFee());
                } else {
                    UserPrefs.setHaveHandleFee("");
                }
                // VIP到期时间
                if (!AppUtils.isBlank(bean.getVipEndDate())) {
                    UserPrefs.setVipEndDate(bean.getVipEndDate());
                } else {
                    UserPrefs.setVipEndDate("");
                }
                // VIP升级处理（额度刷新）
                bus.post(new UpdateVipEntity());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (AppUtils.stringEquals(apiType, "get_single_bet_result")) {
            try {
                SingleBetResultEntity.Data bean = ((SingleBetResultEntity) data).getData();
                // Each bet result uses up one unread mark on the trade dot. The count is shown
                // while above zero and the dot is hidden at zero or below.
                unreadCount--;
                if (unreadCount > 0) {
                    tradeRedDot.setVisibility(View.VISIBLE);
                    tradeRedDot.setText(unreadCount + "");
                } else {
                    tradeRedDot.setVisibility(View.GONE);
                }
                // isReal comes from the request parameters set in orderEndEntity, not from the
                // reply, and picks which history list gets the updated trade. A missing key makes
                // the unboxing throw, which lands in the catch below.
                if ((boolean) params.get("isReal")) {
                    RealHistoryItemUpdateEntity realEntity = new RealHistoryItemUpdateEntity();
                    realEntity.setTradeBean(bean.getTrade());
                    bus.post(realEntity);
                } else {
                    DemoHistoryItemUpdateEntity demoEntity = new DemoHistoryItemUpdateEntity();
                    demoEntity.setTradeBean(bean.getTrade());
                    bus.post(demoEntity);
                }
                SingleBetResultDialog dialog = SingleBetResultDialog.newInstance(bean.getTrade());
                // Confirming the dialog posts BetBalanceUpdateEntity, which betBalanceUpdateEntity
                // in this activity handles by requesting the balance again.
                dialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // 更新余额
                        bus.post(new BetBalanceUpdateEntity());
                    }
                });
                dialog.show(getSupportFragmentManager(), "");
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception in this branch sends the same query again with the same params
                // after 2 seconds through exitHandler.
                exitHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LuckApi.signBet(MainActivity.this, params, "get_single_bet_result");
                    }
                }, 2000);
            }

        }
    }

    /**
     * Failure callback. Each known tag is requested again after a delay, 5 seconds for balance and
     * VIP and 2 seconds for the bet result, so every failure schedules one more attempt on
     * exitHandler.
     */
    @Override
    public void handleEvent(String errorMsg, String apiType, Map<String, Object> params) {
        if (AppUtils.stringEquals(apiType, "get_login_balance")) {
            try {
                // A request_back_code of 999 on a logged-in balance failure switches to the guest
                // balance request, built with the dummy id and the current channel; other codes
                // retry the logged-in request. A code that is not a String makes the cast throw,
                // and the catch retries the logged-in request as well.
                if (params != null && AppUtils.stringEquals("999", (String) params.get("request_back_code"))) {
                    exitHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AdjustAttribution attribution = Adjust.getAttribution();
                            String channel = "None";
                            if (attribution != null && !AppUtils.isBlank(attribution.trackerName)) {
                                channel = attribution.trackerName;
                            }
                            Map<String, Object> params = new HashMap<>();
                            params.put("virtualId", UserPrefs.getDummyId());
                            params.put("channel", channel);
                            params.put("appCode", "GG_Trade");
                            LuckApi.getFalseBalance(MainActivity.this, params, "get_un_login_balance");
                        }
                    }, 5000);
                } else {
                    exitHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Map<String, Object> params = new HashMap<>();
                            LuckApi.getTrueBalance(MainActivity.this, params, "get_login_balance");
                        }
                    }, 5000);
                }
            } catch (Exception e) {
                e.printStackTrace();
                exitHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Map<String, Object> params = new HashMap<>();
                        LuckApi.getTrueBalance(MainActivity.this, params, "get_login_balance");
                    }
                }, 5000);
            }

        } else if (AppUtils.stringEquals(apiType, "get_un_login_balance")) {
            // Guest balance failures retry the guest request after 5 seconds, reading the
            // attribution channel again each time.
            exitHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdjustAttribution attribution = Adjust.getAttribution();
                    String channel = "None";
                    if (attribution != null && !AppUtils.isBlank(attribution.trackerName)) {
                        channel = attribution.trackerName;
                    }
                    Map<String, Object> params = new HashMap<>();
                    params.put("virtualId", UserPrefs.getDummyId());
                    params.put("channel", channel);
                    params.put("appCode", "GG_Trade");
                    LuckApi.getFalseBalance(MainActivity.this, params, "get_un_login_balance");
                }
            }, 5000);

        } else if (AppUtils.stringEquals(apiType, "get_now_vip")) {
            exitHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Login is checked again when the retry fires, so a user who logged out during
                    // the 5 seconds is not queried.
                    if (UserPrefs.isLoggedIn()) {
                        Map<String, Object> params = new HashMap<>();
                        LuckApi.getVipConfig(MainActivity.this, params, "get_now_vip");
                    }
                }
            }, 5000);

        } else if (AppUtils.stringEquals(apiType, "get_single_bet_result")) {
            // The bet-result retry reuses the original params, so bet_id and isReal reach the next
            // handleResult unchanged.
            exitHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LuckApi.signBet(MainActivity.this, params, "get_single_bet_result");
                }
            }, 2000);
        } else {
            return;
        }

    }

    /**
     * Only hides the me dot on logout; after a login it stays as it is until the next logged-in
     * balance reply sets it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateLoginEntity(UpdateLoginEntity entity) {
        // 未登录隐藏红点
        if (!UserPrefs.isLoggedIn()) {
            meRedDot.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes the balance the same way as onResume but without the VIP request; in this class it
     * is posted by the bet result dialog's confirm button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void betBalanceUpdateEntity(BetBalanceUpdateEntity entity) {
        try {
            // 登录判断
            if (UserPrefs.isLoggedIn()) {
                // 已登录
                Map<String, Object> params = new HashMap<>();
                LuckApi.getTrueBalance(MainActivity.this, params, "get_login_balance");
            } else {
                // 未登录
                meRedDot.setVisibility(View.GONE);
                AdjustAttribution attribution = Adjust.getAttribution();
                String channel = "None";
                if (attribution != null && !AppUtils.isBlank(attribution.trackerName)) {
                    channel = attribution.trackerName;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("virtualId", UserPrefs.getDummyId());
                params.put("channel", channel);
                params.put("appCode", "GG_Trade");
                LuckApi.getFalseBalance(MainActivity.this, params, "get_un_login_balance");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderEndEntity(OrderEndEntity entity) {
        // An event without a bet id is dropped, since the delayed query would have no bet to name.
        if (entity == null || AppUtils.isBlank(entity.getId())) {
            return;
        }
        // 订单结束后延时查询结果
        exitHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 65 seconds after the order ends. The entity is captured by the Runnable, so
                // its id and isReal are read when the timer fires, not when the event arrives.
                Map<String, Object> params = new HashMap<>();
                params.put("bet_id", entity.getId());
                params.put("isReal", entity.isReal());
                LuckApi.signBet(MainActivity.this, params, "get_single_bet_result");
            }
        }, 65000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void redDotAddEntity(RedDotAddEntity entity) {
        // A negative count, which the decrement in handleResult can produce, is reset to 0 before
        // adding one. After that the count is at least 1 and the dot is shown; for example, -2
        // becomes 1 and shows 1.
        if (unreadCount < 0) {
            unreadCount = 0;
        }
        unreadCount = unreadCount + 1;
        if (unreadCount > 0) {
            tradeRedDot.setVisibility(View.VISIBLE);
            tradeRedDot.setText(unreadCount + "");
        } else {
            tradeRedDot.setVisibility(View.GONE);
        }
    }

    /**
     * Checking the trade button runs the tab listener, which creates or shows the trade fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toTradeBean(ToTradeEntity entity) {
        // 切换交易界面
        tradeButton.setChecked(true);
    }

    /**
     * Checking the activity button also runs the tab listener, so the login check still applies
     * and a guest is sent to LoginActivity instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpActivityEntity(JumpActivityEntity entity) {
        // 切换活动界面
        activityButton.setChecked(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeActivityEntity(CloseActivityEntity entity) {
        // 切换交易界面
        tradeButton.setChecked(true);
    }

    /**
     * Hides every guide panel at once; in this class this is the only way the sixth panel gets
     * hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeGuidePageEntity(CloseGuidePageEntity entity) {
        // 隐藏新手引导
        noviceOneLayout.setVisibility(View.GONE);
        noviceTwoLayout.setVisibility(View.GONE);
        noviceThreeLayout.setVisibility(View.GONE);
        noviceFourLayout.setVisibility(View.GONE);
        noviceFiveLayout.setVisibility(View.GONE);
        noviceSixLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // First back press shows the exit tip, consumes the key and opens a 3-second
                // window by sending what 111, which exitHandler handles by clearing exitPending. A
                // second press inside the window finishes the activity.
                if (!exitPending) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.main_exit_tip), Toast.LENGTH_SHORT).show();
                    exitHandler.sendEmptyMessageDelayed(111, 3000);
                    exitPending = true;
                    return true;
                }
                // After finish() the key still goes on to the default handling in super instead of
                // returning here.
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
