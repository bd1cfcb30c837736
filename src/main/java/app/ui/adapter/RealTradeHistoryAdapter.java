/*
 * Shows a list of trade history beans with one non-recyclable holder per row. Each holder builds a
 * CountdownBinding from sixteen looked-up views and throws if any is missing. setData fills in the
 * created date, type icon, asset, direction icon, amount and open rate and time. It then picks the
 * trade's length (60, 180 or 300 seconds) from timeLength and compares it with the seconds elapsed
 * since openEpoch. A finished trade shows the two close layouts with earning, close rate and close
 * time. A running trade shows the countdown layout instead and starts a one-second Timer running a
 * RealTradeCountDownTask, which is given the holder, the countdown view and the length.
 */
package app.ui.adapter;

import app.ui.binding.CountdownBinding;
import app.util.AppUtils;

import app.common.text.builder.TextBuilder;
import app.helper.TextHelper;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririno.brinovan.R;
import com.bririno.brinovan.entity.TradeHistoryEntity;
import com.bririno.brinovan.ui.view.CountDownView;

import java.util.Timer;
import java.util.TimerTask;

public class RealTradeHistoryAdapter extends RecyclerArrayAdapter<TradeHistoryEntity.Data.TradeListBean> {
    public RealTradeHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        TradeHistoryViewHolder holder = new TradeHistoryViewHolder(parent);
        // Kept out of recycling, since its timer keeps ticking; each bind on an open trade
        // starts its timer.
        holder.setIsRecyclable(false);
        return holder;
    }

    public class TradeHistoryViewHolder extends BaseViewHolder {
        /**
         * Built once in the constructor; setData reads all row views through it.
         */
        public CountdownBinding binding;
        /**
         * Timer for the current countdown; it is cancelled and replaced each time a running trade
         * is bound to this holder.
         */
        public Timer countDownTimer;
        /**
         * Task last scheduled on countDownTimer; a new one is created on each bind of a running
         * trade.
         */
        public TimerTask countDownTask;

        /**
         * Seconds value that setData sets to the trade length, then, for a running trade, to the
         * seconds left; it starts at 60.
         */
        public int cdSec = 60;

        public TradeHistoryViewHolder(ViewGroup parent) {
            // The superclass inflates the row layout into itemView, and every lookup below
            // searches that view.
            super(parent, R.layout.layout_real_history_item);
            View view = this.itemView;
            // id of the view looked up last, named in the error when it is missing
            int id = R.id.real_history_asset;
            TextView assetView = (TextView) view.findViewById(R.id.real_history_asset);
            if (assetView != null) {
                id = R.id.real_history_bonus;
                TextView bonusView = (TextView) view.findViewById(R.id.real_history_bonus);
                if (bonusView != null) {
                    id = R.id.real_history_cdv;
                    CountDownView countDownView = (CountDownView) view.findViewById(R.id.real_history_cdv);
                    if (countDownView != null) {
                        id = R.id.real_history_cdv_ll;
                        LinearLayout countDownLayout = (LinearLayout) view.findViewById(R.id.real_history_cdv_ll);
                        if (countDownLayout != null) {
                            id = R.id.real_history_close_ll1;
                            LinearLayout closeLayout1 = (LinearLayout) view.findViewById(R.id.real_history_close_ll1);
                            if (closeLayout1 != null) {
                                id = R.id.real_history_close_ll2;
                                LinearLayout closeLayout2 = (LinearLayout) view.findViewById(R.id.real_history_close_ll2);
                                if (closeLayout2 != null) {
                                    id = R.id.real_history_close_rate;
                                    TextView closeRateView = (TextView) view.findViewById(R.id.real_history_close_rate);
                                    if (closeRateView != null) {
                                        id = R.id.real_history_close_time;
                                        TextView closeTimeView = (TextView) view.findViewById(R.id.real_history_close_time);
                                        if (closeTimeView != null) {
                                            id = R.id.real_history_create_time;
                                            TextView createTimeView = (TextView) view.findViewById(R.id.real_history_create_time);
                                            if (createTimeView != null) {
                                                id = R.id.real_history_earning;
                                                TextView earningView = (TextView) view.findViewById(R.id.real_history_earning);
                                                if (earningView != null) {
                                                    id = R.id.real_history_open_rate;
                                                    TextView openRateView = (TextView) view.findViewById(R.id.real_history_open_rate);
                                                    if (openRateView != null) {
                                                        id = R.id.real_history_open_time;
                                                        TextView openTimeView = (TextView) view.findViewById(R.id.real_history_open_time);
                                                        if (openTimeView != null) {
                                                            id = R.id.real_history_symbol;
                                                            TextView symbolView = (TextView) view.findViewById(R.id.real_history_symbol);
                                                            if (symbolView != null) {
                                                                id = R.id.real_history_symbol_type;
                                                                ImageView symbolTypeView = (ImageView) view.findViewById(R.id.real_history_symbol_type);
                                                                if (symbolTypeView != null) {
                                                                    id = R.id.real_history_time;
                                                                    TextView timeView = (TextView) view.findViewById(R.id.real_history_time);
                                                                    if (timeView != null) {
                                                                        id = R.id.real_history_up_or_down;
                                                                        ImageView upOrDownView = (ImageView) view.findViewById(R.id.real_history_up_or_down);
                                                                        if (upOrDownView != null) {
                                                                            this.binding = new CountdownBinding((LinearLayout) view,
                                                                                    assetView, bonusView, countDownView, countDownLayout,
                                                                                    closeLayout1, closeLayout2, closeRateView, closeTimeView,
                                                                                    createTimeView, earningView, openRateView, openTimeView,
                                                                                    symbolView, symbolTypeView, timeView, upOrDownView);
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
                    }
                }
            }
            // Reached only when a lookup returned null, so id is that view's id and every earlier
            // view was found. For example, a missing real_history_cdv leaves id at
            // real_history_cdv.
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @Override
        public void setData(Object obj) {
            TradeHistoryEntity.Data.TradeListBean bean = (TradeHistoryEntity.Data.TradeListBean) obj;
            TextView bonusView = this.binding.subtitleText;
            // The bonus view shows only when demoOrReal equals "3"; any other value hides it.
            if (AppUtils.stringEquals(bean.getDemoOrReal(), "3")) {
                bonusView.setVisibility(View.VISIBLE);
            } else {
                bonusView.setVisibility(View.GONE);
            }
            // Currency string used as the prefix of both the amount text and the earning text.
            String currency = this.getContext().getResources().getString(R.string.common_money);
            TextView createTimeView = this.binding.labelC;
            // Shows the first ten characters, the date part.
            if (!AppUtils.isBlank(bean.getCreatetime()) && bean.getCreatetime().length() >= 10) {
                createTimeView.setText(bean.getCreatetime().substring(0, 10));
            } else {
                createTimeView.setText("--");
            }
            ImageView symbolTypeView = this.binding.iconA;
            // A blank or unlisted symbol type shows no icon.
            symbolTypeView.setImageDrawable(null);
            if (!AppUtils.isBlank(bean.getSymbolType())) {
                String symbolType = bean.getSymbolType();
                // The String switch matches with equals, so a case must match exactly, including
                // letter case.
                switch (symbolType) {
                    case "forex":
                        symbolTypeView.setImageDrawable(this.getContext().getResources().getDrawable(R.drawable.money));
                        break;
                    case "stockindex":
                        symbolTypeView.setImageDrawable(this.getContext().getResources().getDrawable(R.drawable.assect_icon_volatility));
                        break;
                    case "commodities":
                        symbolTypeView.setImageDrawable(this.getContext().getResources().getDrawable(R.drawable.assect_icon_gold));
                        break;
                    default:
                        break;
                }
            }
            // A blank asset shows "--" instead of leaving text from an earlier bind.
            TextView symbolView = this.binding.labelG;
            String asset = bean.getAsset();
            if (!AppUtils.isBlank(asset)) {
                symbolView.setText(asset);
            } else {
                symbolView.setText("--");
            }
            ImageView upOrDownView = this.binding.iconB;
            // Only "1" (up icon) and "2" (down icon) set a drawable; any other value leaves the
            // view's current drawable unchanged.
            if (AppUtils.stringEquals(bean.getUpOrDown(), "1")) {
                upOrDownView.setImageDrawable(this.getContext().getResources().getDrawable(R.drawable.history_icon_up));
            } else if (AppUtils.stringEquals(bean.getUpOrDown(), "2")) {
                upOrDownView.setImageDrawable(this.getContext().getResources().getDrawable(R.drawable.history_icon_down));
            }
            TextView amountView = this.binding.titleText;
            if (!AppUtils.isBlank(bean.getBidFee())) {
                // bidFee goes to divideToString with divisor "100" and 2 places, and the result,
                // with trailing zeros stripped, follows the currency prefix.
                String fee = AppUtils.divideToString(bean.getBidFee(), "100", 2);
                amountView.setText(TextHelper.newBuilder(currency).append(AppUtils.stripTrailingZeros(fee)).toString());
            } else {
                amountView.setText("--");
            }
            TextView openRateView = this.binding.labelE;
            String openRate = bean.getOpenRate();
            if (!AppUtils.isBlank(openRate)) {
                openRateView.setText(openRate);
            } else {
                openRateView.setText("--");
            }
            TextView openTimeView = this.binding.labelF;
            String openTimeText = bean.getOpenTime();
            // Shows the last eight characters; a blank value, or one shorter than eight
            // characters, shows "--".
            if (!AppUtils.isBlank(openTimeText) && openTimeText.length() >= 8) {
                openTimeView.setText(openTimeText.substring(openTimeText.length() - 8));
            } else {
                openTimeView.setText("--");
            }
            TextView timeView = this.binding.labelH;
            LinearLayout closeLayout1 = this.binding.layoutB;
            LinearLayout closeLayout2 = this.binding.layoutC;
            CountDownView cdv = this.binding.countDownView;
            LinearLayout countDownLayout = this.binding.layoutA;
            TextView closeRateView = this.binding.labelA;
            TextView closeTimeView = this.binding.labelB;
            TextView earningView = this.binding.labelD;
            long openTime = AppUtils.parseDateToMillis(bean.getOpenTime()) / 1000L;
            long openEpoch = bean.getOpenEpoch();
            // Elapsed seconds, with openEpoch treated as epoch seconds. For example, openEpoch
            // 1000 with a clock at 1045 seconds gives 45.
            long second = System.currentTimeMillis() / 1000L - openEpoch;
            // The 60-second default covers a timeLength of "1" and any value other than "3" or
            // "5"; each case also sets its matching label in timeView.
            int timeLenth = 60;
            String openTip;
            // A timeLength of "3" gives 180 seconds and the three-minute label.
            if (AppUtils.stringEquals(bean.getTimeLength(), "3")) {
                openTip = this.getContext().getResources().getString(R.string.trade_pay_3_min);
                timeView.setText(openTip);
                timeLenth = 180;
            } else {
                // A timeLength of "5" gives 300 seconds and the five-minute label.
                if (AppUtils.stringEquals(bean.getTimeLength(), "5")) {
                    openTip = this.getContext().getResources().getString(R.string.trade_pay_5_min);
                    timeView.setText(openTip);
                    timeLenth = 300;
                } else {
                    openTip = this.getContext().getResources().getString(R.string.trade_pay_1_min);
                    timeView.setText(openTip);
                }
            }
            // Set to the full length here; the running-trade branch below replaces it with the
            // seconds left.
            this.cdSec = timeLenth;
            long currentTime = timeLenth;
            // A trade counts as finished once elapsed seconds reach the length. With a length of
            // 60, second 60 takes this branch, while second 59 counts down from 1.
            if (second >= currentTime)
            {
                closeLayout1.setVisibility(View.VISIBLE);
                closeLayout2.setVisibility(View.VISIBLE);
                countDownLayout.setVisibility(View.GONE);
                int color;
                // Earning text uses color_4BD416 when bidStatus is "1", and color_FFFFFF
                // otherwise.
                if (AppUtils.stringEquals(bean.getBidStatus(), "1"))
                    color = this.getContext().getResources().getColor(R.color.color_4BD416);
                else {
                    color = this.getContext().getResources().getColor(R.color.color_FFFFFF);
                }
                earningView.setTextColor(color);
                // The summed amount, bidFee/100 plus earning/100, is shown only when both values
                // are non-blank and parse above zero; otherwise the text is the currency followed
                // by "0". A non-blank value that is not a number makes parseDouble throw
                // NumberFormatException.
                if (!AppUtils.isBlank(bean.getEarning()) && !AppUtils.isBlank(bean.getBidFee())) {
                    if (Double.parseDouble(bean.getEarning()) > 0.0D && Double.parseDouble(bean.getBidFee()) > 0.0D) {
                        String fee = AppUtils.divideToString(bean.getBidFee(), "100", 2);
                        String earning = AppUtils.divideToString(bean.getEarning(), "100", 2);
                        // The two scaled strings are added, then trailing zeros are stripped
                        // before the currency prefix goes in front.
                        String closeRateTip = AppUtils.addToString(fee, earning);
                        openTip = TextHelper.newBuilder(currency).append(AppUtils.stripTrailingZeros(closeRateTip)).toString();
                    } else {
                        openTip = TextBuilder.appendAndBuild(new StringBuilder(), currency, "0");
                    }
                } else {
                    openTip = TextBuilder.appendAndBuild(new StringBuilder(), currency, "0");
                }
                earningView.setText(openTip);
                // openTip is reused to hold the close rate, then the close time, each falling back
                // to "--" when blank.
                openTip = bean.getCloseRate();
                if (!AppUtils.isBlank(openTip)) {
                    closeRateView.setText(openTip);
                } else {
                    closeRateView.setText("--");
                }
                openTip = bean.getCloseTime();
                // Like the open time, this keeps the last eight characters; a shorter or blank
                // value shows "--".
                if (!AppUtils.isBlank(openTip) && openTip.length() >= 8) {
                    closeTimeView.setText(openTip.substring(openTip.length() - 8));
                } else {
                    closeTimeView.setText("--");
                }
            } else {
                // A running trade hides both close layouts and shows the countdown layout in their
                // place.
                closeLayout1.setVisibility(View.GONE);
                closeLayout2.setVisibility(View.GONE);
                countDownLayout.setVisibility(View.VISIBLE);
                // Each bind of an open trade counts down its own time remaining: a timer the
                // holder still runs for the trade it showed before is cancelled first.
                if (this.countDownTimer != null) {
                    this.countDownTimer.cancel();
                }
                this.countDownTimer = new Timer();
                // Seconds left: a length of 180 with second 45 gives 135. If openEpoch is ahead of
                // the clock, second is negative and cdSec is larger than the length.
                this.cdSec = (int) (currentTime - second);
                // The task gets this holder, the countdown view and the full length of the trade.
                this.countDownTask = new RealTradeCountDownTask(this, cdv, timeLenth);
                // First run after one second, then every second. The task runs on the Timer's own
                // background thread, not on the UI thread.
                this.countDownTimer.schedule(this.countDownTask, 1000L, 1000L);
            }
            // Every bind, finished or running, replaces the view's error listener with an
            // EmptyDataErrorListener, whose onError does nothing.
            cdv.setOnDataErrorListener(new EmptyDataErrorListener(this));
        }
    }
}
