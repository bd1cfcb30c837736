/*
 * Runs a withdrawal screen: it inflates and checks its layout, fires two requests in parallel
 * (balance detail and VIP limits), and fills the balance, account-key and limit views once both
 * have answered. Responses come back through handleResult or handleEvent, routed by a tag string.
 * loadStep counts the answers and hasLoadFailed records any failure, and refreshBalanceViews acts
 * only when loadStep reaches 2. The withdraw button checks the typed amount against the VIP
 * limits, the unit multiple and the real balance, then posts a payout; on success it closes the
 * screen and opens the withdraw list. A retry button reruns both loads, and account edits from
 * BankCardActivity are merged back in onActivityResult.
 */
package com.bririno.brinovan.ui.activity;

import app.common.text.builder.TextBuilder;
import app.helper.TextHelper;
import app.net.api.ApiClient;
import app.net.api.EmptyCallback;
import app.net.api.LuckApi;
import app.net.api.WithdrawDetailCallback;
import app.ui.fragment.BaseActivity;
import app.ui.binding.FormBinding;
import app.ui.binding.ErrorViewBinding;
import app.ui.binding.HeaderBinding;
import app.ui.binding.SimpleBinding;
import app.util.AppUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bririno.brinovan.R;
import com.bririno.brinovan.entity.NowVipEntity;
import com.bririno.brinovan.entity.ToTradeEntity;
import com.bririno.brinovan.entity.WithdrawDetailEntity;
import com.bririno.brinovan.ui.view.DeleteEditText;
import com.bririno.brinovan.ui.view.WithdrawAvailableTipDialog;
import com.bririno.brinovan.ui.view.WithdrawToTradeDialog;

import java.util.HashMap;
import java.util.Map;

public class WithdrawActivity extends BaseActivity {
    public FormBinding binding;
    public static final int DEFAULT_CODE = 0;
    /**
     * Set from the get_now_vip response and null until it arrives; the withdraw button does
     * nothing while this or withdrawDetail is null.
     */
    public NowVipEntity.Data nowVipData;
    /**
     * Set from the get_withdraw_detail response; it is also handed to BankCardActivity and the
     * available-tip dialog, and onActivityResult patches it in place.
     */
    public WithdrawDetailEntity.Data withdrawDetail;
    // Number of finished initial requests (balance detail and VIP info)
    public int loadStep = 0;
    public LinearLayout progressLayout;
    public LinearLayout errorLayout;
    public TextView errorButton;
    /**
     * Set by any failed initial request and cleared only when the loads restart; once loadStep
     * hits 2 it makes refreshBalanceViews show the error view instead of the data.
     */
    public boolean hasLoadFailed = false;
    public TextView realBalanceView;
    public TextView totalMoneyView;
    public DeleteEditText amountInput;
    public TextView limitTipView;
    public ImageView availableTipIcon;
    public TextView pixKeyView;
    /**
     * Multiple that a withdrawal amount must follow, copied from withdrawDetail in
     * refreshBalanceViews; while it is empty or not numeric, the multiple check is skipped.
     */
    public String unit = "";

    @Override
    public <T> void handleResult(T response, String url, Map<String, Object> params) {
        // Each initial response adds to loadStep whether it can be read or not, so two answers
        // bring the count to 2. A response that can't be cast or read lands in the catch, which
        // marks the load failed and shows the error view directly without calling
        // refreshBalanceViews.
        if (AppUtils.stringEquals(url, "get_now_vip")) {
            try {
                nowVipData = ((NowVipEntity) response).getData();
                loadStep++;
                // Does nothing until the other request has also answered.
                refreshBalanceViews();
            } catch (Exception e) {
                e.printStackTrace();
                progressLayout.setVisibility(View.GONE);
                loadStep++;
                hasLoadFailed = true;
                errorLayout.setVisibility(View.VISIBLE);
                errorButton.setVisibility(View.VISIBLE);
            }
        } else if (AppUtils.stringEquals(url, "get_withdraw_detail")) {
            try {
                withdrawDetail = ((WithdrawDetailEntity) response).getData();
                loadStep++;
                refreshBalanceViews();
            } catch (Exception e) {
                e.printStackTrace();
                progressLayout.setVisibility(View.GONE);
                loadStep++;
                hasLoadFailed = true;
                errorLayout.setVisibility(View.VISIBLE);
                errorButton.setVisibility(View.VISIBLE);
            }
        } else if (AppUtils.stringEquals(url, "get_withdraw")) {
            // Closes the progress dialog that showDialog opened before the payout was posted.
            AppUtils.dismissDialog();
            Toast.makeText(this, getResources().getString(R.string.withdraw_tip_submitted_successfully), Toast.LENGTH_LONG).show();
            // Leaves this screen first, then opens the transaction list on its withdraw tab, the
            // same target as the transactions button.
            onBackPressed();
            Intent intent = new Intent(this, TransactionActivity.class);
            intent.putExtra("jump_tag", "withdraw_list");
            startActivity(intent);
        }
    }

    @Override
    public void handleEvent(String errorMsg, String url, Map<String, Object> params) {
        // Request errors for the two initial loads also count as an answer and mark the load
        // failed, so a later success of the other request ends in refreshBalanceViews' error
        // branch. Errors for tags other than these three are not handled here.
        if (AppUtils.stringEquals(url, "get_now_vip") || AppUtils.stringEquals(url, "get_withdraw_detail")) {
            progressLayout.setVisibility(View.GONE);
            loadStep++;
            hasLoadFailed = true;
            errorLayout.setVisibility(View.VISIBLE);
            errorButton.setVisibility(View.VISIBLE);
        } else if (AppUtils.stringEquals(url, "get_withdraw")) {
            AppUtils.dismissDialog();
            // Passes the error message on to the base class once the progress dialog is gone.
            super.handleEvent(errorMsg, url, params);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and checked by hand: each required child is looked up in turn,
        // and missingId is moved to the next ID before each lookup. A failed check therefore
        // leaves missingId naming the view that was not found.
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_withdraw, null, false);
        int missingId = R.id.view_error;
        View errorView = contentView.findViewById(R.id.view_error);
        if (errorView != null) {
            ErrorViewBinding errorBinding = ErrorViewBinding.bind(errorView);
            missingId = R.id.view_header;
            View headerView = contentView.findViewById(R.id.view_header);
            if (headerView != null) {
                HeaderBinding headerBinding = HeaderBinding.bind(headerView);
                missingId = R.id.view_progress;
                View progressView = contentView.findViewById(R.id.view_progress);
                if (progressView != null) {
                    LinearLayout progressRoot = (LinearLayout) progressView;
                    SimpleBinding progressBinding = new SimpleBinding(progressRoot, progressRoot);
                    missingId = R.id.withdraw_amount;
                    DeleteEditText withdrawAmount = (DeleteEditText) contentView.findViewById(R.id.withdraw_amount);
                    if (withdrawAmount != null) {
                        missingId = R.id.withdraw_available_tip;
                        ImageView withdrawAvailableTip = (ImageView) contentView.findViewById(R.id.withdraw_available_tip);
                        if (withdrawAvailableTip != null) {
                            missingId = R.id.withdraw_bank_card;
                            TextView withdrawBankCard = (TextView) contentView.findViewById(R.id.withdraw_bank_card);
                            if (withdrawBankCard != null) {
                                missingId = R.id.withdraw_bank_card_ll;
                                LinearLayout withdrawBankCardLl = (LinearLayout) contentView.findViewById(R.id.withdraw_bank_card_ll);
                                if (withdrawBankCardLl != null) {
                                    missingId = R.id.withdraw_btn;
                                    TextView withdrawBtn = (TextView) contentView.findViewById(R.id.withdraw_btn);
                                    if (withdrawBtn != null) {
                                        missingId = R.id.withdraw_mark;
                                        TextView withdrawMark = (TextView) contentView.findViewById(R.id.withdraw_mark);
                                        if (withdrawMark != null) {
                                            missingId = R.id.withdraw_tips;
                                            TextView withdrawTips = (TextView) contentView.findViewById(R.id.withdraw_tips);
                                            if (withdrawTips != null) {
                                                missingId = R.id.withdraw_total_money;
                                                TextView withdrawTotalMoney = (TextView) contentView.findViewById(R.id.withdraw_total_money);
                                                if (withdrawTotalMoney != null) {
                                                    missingId = R.id.withdraw_transactions;
                                                    TextView withdrawTransactions = (TextView) contentView.findViewById(R.id.withdraw_transactions);
                                                    if (withdrawTransactions != null) {
                                                        missingId = R.id.withdraw_usable;
                                                        TextView withdrawUsable = (TextView) contentView.findViewById(R.id.withdraw_usable);
                                                        if (withdrawUsable != null) {
                                                            LinearLayout root = (LinearLayout) contentView;
                                                            binding = new FormBinding(root, errorBinding, headerBinding,
                                                                    progressBinding, withdrawAmount, withdrawAvailableTip, withdrawBankCard,
                                                                    withdrawBankCardLl, withdrawBtn, withdrawMark, withdrawTips,
                                                                    withdrawTotalMoney, withdrawTransactions, withdrawUsable);
                                                            // Views are wired only after the content is set and
                                                            // binding holds every checked view.
                                                            setContentView(root);
                                                            initViews();
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, if withdraw_btn is absent,
        // missingId still holds R.id.withdraw_btn and its resource name goes into the message.
        String message = "Missing required view with ID: ".concat(contentView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Copies the views out of binding into fields, sets every click listener, then starts the
     * first load. The fields are assigned before the requests go out, so the response handlers
     * find progressLayout and errorLayout already set.
     */
    private void initViews() {
        TextView titleText = binding.headerBinding.titleText;
        LinearLayout headerLayout = binding.headerBinding.layout;
        progressLayout = binding.progressBinding.layout;
        errorLayout = binding.errorBinding.layout;
        errorButton = binding.errorBinding.errorText;
        totalMoneyView = binding.textE;
        realBalanceView = binding.textG;
        amountInput = binding.inputEdit;
        availableTipIcon = binding.icon;
        limitTipView = binding.textD;
        LinearLayout bankCardRow = binding.layoutB;
        pixKeyView = binding.textA;
        TextView withdrawButton = binding.textB;
        TextView transactionsButton = binding.textF;

        titleText.setText(getResources().getString(R.string.me_withdraw));

        headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        errorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skips the tap unless AppUtils.notClickedWithin500ms() allows it; every listener
                // here except the header's uses the same guard.
                if (!AppUtils.notClickedWithin500ms()) {
                    return;
                }
                progressLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                // Resets the counters before firing; otherwise loadStep would go past 2 and
                // refreshBalanceViews would never fill the views.
                loadStep = 0;
                hasLoadFailed = false;
                // Both requests run at once and may answer in either order; their tags route them
                // in handleResult and handleEvent.
                ApiClient.requestSigned("https://api.service.example/luck/withdraw/balance",
                        new WithdrawDetailCallback("https://api.service.example/luck/withdraw/balance", WithdrawActivity.this, "get_withdraw_detail"));
                LuckApi.getVipConfig(WithdrawActivity.this, new HashMap<>(), "get_now_vip");
            }
        });

        bankCardRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppUtils.notClickedWithin500ms()) {
                    return;
                }
                Intent intent = new Intent(WithdrawActivity.this, BankCardActivity.class);
                // Passes the loaded detail, which may still be null, and expects the edited
                // account back in onActivityResult under request 123 with result 321.
                intent.putExtra("get_data", withdrawDetail);
                startActivityForResult(intent, 123);
            }
        });

        availableTipIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppUtils.notClickedWithin500ms()) {
                    return;
                }
                // refreshBalanceViews shows this icon only when isDeposit equals "1".
                WithdrawAvailableTipDialog dialog = WithdrawAvailableTipDialog.newInstance(withdrawDetail);
                dialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show(getSupportFragmentManager(), "");
            }
        });

        withdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppUtils.notClickedWithin500ms()) {
                    return;
                }
                // The checks run in a fixed order and the first that fails ends the tap: both
                // loads present, non-blank real balance, amount entered, within min and max, a
                // multiple of unit, not above the real balance, then account key and type.
                String currency = getResources().getString(R.string.common_money);
                String multiplePrefix = getResources().getString(R.string.withdraw_multiple_2);
                String minPrefix = getResources().getString(R.string.withdraw_min);
                String maxPrefix = getResources().getString(R.string.withdraw_max);
                // Nothing to check the amount against until both loads have answered.
                if (withdrawDetail == null || nowVipData == null) {
                    return;
                }
                if (AppUtils.isBlank(withdrawDetail.getRealBalance())) {
                    Toast.makeText(WithdrawActivity.this, getResources().getString(R.string.withdraw_tip_balance_is_0), Toast.LENGTH_SHORT).show();
                    return;
                }
                String amountText = TextHelper.getText(amountInput);
                // The limits arrive as strings and are divided by 100 here; for example, a min of
                // "1000" and a max of "50000" give 10.0 and 500.0.
                double minAmount = AppUtils.divideStrings(nowVipData.getWithdrawMinAmount(), "100", 2);
                double maxAmount = AppUtils.divideStrings(nowVipData.getWithdrawMaxAmount(), "100", 2);
                if (AppUtils.isBlank(amountText)) {
                    // Blank, out-of-range and off-multiple input all show the same message. It is
                    // built from the multiple prefix, currency and unit, then the min prefix,
                    // currency and min, then the max prefix, currency and max.
                    Toast.makeText(WithdrawActivity.this, TextBuilder.concatBuilder(multiplePrefix, " ", currency)
                            .append(unit).append(" ").append(minPrefix).append(currency)
                            .append(AppUtils.stripTrailingZeros(String.valueOf(minAmount))).append(maxPrefix)
                            .append(currency).append(AppUtils.stripTrailingZeros(String.valueOf(maxAmount)))
                            .append("！").toString(), Toast.LENGTH_SHORT).show();
                    return;
                }
                double enteredAmount = AppUtils.parseDoubleSafe(amountText);
                if (enteredAmount < minAmount) {
                    Toast.makeText(WithdrawActivity.this, TextBuilder.concatBuilder(multiplePrefix, " ", currency)
                            .append(unit).append(" ").append(minPrefix).append(currency)
                            .append(AppUtils.stripTrailingZeros(String.valueOf(minAmount))).append(maxPrefix)
                            .append(currency).append(AppUtils.stripTrailingZeros(String.valueOf(maxAmount)))
                            .append("！").toString(), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (enteredAmount > maxAmount) {
                    Toast.makeText(WithdrawActivity.this, TextBuilder.concatBuilder(multiplePrefix, " ", currency)
                            .append(unit).append(" ").append(minPrefix).append(currency)
                            .append(AppUtils.stripTrailingZeros(String.valueOf(minAmount))).append(maxPrefix)
                            .append(currency).append(AppUtils.stripTrailingZeros(String.valueOf(maxAmount)))
                            .append("！").toString(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The multiple check applies only when unit is numeric; with unit "10", 25 leaves
                // a remainder of 5 and is refused, while 30 leaves 0 and passes.
                if (AppUtils.isNumeric(unit) && (enteredAmount % Double.parseDouble(unit)) > 0.0d) {
                    Toast.makeText(WithdrawActivity.this, TextBuilder.concatBuilder(multiplePrefix, " ", currency)
                            .append(unit).append(" ").append(minPrefix).append(currency)
                            .append(AppUtils.stripTrailingZeros(String.valueOf(minAmount))).append(maxPrefix)
                            .append(currency).append(AppUtils.stripTrailingZeros(String.valueOf(maxAmount)))
                            .append("！").toString(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // A typed amount above this balance opens the trade dialog instead of submitting.
                double realBalance = AppUtils.parseDoubleSafe(withdrawDetail.getRealBalance());
                if (enteredAmount > realBalance) {
                    // Shows the real balance after the currency string; for example, a balance of
                    // 12.5 is shown as the currency followed by "12.5".
                    WithdrawToTradeDialog dialog = WithdrawToTradeDialog.newInstance(currency + realBalance);
                    dialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.toTradeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Closes this screen, then posts a ToTradeEntity on bus for whatever
                            // subscribes to it.
                            onBackPressed();
                            bus.post(new ToTradeEntity());
                        }
                    });
                    dialog.show(getSupportFragmentManager(), "");
                    return;
                }
                if (AppUtils.isBlank(withdrawDetail.getPixKey())) {
                    Toast.makeText(WithdrawActivity.this, getResources().getString(R.string.bank_card_tip_pix_account), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (AppUtils.isBlank(withdrawDetail.getPixType())) {
                    Toast.makeText(WithdrawActivity.this, getResources().getString(R.string.bank_card_tip_pix_type), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Opens the progress dialog that handleResult or handleEvent closes when the
                // payout answers.
                showDialog();
                HashMap<String, Object> params = new HashMap<>();
                // Sends the typed text as entered rather than the parsed double, together with the
                // account type and key from the loaded detail.
                params.put("money", amountText);
                params.put("pixType", withdrawDetail.getPixType());
                params.put("pixKey", withdrawDetail.getPixKey());
                // The answer comes back under the get_withdraw tag.
                ApiClient.postSigned("https://api.service.example/luck/withdraw/payout", params,
                        new EmptyCallback("https://api.service.example/luck/withdraw/payout", WithdrawActivity.this, "get_withdraw", params));
            }
        });

        transactionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppUtils.notClickedWithin500ms()) {
                    return;
                }
                Intent intent = new Intent(WithdrawActivity.this, TransactionActivity.class);
                intent.putExtra("jump_tag", "withdraw_list");
                startActivity(intent);
            }
        });

        // Same start as the retry button: show progress, reset loadStep and hasLoadFailed, then
        // fire both loads.
        progressLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        loadStep = 0;
        hasLoadFailed = false;
        ApiClient.requestSigned("https://api.service.example/luck/withdraw/balance",
                new WithdrawDetailCallback("https://api.service.example/luck/withdraw/balance", this, "get_withdraw_detail"));
        LuckApi.getVipConfig(this, new HashMap<>(), "get_now_vip");
    }

    /**
     * Called after each successful load response, but acts only when loadStep equals 2: it shows
     * the data when no load failed and the error view otherwise. At any other count it leaves the
     * views alone.
     */
    public final void refreshBalanceViews() {
        String currency = getResources().getString(R.string.common_money);
        if (loadStep == 2 && !hasLoadFailed) {
            progressLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            if (withdrawDetail != null) {
                // A non-numeric total is shown as the currency plus "  0" rather than as the raw
                // text.
                if (AppUtils.isNumeric(withdrawDetail.getTotalBalance())) {
                    totalMoneyView.setText(TextBuilder.prefixBuilder(currency, "  ").append(AppUtils.stripTrailingZeros(withdrawDetail.getTotalBalance())).toString());
                } else {
                    totalMoneyView.setText(TextBuilder.prefixBuilder(currency, "  0").toString());
                }
                if (AppUtils.isNumeric(withdrawDetail.getRealBalance())) {
                    realBalanceView.setText(TextBuilder.prefixBuilder(currency, "  ").append(AppUtils.stripTrailingZeros(withdrawDetail.getRealBalance())).toString());
                } else {
                    realBalanceView.setText(TextBuilder.concat(currency, "  0"));
                }
                // A blank key shows as empty text.
                pixKeyView.setText(!AppUtils.isBlank(withdrawDetail.getPixKey()) ? withdrawDetail.getPixKey() : "");
                if (AppUtils.stringEquals("1", withdrawDetail.getIsDeposit())) {
                    availableTipIcon.setVisibility(View.VISIBLE);
                } else {
                    availableTipIcon.setVisibility(View.GONE);
                }
                // unit is updated only here, so it stays empty until both loads succeed.
                unit = withdrawDetail.getUnit();
            } else {
                // A null detail, which getData can hand back, is shown as a failed load.
                progressLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                errorButton.setVisibility(View.VISIBLE);
            }
            // All four VIP values must be numeric, or the error view is shown even though the
            // balance views above were already filled.
            if (nowVipData != null &&
                    AppUtils.isNumeric(nowVipData.getWithdrawMaxCount()) &&
                    AppUtils.isNumeric(nowVipData.getWithdrawNowCount()) &&
                    AppUtils.isNumeric(nowVipData.getWithdrawMaxAmount()) &&
                    AppUtils.isNumeric(nowVipData.getWithdrawMinAmount())) {
                String maxCount = nowVipData.getWithdrawMaxCount();
                String nowCount = nowVipData.getWithdrawNowCount();
                String maxAmount = AppUtils.divideToString(nowVipData.getWithdrawMaxAmount(), "100", 2);
                String minAmount = AppUtils.divideToString(nowVipData.getWithdrawMinAmount(), "100", 2);
                // Remaining withdrawals, clamped at zero; for example, a max of 5 and a current
                // count of 7 give -2, shown as 0.
                int remainingCount = Integer.parseInt(maxCount) - Integer.parseInt(nowCount);
                if (remainingCount < 0) {
                    remainingCount = 0;
                }
                // The limit text is written only when unit is set, because it quotes the multiple.
                if (!AppUtils.isBlank(unit)) {
                    String limitTip = getResources().getString(R.string.withdraw_times_left) + " " + remainingCount + " "
                            + getResources().getString(R.string.withdraw_multiple) + " " + currency + " " + unit
                            + getResources().getString(R.string.withdraw_min) + " " + currency + " "
                            + AppUtils.stripTrailingZeros(minAmount) + getResources().getString(R.string.withdraw_max) + " "
                            + currency + " " + AppUtils.stripTrailingZeros(maxAmount)
                            + getResources().getString(R.string.withdraw_there_will);
                    limitTipView.setText(limitTip);
                }
            } else {
                progressLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                errorButton.setVisibility(View.VISIBLE);
            }
        } else if (loadStep == 2) {
            // Both answers are in, but at least one of them failed.
            progressLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            errorButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 123 is the request code used to open BankCardActivity, and 321 is the result that
        // carries the edited account under "bean".
        if (requestCode == 123 && resultCode == 321) {
            WithdrawDetailEntity.Data updatedData = (WithdrawDetailEntity.Data) data.getParcelableExtra("bean");
            if (updatedData != null && withdrawDetail != null) {
                // Copies only the account fields into the existing detail. Balances, unit and
                // isDeposit from the last load are kept. With no detail loaded yet, the next load
                // brings the saved account.
                withdrawDetail.setHolderName(updatedData.getHolderName());
                withdrawDetail.setCpf(updatedData.getCpf());
                withdrawDetail.setPixType(updatedData.getPixType());
                withdrawDetail.setPixKey(updatedData.getPixKey());
                withdrawDetail.setMobile(updatedData.getMobile());
                withdrawDetail.setEmail(updatedData.getEmail());
                // Refreshes only the key view; the balance and limit views keep their values.
                pixKeyView.setText(!AppUtils.isBlank(withdrawDetail.getPixKey()) ? withdrawDetail.getPixKey() : "");
            }
        }
    }
}
