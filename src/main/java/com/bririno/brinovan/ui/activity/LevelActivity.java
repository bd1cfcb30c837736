/*
 * Shows the signed-in user's current VIP level and a swipeable page for every VIP level, built
 * from two network responses. onCreate binds the layout, then sends the "get_now_vip" and
 * "get_all_vip" requests; each answer comes back through handleResult on success or handleEvent on
 * failure. Both paths bump loadCount and may set loadFailed, and refreshVipView renders only once
 * both responses have arrived without failure. The error layout with its retry text restarts the
 * same two-request cycle, and showLevelDetail fills the per-level table for one position in
 * allVipData.
 */
package com.bririno.brinovan.ui.activity;

import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.binding.ProfileViews;
import app.ui.binding.ErrorViewBinding;
import app.ui.binding.SimpleBinding;
import app.ui.binding.HeaderBinding;
import app.ui.listener.LevelPageChangeListener;
import app.brinovan.ui.LevelVipFragment;
import app.ui.fragment.BaseActivity;
import app.net.api.LuckApi;
import app.util.AppUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.bririno.brinovan.R;
import com.bririno.brinovan.entity.AllVipEntity;
import com.bririno.brinovan.entity.LevelVipEntity;
import com.bririno.brinovan.entity.NowVipEntity;
import com.bririno.brinovan.ui.view.LevelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LevelActivity extends BaseActivity {
    /**
     * Zero serves both as the reset value of loadCount and as the position of the first level in
     * showLevelDetail.
     */
    public static final int DEFAULT_STATE = 0;

    public ProfileViews binding;
    /**
     * Every level from the "get_all_vip" response; its order must follow the level numbers,
     * because a level number is also used as a position in this list.
     */
    public List<AllVipEntity.Data> allVipData;
    public NowVipEntity.Data nowVipData;
    /**
     * Number of the two VIP requests answered since the last reset, counting failures too;
     * refreshVipView renders only when this reaches 2.
     */
    public int loadCount = DEFAULT_STATE;
    /**
     * Set when either request fails, so a later successful answer still ends in the error view
     * instead of a partial screen.
     */
    public boolean loadFailed = false;
    public LinearLayout loadingLayout;
    public LinearLayout errorLayout;
    public TextView retryText;
    public LevelView levelView;
    public ImageView headImage;
    public ImageView vipIcon;
    public TextView vipLabel;
    public TextView currentRechargeText;
    public TextView endDateText;
    public ViewPager levelPager;
    public TextView depositRangeText;
    public TextView bidCountText;
    public TextView withdrawCountText;
    public TextView withdrawAmountText;
    public TextView bidAmountText;
    public LinearLayout giftLayout;
    public LinearLayout vipWaiterLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent so the layout's own root comes back; it is cast to LinearLayout
        // and made the content view further down.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_level, null, false);

        // Every view of the layout must exist; the first missing one is reported below
        int id = R.id.level_customer;
        // Inside this labelled block, each missing view breaks out while id still holds the id
        // just looked up, so the code after the block can name the missing view; the block's
        // normal end returns and never reaches the throw.
        views:
        {
            LinearLayout customerLayout = (LinearLayout) view.findViewById(id);
            if (customerLayout == null) {
                break views;
            }
            id = R.id.level_deposit_amount;
            TextView depositAmountView = (TextView) view.findViewById(id);
            if (depositAmountView == null) {
                break views;
            }
            id = R.id.level_exquisite;
            LinearLayout exquisiteLayout = (LinearLayout) view.findViewById(id);
            if (exquisiteLayout == null) {
                break views;
            }
            id = R.id.level_head_img;
            ImageView headImageView = (ImageView) view.findViewById(id);
            if (headImageView == null) {
                break views;
            }
            id = R.id.level_maximum_trade;
            TextView maximumTradeView = (TextView) view.findViewById(id);
            if (maximumTradeView == null) {
                break views;
            }
            id = R.id.level_maximum_withdrawal;
            TextView maximumWithdrawalView = (TextView) view.findViewById(id);
            if (maximumWithdrawalView == null) {
                break views;
            }
            id = R.id.level_me_current_recharge;
            TextView currentRechargeView = (TextView) view.findViewById(id);
            if (currentRechargeView == null) {
                break views;
            }
            id = R.id.level_me_end_date;
            TextView endDateView = (TextView) view.findViewById(id);
            if (endDateView == null) {
                break views;
            }
            id = R.id.level_me_viewpager;
            ViewPager viewPager = (ViewPager) view.findViewById(id);
            if (viewPager == null) {
                break views;
            }
            id = R.id.level_me_vip;
            TextView vipView = (TextView) view.findViewById(id);
            if (vipView == null) {
                break views;
            }
            id = R.id.level_me_vip_img;
            ImageView vipImageView = (ImageView) view.findViewById(id);
            if (vipImageView == null) {
                break views;
            }
            id = R.id.level_minimum_number;
            TextView minimumNumberView = (TextView) view.findViewById(id);
            if (minimumNumberView == null) {
                break views;
            }
            id = R.id.level_single_withdrawal;
            TextView singleWithdrawalView = (TextView) view.findViewById(id);
            if (singleWithdrawalView == null) {
                break views;
            }
            id = R.id.level_view;
            LevelView levelProgressView = (LevelView) view.findViewById(id);
            if (levelProgressView == null) {
                break views;
            }
            id = R.id.view_error;
            View errorView = view.findViewById(id);
            if (errorView == null) {
                break views;
            }
            // The error and header bindings are created only after their container views are known
            // to exist.
            ErrorViewBinding errorBinding = ErrorViewBinding.bind(errorView);
            id = R.id.view_header;
            View headerView = view.findViewById(id);
            if (headerView == null) {
                break views;
            }
            HeaderBinding headerBinding = HeaderBinding.bind(headerView);
            id = R.id.view_progress;
            View progressView = view.findViewById(id);
            if (progressView == null) {
                break views;
            }
            // The progress container is cast directly, so the layout must declare view_progress as
            // a LinearLayout or this line throws ClassCastException.
            LinearLayout progressLayout = (LinearLayout) progressView;
            SimpleBinding progressBinding = new SimpleBinding(progressLayout, progressLayout);
            LinearLayout root = (LinearLayout) view;
            binding = new ProfileViews(root, customerLayout, depositAmountView,
                    exquisiteLayout, headImageView, maximumTradeView, maximumWithdrawalView,
                    currentRechargeView, endDateView, viewPager, vipView, vipImageView,
                    minimumNumberView, singleWithdrawalView, levelProgressView,
                    errorBinding, headerBinding, progressBinding);
            setContentView(root);

            // The loading, retry and error views are kept in fields because the response callbacks
            // and refreshVipView toggle them later.
            loadingLayout = binding.third.layout;
            retryText = binding.first.errorText;
            errorLayout = binding.first.layout;

            TextView titleText = binding.second.titleText;
            LinearLayout backLayout = binding.second.layout;
            levelView = binding.levelView;
            headImage = binding.avatar;
            vipIcon = binding.badge;
            vipLabel = binding.tabTitle;
            currentRechargeText = binding.levelText;
            endDateText = binding.scoreView;
            levelPager = binding.pager;
            depositRangeText = binding.nameView;
            bidCountText = binding.statusView;
            withdrawCountText = binding.addressView;
            withdrawAmountText = binding.countView;
            bidAmountText = binding.phoneView;
            giftLayout = binding.body;
            vipWaiterLayout = binding.header;

            titleText.setText(getResources().getString(R.string.me_level_status));

            backLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            // Retry repeats the start-up sequence: show loading, hide the error, reset both load
            // counters, then resend both requests.
            retryText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A retry goes ahead only when notClickedWithin500ms returns true.
                    if (!AppUtils.notClickedWithin500ms()) {
                        return;
                    }
                    loadingLayout.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    // The counters must be reset before sending, or answers from this attempt
                    // would be added to counts left over from the failed one.
                    loadCount = DEFAULT_STATE;
                    loadFailed = false;
                    LuckApi.getVipConfig(LevelActivity.this , new HashMap<>() , "get_now_vip");
                    LuckApi.getAllVipConfig(LevelActivity.this , new HashMap<>() , "get_all_vip");
                }
            });

            // The first load follows the same order as a retry; the two requests may answer in
            // either order, because only the count matters.
            loadingLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            loadCount = DEFAULT_STATE;
            loadFailed = false;
            LuckApi.getVipConfig(LevelActivity.this , new HashMap<>() , "get_now_vip");
            LuckApi.getAllVipConfig(LevelActivity.this , new HashMap<>() , "get_all_vip");
            return;
        }
        // Reached only through a break above; getResourceName turns the id of the first missing
        // view into its resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public <T> void handleResult(T data, String tag , Map<String, Object> params) {
        // Results are told apart by the tag given when each request was sent; any other tag is
        // ignored.
        if (AppUtils.stringEquals(tag , "get_now_vip")) {
            try {
                NowVipEntity nowVipEntity = (NowVipEntity) data;
                nowVipData = nowVipEntity.getData();
                // The count rises before refreshVipView runs, so whichever answer arrives second
                // sees a count of 2 and triggers the full render.
                loadCount ++;
                refreshVipView();
            } catch (Exception e) {
                e.printStackTrace();
                loadingLayout.setVisibility(View.GONE);
                loadCount ++;
                loadFailed = true;
                errorLayout.setVisibility(View.VISIBLE);
                retryText.setVisibility(View.VISIBLE);
            }
        } else if (AppUtils.stringEquals(tag , "get_all_vip")) {
            try {
                AllVipEntity allVipEntity = (AllVipEntity) data;
                allVipData = allVipEntity.getData();
                loadCount ++;
                refreshVipView();
            } catch (Exception e) {
                e.printStackTrace();
                loadingLayout.setVisibility(View.GONE);
                loadCount ++;
                loadFailed = true;
                errorLayout.setVisibility(View.VISIBLE);
                retryText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Failure callback from the network layer; only the two VIP tags are handled, and each is
     * counted so the pair still completes.
     */
    @Override
    public void handleEvent(String error , String tag , Map<String, Object> params) {
        if (AppUtils.stringEquals(tag , "get_now_vip")
                || AppUtils.stringEquals(tag , "get_all_vip")) {
            loadingLayout.setVisibility(View.GONE);
            loadCount ++;
            loadFailed = true;
            errorLayout.setVisibility(View.VISIBLE);
            retryText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the per-level table for position i in allVipData, and is called with the user's level
     * number once the screen has loaded.
     */
    public final void showLevelDetail(int i) {
        AllVipEntity.Data data = allVipData.get(i);
        // Position 0 has no deposit range to show, so it reads "--".
        if (i == DEFAULT_STATE) {
            depositRangeText.setText("--");
        } else if (i == allVipData.size() - 1) {
            String divideMin = AppUtils.divideToString(data.getMinDeposit() , "100" , 2);
            depositRangeText.setText(
                    "≥" + AppUtils.stripTrailingZeros(divideMin)
            );
        } else {
            String divideMin = AppUtils.divideToString(data.getMinDeposit() , "100" , 2);
            String subMax = AppUtils.subtractToString(
                    AppUtils.divideToString(allVipData.get(i + 1).getMinDeposit() , "100" , 2) , "1");
            depositRangeText.setText(
                    AppUtils.stripTrailingZeros(divideMin)
                            + "—"
                            + AppUtils.stripTrailingZeros(subMax)
            );
        }
        // Each blank count or amount is shown as "--" rather than left empty.
        if (!AppUtils.isBlank(data.getBidCount())) {
            bidCountText.setText(data.getBidCount());
        } else {
            bidCountText.setText("--");
        }
        if (!AppUtils.isBlank(data.getWithdrawCount())) {
            withdrawCountText.setText(data.getWithdrawCount());
        } else {
            withdrawCountText.setText("--");
        }
        // Withdraw and bid amounts are divided by 100 to two places before display, with trailing
        // zeros stripped.
        if (!AppUtils.isBlank(data.getWithdrawAmount())) {
            String divideWithdrawAmount = AppUtils.divideToString(data.getWithdrawAmount() , "100" , 2);
            withdrawAmountText.setText(AppUtils.stripTrailingZeros(divideWithdrawAmount));
        } else {
            withdrawAmountText.setText("--");
        }
        if (!AppUtils.isBlank(data.getBidAmount())) {
            String divideBidAmount = AppUtils.divideToString(data.getBidAmount() , "100" , 2);
            bidAmountText.setText(AppUtils.stripTrailingZeros(divideBidAmount));
        } else {
            bidAmountText.setText("--");
        }
        // Only the string "1" shows the gift and VIP-waiter rows; any other value, blank included,
        // hides them.
        if (AppUtils.stringEquals(data.getHaveGift() , "1")) {
            giftLayout.setVisibility(View.VISIBLE);
        } else {
            giftLayout.setVisibility(View.GONE);
        }
        if (AppUtils.stringEquals(data.getHaveVipWaiter() , "1")) {
            vipWaiterLayout.setVisibility(View.VISIBLE);
        } else {
            vipWaiterLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Renders the whole screen once both VIP responses are in, and rebuilds the level pager and
     * its listener each time it gets that far.
     */
    public final void refreshVipView() {
        String moneyUnit = getResources().getString(R.string.common_money);

        // With one answer still pending this returns silently; when the pair is complete but one
        // failed, it switches to the error view.
        if (loadCount != 2 || loadFailed) {
            if (loadCount == 2) {
                loadingLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                retryText.setVisibility(View.VISIBLE);
            }
            return;
        }

        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);

        // A successful "get_now_vip" response can still carry null data; that case ends in the
        // error view as well.
        if (nowVipData == null) {
            loadingLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            retryText.setVisibility(View.VISIBLE);
            return;
        }

        int current = nowVipData.getBidNowCount();
        int total = nowVipData.getBidMaxCount();
        // Progress as a percentage: 3 of 12 gives 25.0. The division is in float, so a total of 0
        // throws nothing and gives Infinity, or NaN when current is also 0.
        float range = current * 100.0f / total;
        levelView.setData(range , String.valueOf(current) , String.valueOf(total));

        if (!AppUtils.isBlank(nowVipData.getLabel())) {
            vipLabel.setText(nowVipData.getLabel());
        } else {
            vipLabel.setText("--");
        }

        // Levels "1" to "5" pick bronze, silver, gold, platinum and diamond artwork; any other
        // value, and a blank level, fall back to the basic set.
        if (!AppUtils.isBlank(nowVipData.getVipLevel())) {
            switch (nowVipData.getVipLevel()) {
                case "1":
                    headImage.setImageDrawable(
                            getResources().getDrawable(R.drawable.me_head_bronze_img)
                    );
                    vipIcon.setImageDrawable(
                            getResources().getDrawable(R.drawable.me_bronze_icon)
                    );
                    vipLabel.setBackgroundDrawable(
                            getResources().getDrawable(R.drawable.bg_vip_bronze)
                    );
                    break;
                case "2":
                    headImage.setImageDrawable(
                            getResources().getDrawable(R.drawable.me_head_silver_img)
                    );
                    vipIcon.setImageDrawable(
                            getResources().getDrawable(R.drawable.me_silver_icon)
                    );
                    vipLabel.setBackgroundDrawable(
                            getResources().getDrawable(R.drawable.bg_vip_silver)
                    );
                    break;
                case "3":
                    headImage.setImageDrawable(
                            getResources().getDrawable(R.drawable.me_head_gold_img)
                    );
                    vipIcon.setImageDrawable(
                            getResources().getDrawable(R.drawable.me_gold_icon)
                    );
                    vipLabel.setBackgroundDrawable(
                            getResources().getDrawable(R.drawable.bg_vip_gold)
                    );
                    break;
                case "4":
                    headImage.setImageDrawable(
                            getResources().getDrawable(R.drawable.me_head_platinum_img)
                    );
                    vipIcon.setImageDrawable(
                            getResources().getDrawable(R.drawable.me_platinum_icon)
                    );
                    vipLabel.setBackgroundDrawable(
                            getResources().getDrawable(R.drawable.bg_vip_platinum)
                    );
                    break;
                case "5":
                    headImage.setImageDrawable(
                            getResources().getDrawable(R.drawable.me_head_diamond_img)
                    );
                    vipIcon.setImageDrawable(
                            getResources().getDrawable(R.drawable.me_diamond_icon)
                    );
                    vipLabel.setBackgroundDrawable(
                            getResources().getDrawable(R.drawable.bg_vip_diamond)
                    );
                    break;
                default:
                    headImage.setImageDrawable(
                            getResources().getDrawable(R.drawable.me_head_basic_img)
                    );
                    vipIcon.setImageDrawable(
                            getResources().getDrawable(R.drawable.me_besic_icon)
                    );
                    vipLabel.setBackgroundDrawable(
                            getResources().getDrawable(R.drawable.bg_vip_basic)
                    );
                    break;
            }
        } else {
            headImage.setImageDrawable(
                    getResources().getDrawable(R.drawable.me_head_basic_img)
            );
            vipIcon.setImageDrawable(
                    getResources().getDrawable(R.drawable.me_besic_icon)
            );
            vipLabel.setBackgroundDrawable(
                    getResources().getDrawable(R.drawable.bg_vip_basic)
            );
        }

        String currentRechargeTitle = getResources().getString(R.string.me_the_current_recharge_is);
        String endDateTitle = getResources().getString(R.string.me_valid_until);

        // A negative toMoney hides the recharge line; zero and above show the title, a line break,
        // the currency unit and the amount divided by 100.0 to two places.
        if (nowVipData.getToMoney() >= 0) {
            currentRechargeText.setVisibility(View.VISIBLE);

            long total1 = nowVipData.getToMoney();
            String money1 = AppUtils.divideDouble(total1 , 100.0 , 2);
            currentRechargeText.setText(
                    currentRechargeTitle
                            + "\n"
                            + moneyUnit
                            + money1
            );
        } else {
            currentRechargeText.setVisibility(View.GONE);
        }

        // The end date is shown exactly as received after its title; a blank date hides the line.
        if (!AppUtils.isBlank(nowVipData.getVipEndDate())) {
            endDateText.setVisibility(View.VISIBLE);
            String validityPeriodStr = nowVipData.getVipEndDate();
            endDateText.setText(endDateTitle + " " + validityPeriodStr);
        } else {
            endDateText.setVisibility(View.GONE);
        }

        // Set current level detail
        if (nowVipData == null || allVipData == null || allVipData.size() <= 0) {
            return;
        }

        // The level number is used directly as a position in allVipData, so level 3 shows the
        // details stored at index 3.
        int nowLevel = AppUtils.parseIntSafe(nowVipData.getVipLevel());
        showLevelDetail(nowLevel);

        ArrayList<LevelVipFragment> vipFragments = new ArrayList<>();
        int currentItem = -1;
        // Builds one page per level: the page whose label matches the user's label gets the full
        // current data and lock "1", and its position becomes the starting page.
        for (int i = 0; i < allVipData.size(); i++) {
            AllVipEntity.Data data = allVipData.get(i);
            LevelVipEntity levelVipEntity = new LevelVipEntity();
            if (AppUtils.stringEquals(data.getLabel() , nowVipData.getLabel())) {
                levelVipEntity.setLabel(nowVipData.getLabel());
                levelVipEntity.setMaxDeposit(nowVipData.getMaxDeposit());
                levelVipEntity.setToMoney(nowVipData.getToMoney());
                levelVipEntity.setVipLevel(nowVipData.getVipLevel());
                levelVipEntity.setNextLevel(nowVipData.getNextLevel());
                levelVipEntity.setLock("1");
                currentItem = i;
            } else {
                // Other pages get lock "2" when their level is below the user's and "0" otherwise;
                // with the user at level 3, levels 1 and 2 get "2" and levels 4 and 5 get "0". A
                // level that is not numeric throws NumberFormatException here.
                double otherLevel = Double.parseDouble(data.getVipLevel());
                levelVipEntity.setLock((otherLevel < nowLevel) ? "2" : "0");
                levelVipEntity.setLabel(data.getLabel());
            }

            LevelVipFragment levelVipFragment = new LevelVipFragment();
            Bundle bundle = new Bundle();
            // Each page gets its data through its arguments Bundle under the key "levelVipEntity".
            bundle.putParcelable("levelVipEntity" , levelVipEntity);
            levelVipFragment.setArguments(bundle);

            vipFragments.add(levelVipFragment);
        }
        // A new adapter replaces any earlier one, so a retry that loads again shows fresh pages.
        levelPager.setAdapter(
                new VipFragmentAdapter(
                        getSupportFragmentManager(),
                        vipFragments
                )
        );
        ViewPager pager = levelPager;
        LevelPageChangeListener pageChangeListener = new LevelPageChangeListener(this);
        // The pager adds this activity's listener to its listener list and reports page changes to
        // it.
        pager.addOnPageChangeListener(pageChangeListener);
        // If no label matched, currentItem stays -1, and ViewPager clamps an index below 0 to the
        // first page.
        levelPager.setCurrentItem(currentItem);
    }

    /**
     * Pager adapter over fragments built in advance; the count and the page for each position come
     * straight from the list it was given.
     */
    public class VipFragmentAdapter extends FragmentPagerAdapter {

        public ArrayList<LevelVipFragment> fragments;

        public VipFragmentAdapter(FragmentManager fm, ArrayList<LevelVipFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance for this position rather than creating a new fragment.
            return fragments.get(position);
        }
    }
}
