/*
 * Shows a referral-sharing screen. It inflates the layout and checks a fixed set of views, wires
 * the share, detail, retry and back clicks, then posts a signed request for the user's referral
 * data with an empty parameter map. The request carries the tag "get_share_referrals", and
 * handleResult and handleEvent act only on that tag. They fill the text views on success, or swap
 * the progress view for the error view on failure. Tapping the error text resends the same
 * request, so the screen cycles between progress, content and error states. shareData, set by
 * handleResult, is what the share button reads later.
 */
package com.bririno.brinovan.ui.activity;

import app.ui.fragment.BaseActivity;
import app.ui.binding.DetailBinding;
import app.ui.binding.ErrorViewBinding;
import app.ui.binding.HeaderBinding;
import app.ui.binding.SimpleBinding;
import app.cache.UserPrefs;
import app.net.api.ApiClient;
import app.net.api.ShareReferralsCallback;
import app.util.AppUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririno.brinovan.R;
import com.bririno.brinovan.entity.ShareReferralsEntity;

import java.util.HashMap;
import java.util.Map;

public class ShareActivity extends BaseActivity {
    public DetailBinding detailBinding;

    public TextView rewardRuleText;

    public LinearLayout progressLayout;
    public LinearLayout errorLayout;
    public TextView errorText;
    public TextView invitationText;

    public TextView pullNewRateText;

    public TextView detailButton;
    public TextView peopleCountText;
    public TextView rebateText;

    public TextView youCanGetText;

    public TextView bonusAmountText;

    /**
     * Null until the first successful response, and the share click checks for null, so tapping
     * share before the data arrives does nothing.
     */
    public ShareReferralsEntity.Data shareData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent so the root can be cast to LinearLayout and passed to
        // setContentView below; a root of any other type would throw ClassCastException at that
        // cast.
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_share, null, false);
        // Every view of the layout is required; the first missing one is reported after this block
        int missingId;
        // missingId is set just before each lookup, so when a lookup returns null and breaks out,
        // it still holds the id of the view that was missing and the exception message can name
        // it.
        bindViews:
        {
            missingId = R.id.share_btn;
            TextView shareBtn = rootView.findViewById(missingId);
            if (shareBtn == null) {
                break bindViews;
            }
            missingId = R.id.share_code;
            TextView shareCode = rootView.findViewById(missingId);
            if (shareCode == null) {
                break bindViews;
            }
            missingId = R.id.share_detail;
            TextView shareDetail = rootView.findViewById(missingId);
            if (shareDetail == null) {
                break bindViews;
            }
            missingId = R.id.share_friends_invites;
            TextView shareFriendsInvites = rootView.findViewById(missingId);
            if (shareFriendsInvites == null) {
                break bindViews;
            }
            missingId = R.id.share_list_two;
            TextView shareListTwo = rootView.findViewById(missingId);
            if (shareListTwo == null) {
                break bindViews;
            }
            missingId = R.id.share_pull_new_rate;
            TextView sharePullNewRate = rootView.findViewById(missingId);
            if (sharePullNewRate == null) {
                break bindViews;
            }
            missingId = R.id.share_pull_new_rate_tv2;
            TextView sharePullNewRateTv2 = rootView.findViewById(missingId);
            if (sharePullNewRateTv2 == null) {
                break bindViews;
            }
            missingId = R.id.share_total_bonus;
            TextView shareTotalBonus = rootView.findViewById(missingId);
            if (shareTotalBonus == null) {
                break bindViews;
            }
            missingId = R.id.share_tv;
            TextView shareTv = rootView.findViewById(missingId);
            if (shareTv == null) {
                break bindViews;
            }
            missingId = R.id.view_error;
            View errorView = rootView.findViewById(missingId);
            if (errorView == null) {
                break bindViews;
            }
            // Each nested binding is built only after its root view was found, so bind is never
            // given null here.
            ErrorViewBinding errorViewBinding = ErrorViewBinding.bind(errorView);
            missingId = R.id.view_header;
            View headerView = rootView.findViewById(missingId);
            if (headerView == null) {
                break bindViews;
            }
            HeaderBinding headerViewBinding = HeaderBinding.bind(headerView);
            missingId = R.id.view_progress;
            View progressView = rootView.findViewById(missingId);
            if (progressView == null) {
                break bindViews;
            }
            // The progress view is cast directly, so it must be a LinearLayout in the layout, and
            // SimpleBinding receives that same view for both of its arguments.
            LinearLayout progressRoot = (LinearLayout) progressView;
            SimpleBinding progressViewBinding = new SimpleBinding(progressRoot, progressRoot);
            LinearLayout root = (LinearLayout) rootView;
            detailBinding = new DetailBinding(root, shareBtn, shareCode, shareDetail, shareFriendsInvites,
                    shareListTwo, sharePullNewRate, sharePullNewRateTv2, shareTotalBonus, shareTv,
                    errorViewBinding, headerViewBinding, progressViewBinding);
            // setContentView runs only after every lookup succeeded, so a missing view throws
            // before anything is shown.
            setContentView(root);

            HeaderBinding headerBinding = detailBinding.headerBinding;
            LinearLayout headerBack = headerBinding.layout;
            TextView headerTitle = headerBinding.titleText;

            SimpleBinding progressBinding = detailBinding.progressBinding;
            progressLayout = progressBinding.layout;

            ErrorViewBinding errorBinding = detailBinding.errorBinding;

            errorText = errorBinding.errorText;
            errorLayout = errorBinding.layout;

            // These views come from the binding's generic textA to textI fields, and which layout
            // view each one is depends on DetailBinding, so check it before reassigning any of
            // them.
            TextView shareButton = detailBinding.textA;

            invitationText = detailBinding.textB;
            detailButton = detailBinding.textC;
            peopleCountText = detailBinding.textD;
            rewardRuleText = detailBinding.textE;
            bonusAmountText = detailBinding.textF;
            youCanGetText = detailBinding.textG;
            rebateText = detailBinding.textH;
            pullNewRateText = detailBinding.textI;

            headerTitle.setText(getResources().getString(R.string.laxin_invited_friend));

            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks count only when AppUtils.notClickedWithin500ms() returns true. The same
                    // guard precedes the detail button and the update dialog buttons.
                    if (!AppUtils.notClickedWithin500ms()) {
                        return;
                    }

                    // Sharing needs a non-blank referral code. With no data yet, or with a blank
                    // code, the click is ignored and nothing is shown.
                    if (shareData != null && !AppUtils.isBlank(shareData.getReferralsCode())) {
                        // The referral code is appended unchanged at the end of a fixed link, and
                        // that link is the only text put into the share intent.
                        String url = new StringBuilder()
                                .append("https://app.adjust.com/TRACKER_TOKEN?deeplink=getnew%3A%2F%2Fcom.bririno.brinovan%2Fnewcode%3Fgnew%3D")
                                .append(shareData.getReferralsCode())
                                .toString();

                        String shareTips = getResources().getString(R.string.laxin_share_tips);

                        // A plain-text SEND intent inside a chooser lets the user pick any app
                        // that accepts shared text, with the share tip string as the chooser
                        // title.
                        Intent textIntent = new Intent(Intent.ACTION_SEND);
                        textIntent.setType("text/plain");
                        textIntent.putExtra(Intent.EXTRA_TEXT, url);

                        startActivity(Intent.createChooser(textIntent, shareTips));
                    }
                }
            });

            detailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppUtils.notClickedWithin500ms()) {
                        return;
                    }

                    openActivity(BonusDetailsActivity.class);
                }
            });

            errorText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Progress is shown and the error hidden before the request goes out, the same
                    // as the first load at the end of onCreate; handleResult or handleEvent hides
                    // the progress again.
                    progressLayout.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);

                    // A new empty map is built on each retry, and the same map instance goes both
                    // to the request and to the callback.
                    HashMap<String, Object> params = new HashMap<>();
                    ApiClient.postSigned(
                            "https://api.service.example/luck/common/referrals",
                            params,
                            new ShareReferralsCallback(
                                    "https://api.service.example/luck/common/referrals",
                                    ShareActivity.this,
                                    "get_share_referrals",
                                    params
                            )
                    );
                }
            });

            headerBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            // First load, run once per onCreate after every listener is set, so a retry tap is
            // already wired if this request fails.
            progressLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            HashMap<String, Object> params = new HashMap<>();
            ApiClient.postSigned(
                    "https://api.service.example/luck/common/referrals",
                    params,
                    new ShareReferralsCallback(
                            "https://api.service.example/luck/common/referrals",
                            ShareActivity.this,
                            "get_share_referrals",
                            params
                    )
            );
            // Returning here skips the throw below, which is reached only through a break out of
            // bindViews.
            return;
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public <T> void handleResult(T response, String requestId, Map<String, Object> requestParams) {
        // Results for any other request tag are ignored here.
        if (AppUtils.stringEquals(requestId, "get_share_referrals")) {
            try {
                // The cast and every read of shareData sit inside the try. A response of another
                // type, or null data, raises an exception that ends in the catch and shows the
                // error view instead of the content.
                ShareReferralsEntity shareReferralsEntity = (ShareReferralsEntity) response;
                shareData = shareReferralsEntity.getData();

                progressLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);

                // The money unit string is the prefix for every amount shown below.
                String ruleUnit = getResources().getString(R.string.common_money);

                // For a rate of "12" the template gets "12%" inserted, and highlightText colors
                // that same "12%" gold inside the sentence; a blank rate clears the text.
                if (!AppUtils.isBlank(shareData.getPullNewRate())) {
                    String text = String.format(
                            getResources().getString(R.string.laxin_deposit_reward),
                            new StringBuilder()
                                    .append(shareData.getPullNewRate())
                                    .append("%")
                                    .toString()
                    );
                    CharSequence spannableString = AppUtils.highlightText(
                            this,
                            text,
                            new StringBuilder()
                                    .append(shareData.getPullNewRate())
                                    .append("%")
                                    .toString(),
                            R.color.color_vip_gold,
                            0,
                            0
                    );
                    pullNewRateText.setText(spannableString);
                } else {
                    pullNewRateText.setText("");
                }

                // The maximum bonus is read from UserPrefs, not from this response. For a maximum
                // of "500", bonusAmount is the money unit followed by 500; it is shown with a
                // space on each side and also formatted into the you-can-get sentence.
                if (!AppUtils.isBlank(UserPrefs.getPullNewMax())) {
                    String bonusAmount = new StringBuilder()
                            .append(ruleUnit)
                            .append(UserPrefs.getPullNewMax())
                            .toString();

                    bonusAmountText.setText(new StringBuilder()
                            .append(" ")
                            .append(bonusAmount)
                            .append(" ")
                            .toString());

                    String text = String.format(getResources().getString(R.string.laxin_you_can_get), bonusAmount);
                    youCanGetText.setText(text);
                } else {
                    bonusAmountText.setText("");
                    youCanGetText.setText("");
                }

                // The rule sentence needs both the rate and the maximum. The template takes the
                // rate plus "%" first and the bonus amount second; if either is blank, only the
                // literal "2、" is shown.
                String text = getResources().getString(R.string.laxin_you_can_get2);
                if (!AppUtils.isBlank(UserPrefs.getPullNewMax())
                        && !AppUtils.isBlank(shareData.getPullNewRate())
                ) {
                    String bonusAmount = new StringBuilder()
                            .append(ruleUnit)
                            .append(UserPrefs.getPullNewMax())
                            .toString();
                    String description = String.format(text, shareData.getPullNewRate() + "%", bonusAmount);
                    rewardRuleText.setText(description);
                } else {
                    rewardRuleText.setText("2、");
                }

                // With no code, the invitation label still shows, followed by a single space.
                String invitation = getResources().getString(R.string.laxin_invitation);
                if (!AppUtils.isBlank(shareData.getReferralsCode())) {
                    invitationText.setText(invitation
                            + " "
                            + shareData.getReferralsCode());
                } else {
                    invitationText.setText(invitation + " ");
                }

                // "--" is the placeholder for a blank people count, and also for a blank rebate
                // below.
                if (!AppUtils.isBlank(shareData.getPeopleCount())) {
                    peopleCountText.setText(shareData.getPeopleCount());
                } else {
                    peopleCountText.setText("--");
                }

                // The rebate is shown as the money unit directly followed by the value, for
                // example the unit then "30" for a rebate of "30".
                if (!AppUtils.isBlank(shareData.getPullNewRebate())) {
                    rebateText.setText(ruleUnit
                            + shareData.getPullNewRebate());
                } else {
                    rebateText.setText("--");
                }
            } catch (Exception e) {
                // Any failure while reading or showing the data hides the progress view and shows
                // the error text, whose click retries the request.
                e.printStackTrace();
                progressLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void handleEvent(String errorMessage, String requestId, Map<String, Object> requestParams) {
        // The base class handles the event first. The view switch below applies only to the
        // referral request and leaves the retry text visible to tap.
        super.handleEvent(errorMessage, requestId, requestParams);
        if (AppUtils.stringEquals(requestId, "get_share_referrals")) {
            progressLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            errorText.setVisibility(View.VISIBLE);
        }
    }
}
