/*
 * Shows a seven-day check-in bonus panel from data passed in the starting intent, and lets the
 * user claim the one day marked as claimable. onCreate binds every view, checks that the activity
 * is open and has exactly seven day entries, paints each day tile from its receive flag, and wires
 * the claim and close buttons. A claim posts the selected day's type, money and days, keeping that
 * day's index in selectedIndex. When the reply arrives with the matching tag, handleResult marks
 * that entry as received and repaints the panel with the same rules. The shared state is bonusData
 * and selectedIndex, which must stay unchanged between the post and the reply.
 */
package com.bririno.brinovan.ui.activity;

import app.base.config.url.BaseUrl;
import app.common.text.helper.TextHelper;
import app.ui.fragment.BaseActivity;
import app.ui.binding.MenuViews;
import app.net.api.ApiClient;
import app.net.api.EmptyCallback;
import app.util.AppUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bririno.brinovan.R;
import com.bririno.brinovan.entity.SignBonusEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckInActivity extends BaseActivity {

    /**
     * Key under which the caller stores the parcelable bonus data in the intent; onCreate reads
     * the extra back with this same key.
     */
    public static final String SIMPLE_NAME = CheckInActivity.class.getSimpleName();

    /**
     * View references for the close and claim buttons, the panel container, and each day's tile,
     * icon and amount label. They are copied out of binding once all views are found, and are
     * reused by handleResult to repaint.
     */
    public TextView checkInButton;
    public ImageView closeButton;
    public LinearLayout checkInLayout;
    public RelativeLayout day1Layout;
    public ImageView day1Icon;
    public TextView day1Money;
    public RelativeLayout day2Layout;
    public ImageView day2Icon;
    public TextView day2Money;
    public RelativeLayout day3Layout;
    public ImageView day3Icon;
    public TextView day3Money;
    public RelativeLayout day4Layout;
    public ImageView day4Icon;
    public TextView day4Money;
    public RelativeLayout day5Layout;
    public ImageView day5Icon;
    public TextView day5Money;
    public RelativeLayout day6Layout;
    public ImageView day6Icon;
    public TextView day6Money;
    public RelativeLayout day7Layout;
    public ImageView day7Icon;
    public TextView day7Money;

    /**
     * Bonus data read from the intent. handleResult changes one entry's receive flag in place, so
     * the list here always holds the latest flags the panel was painted from.
     */
    public SignBonusEntity.Data bonusData;
    /**
     * Index of the day that can be claimed, or -1 when none. It is the last entry whose receive
     * flag is "1". The click handler sends this index, and handleResult marks the same index as
     * received.
     */
    public int selectedIndex = -1;
    /**
     * Holds every bound view in one object; the day fields above are taken from its numbered
     * members.
     */
    public MenuViews binding;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class is set up before inflating so that resources and the intent are available
        // to the code below.
        super.onCreate(savedInstanceState);
        // Inflated with no parent and not attached; setContentView attaches the root later, and
        // only after every required view has been found.
        View root = LayoutInflater.from(this).inflate(R.layout.activity_check_in, null, false);
        // every view of the layout is required; a missing one fails with its resource name
        int missingId;
        // Any failed lookup breaks out of this block and skips the return at its end, so control
        // lands on the throw. missingId still holds the id that failed, which gives the error its
        // resource name.
        bind:
        {
            missingId = R.id.check_in_btn;
            TextView checkInBtn = root.findViewById(missingId);
            if (checkInBtn == null) break bind;
            missingId = R.id.check_in_close;
            ImageView checkInClose = root.findViewById(missingId);
            if (checkInClose == null) break bind;
            missingId = R.id.check_in_ll;
            LinearLayout checkInLl = root.findViewById(missingId);
            if (checkInLl == null) break bind;
            missingId = R.id.day_1_center_img;
            ImageView day1CenterImg = root.findViewById(missingId);
            if (day1CenterImg == null) break bind;
            missingId = R.id.day_1_money;
            TextView day1MoneyView = root.findViewById(missingId);
            if (day1MoneyView == null) break bind;
            missingId = R.id.day_1_rl;
            RelativeLayout day1Rl = root.findViewById(missingId);
            if (day1Rl == null) break bind;
            missingId = R.id.day_2_center_img;
            ImageView day2CenterImg = root.findViewById(missingId);
            if (day2CenterImg == null) break bind;
            missingId = R.id.day_2_money;
            TextView day2MoneyView = root.findViewById(missingId);
            if (day2MoneyView == null) break bind;
            missingId = R.id.day_2_rl;
            RelativeLayout day2Rl = root.findViewById(missingId);
            if (day2Rl == null) break bind;
            missingId = R.id.day_3_center_img;
            ImageView day3CenterImg = root.findViewById(missingId);
            if (day3CenterImg == null) break bind;
            missingId = R.id.day_3_money;
            TextView day3MoneyView = root.findViewById(missingId);
            if (day3MoneyView == null) break bind;
            missingId = R.id.day_3_rl;
            RelativeLayout day3Rl = root.findViewById(missingId);
            if (day3Rl == null) break bind;
            missingId = R.id.day_4_center_img;
            ImageView day4CenterImg = root.findViewById(missingId);
            if (day4CenterImg == null) break bind;
            missingId = R.id.day_4_money;
            TextView day4MoneyView = root.findViewById(missingId);
            if (day4MoneyView == null) break bind;
            missingId = R.id.day_4_rl;
            RelativeLayout day4Rl = root.findViewById(missingId);
            if (day4Rl == null) break bind;
            missingId = R.id.day_5_center_img;
            ImageView day5CenterImg = root.findViewById(missingId);
            if (day5CenterImg == null) break bind;
            missingId = R.id.day_5_money;
            TextView day5MoneyView = root.findViewById(missingId);
            if (day5MoneyView == null) break bind;
            missingId = R.id.day_5_rl;
            RelativeLayout day5Rl = root.findViewById(missingId);
            if (day5Rl == null) break bind;
            missingId = R.id.day_6_center_img;
            ImageView day6CenterImg = root.findViewById(missingId);
            if (day6CenterImg == null) break bind;
            missingId = R.id.day_6_money;
            TextView day6MoneyView = root.findViewById(missingId);
            if (day6MoneyView == null) break bind;
            missingId = R.id.day_6_rl;
            RelativeLayout day6Rl = root.findViewById(missingId);
            if (day6Rl == null) break bind;
            missingId = R.id.day_7_center_img;
            ImageView day7CenterImg = root.findViewById(missingId);
            if (day7CenterImg == null) break bind;
            missingId = R.id.day_7_money;
            TextView day7MoneyView = root.findViewById(missingId);
            if (day7MoneyView == null) break bind;
            missingId = R.id.day_7_rl;
            RelativeLayout day7Rl = root.findViewById(missingId);
            if (day7Rl == null) break bind;

            // The layout root must be a RelativeLayout; any other root type fails this cast before
            // the content view is set.
            RelativeLayout rootLayout = (RelativeLayout) root;
            // Argument order matters: checkInLl becomes container, the claim button becomes
            // label1, the close icon becomes icon1, and day N's tile, icon and amount become
            // itemN+1, iconN+1 and labelN+1. The copies below depend on that mapping.
            binding = new MenuViews(rootLayout,
                    checkInBtn, checkInClose, checkInLl, day1CenterImg, day1MoneyView,
                    day1Rl, day2CenterImg, day2MoneyView, day2Rl, day3CenterImg,
                    day3MoneyView, day3Rl, day4CenterImg, day4MoneyView, day4Rl,
                    day5CenterImg, day5MoneyView, day5Rl, day6CenterImg, day6MoneyView,
                    day6Rl, day7CenterImg, day7MoneyView, day7Rl);
            setContentView(rootLayout);
            // Read after the content view is set. A missing extra leaves bonusData null, and the
            // guard below then takes the close path.
            bonusData = getIntent().getParcelableExtra(SIMPLE_NAME);
            MenuViews dialog = binding;
            // Each day's views come from the member numbered one higher, so day 1 reads item2,
            // icon2 and label2, and day 7 reads item8, icon8 and label8.
            checkInLayout = dialog.container;
            checkInButton = dialog.label1;
            closeButton = dialog.icon1;
            day1Layout = dialog.item2;
            day1Icon = dialog.icon2;
            day1Money = dialog.label2;
            day2Layout = dialog.item3;
            day2Icon = dialog.icon3;
            day2Money = dialog.label3;
            day3Layout = dialog.item4;
            day3Icon = dialog.icon4;
            day3Money = dialog.label4;
            day4Layout = dialog.item5;
            day4Icon = dialog.icon5;
            day4Money = dialog.label5;
            day5Layout = dialog.item6;
            day5Icon = dialog.icon6;
            day5Money = dialog.label6;
            day6Layout = dialog.item7;
            day6Icon = dialog.icon7;
            day6Money = dialog.label7;
            day7Layout = dialog.item8;
            day7Icon = dialog.icon8;
            day7Money = dialog.label8;

            // The panel is shown only when the activity-closed field equals "0" and the detail
            // list has exactly seven entries, because the code below reads indexes 0 to 6
            // directly. Any other state, including null data or six or eight entries, takes the
            // else branch.
            if (bonusData != null && AppUtils.stringEquals(bonusData.getActivityClosed(), "0")
                    && bonusData.getActivityDetail() != null && bonusData.getActivityDetail().size() == 7) {
                // 数据初始化
                checkInLayout.setVisibility(View.VISIBLE);
                List<SignBonusEntity.Data.ActivityDetailBean> detailList = bonusData.getActivityDetail();
                // The button starts disabled with the inactive background and is enabled only if
                // the scan below finds a claimable day, so a panel with no "1" flags can't be
                // tapped.
                checkInButton.setEnabled(false);
                checkInButton.setBackground(getResources().getDrawable(R.drawable.bg_fbdfbd_13));
                selectedIndex = -1;
                // The loop does not stop at the first match, so the last "1" wins. For flags
                // "2","2","1","0","0","0","0", selectedIndex ends at 2, the third day.
                for (int i = 0; i < detailList.size(); i++) {
                    if (AppUtils.stringEquals("1", detailList.get(i).getReceiveFlag())) {
                        selectedIndex = i;
                    }
                }
                if (selectedIndex >= 0) {
                    checkInButton.setEnabled(true);
                    checkInButton.setBackground(getResources().getDrawable(R.drawable.bg_ff4a4a_13));
                }
                // Each amount label is this money prefix string followed by the day's rebate value
                // after AppUtils.stripTrailingZeros. The same seven calls run again in
                // handleResult.
                String moneyTitle = getResources().getString(R.string.common_money);
                day1Money.setText(TextHelper.newSpannableBuilder(moneyTitle).append(AppUtils.stripTrailingZeros(detailList.get(0).getRebateMoney())).toString());
                day2Money.setText(TextHelper.newSpannableBuilder(moneyTitle).append(AppUtils.stripTrailingZeros(detailList.get(1).getRebateMoney())).toString());
                day3Money.setText(TextHelper.newSpannableBuilder(moneyTitle).append(AppUtils.stripTrailingZeros(detailList.get(2).getRebateMoney())).toString());
                day4Money.setText(TextHelper.newSpannableBuilder(moneyTitle).append(AppUtils.stripTrailingZeros(detailList.get(3).getRebateMoney())).toString());
                day5Money.setText(TextHelper.newSpannableBuilder(moneyTitle).append(AppUtils.stripTrailingZeros(detailList.get(4).getRebateMoney())).toString());
                day6Money.setText(TextHelper.newSpannableBuilder(moneyTitle).append(AppUtils.stripTrailingZeros(detailList.get(5).getRebateMoney())).toString());
                day7Money.setText(TextHelper.newSpannableBuilder(moneyTitle).append(AppUtils.stripTrailingZeros(detailList.get(6).getRebateMoney())).toString());
                // Every tile follows one of three branches. Flag "2", which handleResult sets
                // after a successful claim, gets the light background with one icon. Flag "1", the
                // claimable day, gets the same background with a second icon. Any other value,
                // null included, gets the other background and a third icon.
                if (AppUtils.stringEquals("2", detailList.get(0).getReceiveFlag())) {
                    TextHelper.applyBackground(this, R.drawable.bg_fef9e3_5h, day1Layout);
                    day1Icon.setImageDrawable(getResources().getDrawable(R.drawable.singin_one_icon));
                } else if (AppUtils.stringEquals("1", detailList.get(0).getReceiveFlag())) {
                    TextHelper.applyBackground(this, R.drawable.bg_fef9e3_5h, day1Layout);
                    day1Icon.setImageDrawable(getResources().getDrawable(R.drawable.singin_two_icon));
                } else {
                    TextHelper.applyBackground(this, R.drawable.bg_f8da7a_5, day1Layout);
                    day1Icon.setImageDrawable(getResources().getDrawable(R.drawable.singin_four_icon));
                }
                if (AppUtils.stringEquals("2", detailList.get(1).getReceiveFlag())) {
                    TextHelper.applyBackground(this, R.drawable.bg_fef9e3_5h, day2Layout);
                    day2Icon.setImageDrawable(getResources().getDrawable(R.drawable.singin_one_icon));
                } else if (AppUtils.stringEquals("1", detailList.get(1).getReceiveFlag())) {
                    TextHelper.applyBackground(this, R.drawable.bg_fef9e3_5h, day2Layout);
                    day2Icon.setImageDrawable(getResources().getDrawable(R.drawable.singin_two_icon));
                } else {
                    TextHelper.applyBackground(this, R.drawable.bg_f8da7a_5, day2Layout);
                    day2Icon.setImageDrawable(getResources().getDrawable(R.drawable.singin_four_icon));
                }
                // Day 3 uses a separate set of three icons from days 1, 2, 4, 5 and 6. Day 7 below
                // uses that same separate set.
                if (AppUtils.stringEquals("2", detailList.get(2).getReceiveFlag())) {
                    TextHelper.applyBackground(this, R.drawable.bg_fef9e3_5h, day3Layout);
                    day3Icon.setImageDrawable(getResources().getDrawable(R.drawable.singin_six_icon));
                } else if (AppUtils.stringEquals("1", detailList.get(2).getReceiveFlag())) {
                    TextHelper.applyBackground(this, R.drawable.bg_fef9e3_5h, day3Layout);
                    day3Icon.setImageDrawable(getResources().getDrawable(R.drawable.singin_three_icon));
                } else {
                    TextHelper.applyBackground(this, R.drawable.bg_f8da7a_5, day3Layout);
                    day3Icon.setImageDrawable(getResources().getDrawable(R.drawable.singin_five_icon));
                }
                if (AppUtils.stringEquals("2", detailList.get(3).getReceiveFlag())) {
                    TextHelper.applyBackground(this, R.drawable.bg_fef9e3_5h, day4Layout);
                    day4Icon.setImageDrawable(getResources().getDrawable(R.drawable.singin_one_icon));
                } else if (AppUtils.stringEquals("1", detailList.get(3).getReceiveFlag())) {
                    TextHelper.applyBackground(this, R.drawable.bg_fef9e3_5h, day4Layout);
                    day4Icon.setImageDrawable(getResources().getDrawable(R.drawable.singin_two_icon));
                } else {
                    TextHelper.applyBackground(this, R.drawable.bg_f8da7a_5, day4Layout);
                    day4Icon.setImageDrawable(getResources().getDrawable(R.drawable.singin_four_icon));
                }
                if (AppUtils.stringEquals("2", detailList.get(4).getReceiveFlag())) {
                    TextHelper.applyBackground(this, R.drawable.bg_fef9e3_5h, day5Layout);
                    day5Icon.setImageDrawable(getResources().getDrawable(R.drawable.singin_one_icon));
                } else if (AppUtils.stringEquals("1", detailList.get(4).getReceiveFlag())) {
                    TextHelper.applyBackground(this, R.drawable.bg_fef9e3_5h, day5Layout);
                    day5Icon.setImageDrawable(getResources().getDrawable(R.drawable.singin_two_icon));
                } else {
                    TextHelper.applyBackground(this, R.drawable.bg_f8da7a_5, day5Layout);
                    day5Icon.setImageDrawable(getResources().getDrawable(R.drawable.singin_four_icon));
                }
                if (AppUtils.stringEquals("2", detailList.get(5).getReceiveFlag())) {
                    TextHelper.applyBackground(this, R.drawable.bg_fef9e3_5h, day6Layout);
                    day6Icon.setImageDrawable(getResources().getDrawable(R.drawable.singin_one_icon));
                } else if (AppUtils.stringEquals("1", detailList.get(5).getReceiveFlag())) {
                    TextHelper.applyBackground(this, R.drawable.bg_fef9e3_5h, day6Layout);
                    day6Icon.setImageDrawable(getResources().getDrawable(R.drawable.singin_two_icon));
                } else {
                    TextHelper.applyBackground(this, R.drawable.bg_f8da7a_5, day6Layout);
                    day6Icon.setImageDrawable(getResources().getDrawable(R.drawable.singin_four_icon));
                }
                // Day 7 follows day 3's icon set and not the set used by the other days.
                if (AppUtils.stringEquals("2", detailList.get(6).getReceiveFlag())) {
                    TextHelper.applyBackground(this, R.drawable.bg_fef9e3_5h, day7Layout);
                    day7Icon.setImageDrawable(getResources().getDrawable(R.drawable.singin_six_icon));
                } else if (AppUtils.stringEquals("1", detailList.get(6).getReceiveFlag())) {
                    TextHelper.applyBackground(this, R.drawable.bg_fef9e3_5h, day7Layout);
                    day7Icon.setImageDrawable(getResources().getDrawable(R.drawable.singin_three_icon));
                } else {
                    TextHelper.applyBackground(this, R.drawable.bg_f8da7a_5, day7Layout);
                    day7Icon.setImageDrawable(getResources().getDrawable(R.drawable.singin_five_icon));
                }
                // 签到事件初始化
                checkInButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This check matches the button's enabled state. A tap while no day is
                        // claimable sends nothing and shows no dialog.
                        if (selectedIndex >= 0) {
                            // The progress dialog shown here is released on both outcomes: in
                            // handleResult before the tag check, and in handleEvent.
                            showDialog();
                            HashMap<String, Object> params = new HashMap<>();
                            // All three values come from bonusData at tap time. Money and days are
                            // taken from the entry at selectedIndex, the same index handleResult
                            // marks afterwards.
                            params.put("type", bonusData.getActivityFlag());
                            params.put("money", bonusData.getActivityDetail().get(selectedIndex).getRebateMoney());
                            params.put("days", bonusData.getActivityDetail().get(selectedIndex).getDays());
                            // BaseUrl.getHost builds the endpoint from a host string and the
                            // receive path. The same url string is passed both to the post and to
                            // the callback.
                            String url = BaseUrl.getHost("https://api.service.example",
                                    "/luck/common/user/sign/bouns/receive");
                            // The tag "get_sign_bonus_receive" must match the string handleResult
                            // tests. If it does not, the reply only clears the dialog and the view
                            // is never updated.
                            ApiClient.postSigned(url, params,
                                    new EmptyCallback(url, CheckInActivity.this, "get_sign_bonus_receive", params));
                        }
                    }
                });
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing drops the panel without any request. The data passed in is not
                        // changed here.
                        finish();
                    }
                });
            } else {
                // hide layout and close
                checkInLayout.setVisibility(View.GONE);
                // The activity finishes because there is nothing to claim. The toast is still
                // shown after finish is called, using the string for a finished activity.
                finish();
                Toast.makeText(this, getResources().getString(R.string.activity_check_in_over), Toast.LENGTH_SHORT).show();
            }
            // Return from the successful path so the throw below runs only when a view lookup
            // broke out of the block.
            return;
        }
        // Fails early with the resource name of the first missing view instead of failing later on
        // a null view field.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Called with the reply to a request. The dialog is cleared for every tag, but only the claim
     * tag updates the panel.
     */
    @Override
    public <T> void handleResult(T data, String tag, Map<String, Object> params) {
        // Runs before the tag check, so the progress dialog closes even when the tag does not
        // match.
        dismissDialog();
        if (AppUtils.stringEquals(tag, "get_sign_bonus_receive")) {
            // This depends on selectedIndex still holding the index that was posted. Only onCreate
            // and this method assign it, so it stays the same between the tap and the reply.
            bonusData.getActivityDetail().get(selectedIndex).setReceiveFlag("2");
            // The panel is shown again and everything below is rebuilt from the updated list, with
            // the same rules as onCreate. A change to the tile rules must be made in both places.
            checkInLayout.setVisibility(View.VISIBLE);
            List<SignBonusEntity.Data.ActivityDetailBean> detailList = bonusData.getActivityDetail();
            checkInButton.setEnabled(false);
            checkInButton.setBackground(getResources().getDrawable(R.drawable.bg_fbdfbd_13));
            // The scan is repeated after the update. With flags "2","2","1","0","0","0","0",
            // marking index 2 gives "2","2","2","0",..., no "1" is left, selectedIndex becomes -1,
            // and the button stays disabled.
            selectedIndex = -1;
            for (int i = 0; i < detailList.size(); i++) {
                if (AppUtils.stringEquals("1", detailList.get(i).getReceiveFlag())) {
                    selectedIndex = i;
                }
            }
            if (selectedIndex >= 0) {
                checkInButton.setEnabled(true);
                checkInButton.setBackground(getResources().getDrawable(R.drawable.bg_ff4a4a_13));
            }

            // The amounts are set again even though the rebate values did not change, because this
            // block repeats the full paint from onCreate.
            String moneyTitle = getResources().getString(R.string.common_money);
            day1Money.setText(TextHelper.newSpannableBuilder(moneyTitle).append(AppUtils.stripTrailingZeros(detailList.get(0).getRebateMoney())).toString());
            day2Money.setText(TextHelper.newSpannableBuilder(moneyTitle).append(AppUtils.stripTrailingZeros(detailList.get(1).getRebateMoney())).toString());
            day3Money.setText(TextHelper.newSpannableBuilder(moneyTitle).append(AppUtils.stripTrailingZeros(detailList.get(2).getRebateMoney())).toString());
            day4Money.setText(TextHelper.newSpannableBuilder(moneyTitle).append(AppUtils.stripTrailingZeros(detailList.get(3).getRebateMoney())).toString());
            day5Money.setText(TextHelper.newSpannableBuilder(moneyTitle).append(AppUtils.stripTrailingZeros(detailList.get(4).getRebateMoney())).toString());
            day6Money.setText(TextHelper.newSpannableBuilder(moneyTitle).append(AppUtils.stripTrailingZeros(detailList.get(5).getRebateMoney())).toString());
            day7Money.setText(TextHelper.newSpannableBuilder(moneyTitle).append(AppUtils.stripTrailingZeros(detailList.get(6).getRebateMoney())).toString());
            // Same three-branch choice as onCreate. The day just claimed now shows flag "2", so it
            // moves from the second icon to the first one of its set.
            if (AppUtils.stringEquals("2", detailList.get(0).getReceiveFlag())) {
                TextHelper.applyBackground(this, R.drawable.bg_fef9e3_5h, day1Layout);
                day1Icon.setImageDrawable(getResources().getDrawable(R.drawable.singin_one_icon));
            } else if (AppUtils.stringEquals("1", detailList.get(0).getReceiveFlag())) {
                TextHelper.applyBackground(this, R.drawable.bg_fef9e3_5h, day1Layout);
                day1Icon.setImageDrawable(getResources().getDrawable(R.drawable.singin_two_icon));
            } else {
                TextHelper.applyBackground(this, R.drawable.bg_f8da7a_5, day1Layout);
                day1Icon.setImageDrawable(getResources().getDrawable(R.drawable.singin_four_icon));
            }
            if (AppUtils.stringEquals("2", detailList.get(1).getReceiveFlag())) {
                TextHelper.applyBackground(this, R.drawable.bg_fef9e3_5h, day2Layout);
                day2Icon.setImageDrawable(getResources().getDrawable(R.drawable.singin_one_icon));
            } else if (AppUtils.stringEquals("1", detailList.get(1).getReceiveFlag())) {
                TextHelper.applyBackground(this, R.drawable.bg_fef9e3_5h, day2Layout);
                day2Icon.setImageDrawable(getResources().getDrawable(R.drawable.singin_two_icon));
            } else {
                TextHelper.applyBackground(this, R.drawable.bg_f8da7a_5, day2Layout);
                day2Icon.setImageDrawable(getResources().getDrawable(R.drawable.singin_four_icon));
            }
            // Day 3 keeps its separate icon set here as well.
            if (AppUtils.stringEquals("2", detailList.get(2).getReceiveFlag())) {
                TextHelper.applyBackground(this, R.drawable.bg_fef9e3_5h, day3Layout);
                day3Icon.setImageDrawable(getResources().getDrawable(R.drawable.singin_six_icon));
            } else if (AppUtils.stringEquals("1", detailList.get(2).getReceiveFlag())) {
                TextHelper.applyBackground(this, R.drawable.bg_fef9e3_5h, day3Layout);
                day3Icon.setImageDrawable(getResources().getDrawable(R.drawable.singin_three_icon));
            } else {
                TextHelper.applyBackground(this, R.drawable.bg_f8da7a_5, day3Layout);
                day3Icon.setImageDrawable(getResources().getDrawable(R.drawable.singin_five_icon));
            }
            if (AppUtils.stringEquals("2", detailList.get(3).getReceiveFlag())) {
                TextHelper.applyBackground(this, R.drawable.bg_fef9e3_5h, day4Layout);
                day4Icon.setImageDrawable(getResources().getDrawable(R.drawable.singin_one_icon));
            } else if (AppUtils.stringEquals("1", detailList.get(3).getReceiveFlag())) {
                TextHelper.applyBackground(this, R.drawable.bg_fef9e3_5h, day4Layout);
                day4Icon.setImageDrawable(getResources().getDrawable(R.drawable.singin_two_icon));
            } else {
                TextHelper.applyBackground(this, R.drawable.bg_f8da7a_5, day4Layout);
                day4Icon.setImageDrawable(getResources().getDrawable(R.drawable.singin_four_icon));
            }
            if (AppUtils.stringEquals("2", detailList.get(4).getReceiveFlag())) {
                TextHelper.applyBackground(this, R.drawable.bg_fef9e3_5h, day5Layout);
                day5Icon.setImageDrawable(getResources().getDrawable(R.drawable.singin_one_icon));
            } else if (AppUtils.stringEquals("1", detailList.get(4).getReceiveFlag())) {
                TextHelper.applyBackground(this, R.drawable.bg_fef9e3_5h, day5Layout);
                day5Icon.setImageDrawable(getResources().getDrawable(R.drawable.singin_two_icon));
            } else {
                TextHelper.applyBackground(this, R.drawable.bg_f8da7a_5, day5Layout);
                day5Icon.setImageDrawable(getResources().getDrawable(R.drawable.singin_four_icon));
            }
            if (AppUtils.stringEquals("2", detailList.get(5).getReceiveFlag())) {
                TextHelper.applyBackground(this, R.drawable.bg_fef9e3_5h, day6Layout);
                day6Icon.setImageDrawable(getResources().getDrawable(R.drawable.singin_one_icon));
            } else if (AppUtils.stringEquals("1", detailList.get(5).getReceiveFlag())) {
                TextHelper.applyBackground(this, R.drawable.bg_fef9e3_5h, day6Layout);
                day6Icon.setImageDrawable(getResources().getDrawable(R.drawable.singin_two_icon));
            } else {
                TextHelper.applyBackground(this, R.drawable.bg_f8da7a_5, day6Layout);
                day6Icon.setImageDrawable(getResources().getDrawable(R.drawable.singin_four_icon));
            }
            // Day 7 matches day 3's icon set, as in onCreate.
            if (AppUtils.stringEquals("2", detailList.get(6).getReceiveFlag())) {
                TextHelper.applyBackground(this, R.drawable.bg_fef9e3_5h, day7Layout);
                day7Icon.setImageDrawable(getResources().getDrawable(R.drawable.singin_six_icon));
            } else if (AppUtils.stringEquals("1", detailList.get(6).getReceiveFlag())) {
                TextHelper.applyBackground(this, R.drawable.bg_fef9e3_5h, day7Layout);
                day7Icon.setImageDrawable(getResources().getDrawable(R.drawable.singin_three_icon));
            } else {
                TextHelper.applyBackground(this, R.drawable.bg_f8da7a_5, day7Layout);
                day7Icon.setImageDrawable(getResources().getDrawable(R.drawable.singin_five_icon));
            }
        }
    }

    /**
     * Handles the other outcome of a request. The base class processes the code and message first,
     * then the progress dialog shown on tap is cleared.
     */
    @Override
    public void handleEvent(String code, String message, Map<String, Object> params) {
        super.handleEvent(code, message, params);
        // Clears the dialog whatever the code is, so a failed claim does not leave the progress
        // dialog on screen.
        AppUtils.dismissDialog();
    }

    /**
     * Wrapper used by handleResult so that both outcomes clear the same AppUtils dialog.
     */
    private void dismissDialog() {
        AppUtils.dismissDialog();
    }
}
