/*
 * Renders a list of timed trades; each row either counts down while the trade runs or shows its
 * settled result. The adapter marks each holder non-recyclable, since the holder owns a Timer and
 * counter state that must stay with one row. The constructor resolves fifteen views into a
 * CountdownListBinding. setData fills the static fields, then compares seconds elapsed since the
 * open epoch with the trade length of 60, 180 or 300 s to pick the settled or countdown layout. In
 * the countdown case it starts one repeating CountDownTask; an error callback from the
 * CountDownView cancels it and lets the holder be recycled again.
 */
package app.ui.adapter;

import app.ui.binding.CountdownListBinding;

import android.annotation.SuppressLint;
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

import app.util.AppUtils;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class TradeHistoryAdapter extends RecyclerArrayAdapter<TradeHistoryEntity.Data.TradeListBean> {

    public TradeHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        TradeHistoryHolder holder = new TradeHistoryHolder(parent);
        // The holder keeps a running timer and countdown state, so it is kept out of the recycle
        // pool. The data-error listener set in setData turns recycling back on.
        holder.setIsRecyclable(false);
        return holder;
    }

    public class TradeHistoryHolder extends BaseViewHolder {
        public CountdownListBinding binding;
        /**
         * Created only when a countdown starts; its task runs once a second.
         */
        public Timer timer;
        public TimerTask timerTask;
        /**
         * True once this holder has started a countdown timer, so later setData calls don't start
         * another; the data-error listener resets it.
         */
        public boolean start = false;
        /**
         * Trade length in seconds, set in setData to 60, 180 or 300. Once a countdown starts, it
         * is overwritten with the seconds still remaining.
         */
        public int countTime = 60;

        /**
         * Fails fast if any of the fifteen views is absent. missingId is updated before each
         * lookup, so the exception names the first view not found. The layout root must be a
         * LinearLayout.
         */
        public TradeHistoryHolder(ViewGroup parent) {
            super(parent, R.layout.layout_demo_history_item);
            View root = itemView;
            // id of the first view that could not be found, used in the error below
            int missingId = R.id.demo_history_asset;
            TextView asset = (TextView) root.findViewById(R.id.demo_history_asset);
            if (asset != null) {
                missingId = R.id.demo_history_cdv;
                CountDownView countDown = (CountDownView) root.findViewById(R.id.demo_history_cdv);
                if (countDown != null) {
                    missingId = R.id.demo_history_cdv_ll;
                    LinearLayout countDownLayout = (LinearLayout) root.findViewById(R.id.demo_history_cdv_ll);
                    if (countDownLayout != null) {
                        missingId = R.id.demo_history_close_ll1;
                        LinearLayout closeLayout1 = (LinearLayout) root.findViewById(R.id.demo_history_close_ll1);
                        if (closeLayout1 != null) {
                            missingId = R.id.demo_history_close_ll2;
                            LinearLayout closeLayout2 = (LinearLayout) root.findViewById(R.id.demo_history_close_ll2);
                            if (closeLayout2 != null) {
                                missingId = R.id.demo_history_close_rate;
                                TextView closeRate = (TextView) root.findViewById(R.id.demo_history_close_rate);
                                if (closeRate != null) {
                                    missingId = R.id.demo_history_close_time;
                                    TextView closeTime = (TextView) root.findViewById(R.id.demo_history_close_time);
                                    if (closeTime != null) {
                                        missingId = R.id.demo_history_create_time;
                                        TextView createTime = (TextView) root.findViewById(R.id.demo_history_create_time);
                                        if (createTime != null) {
                                            missingId = R.id.demo_history_earning;
                                            TextView earning = (TextView) root.findViewById(R.id.demo_history_earning);
                                            if (earning != null) {
                                                missingId = R.id.demo_history_open_rate;
                                                TextView openRate = (TextView) root.findViewById(R.id.demo_history_open_rate);
                                                if (openRate != null) {
                                                    missingId = R.id.demo_history_open_time;
                                                    TextView openTime = (TextView) root.findViewById(R.id.demo_history_open_time);
                                                    if (openTime != null) {
                                                        missingId = R.id.demo_history_symbol;
                                                        TextView symbol = (TextView) root.findViewById(R.id.demo_history_symbol);
                                                        if (symbol != null) {
                                                            missingId = R.id.demo_history_symbol_type;
                                                            ImageView symbolType = (ImageView) root.findViewById(R.id.demo_history_symbol_type);
                                                            if (symbolType != null) {
                                                                missingId = R.id.demo_history_time;
                                                                TextView time = (TextView) root.findViewById(R.id.demo_history_time);
                                                                if (time != null) {
                                                                    missingId = R.id.demo_history_up_or_down;
                                                                    ImageView upOrDown = (ImageView) root.findViewById(R.id.demo_history_up_or_down);
                                                                    if (upOrDown != null) {
                                                                        binding = new CountdownListBinding((LinearLayout) root,
                                                                                asset, countDown, countDownLayout, closeLayout1, closeLayout2,
                                                                                closeRate, closeTime, createTime, earning, openRate,
                                                                                openTime, symbol, symbolType, time, upOrDown);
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
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(Object item) {
            // The cast holds because the adapter is typed to TradeListBean.
            TradeHistoryEntity.Data.TradeListBean data = (TradeHistoryEntity.Data.TradeListBean) item;
            String money = getContext().getResources().getString(R.string.common_money);
            //开单时间，只显示年月日
            TextView demoHistoryCreateTime = binding.textC;
            // Needs at least 10 characters and keeps the first 10, the date part of a "yyyy-MM-dd
            // HH:mm:ss" string.
            if (!AppUtils.isBlank(data.getCreatetime()) && data.getCreatetime().length() >= 10) {
                demoHistoryCreateTime.setText(data.getCreatetime().substring(0, 10));
            } else {
                demoHistoryCreateTime.setText("--");
            }
            ImageView demoHistorySymbolType = binding.iconA;
            // Only forex, commodities and stockindex set an icon. Any other or blank type shows
            // none.
            demoHistorySymbolType.setImageDrawable(null);
            if (!AppUtils.isBlank(data.getSymbolType())) {
                switch (data.getSymbolType()) {
                    case "forex":
                        demoHistorySymbolType.setImageDrawable(getContext().getResources().getDrawable(R.drawable.money));
                        break;
                    case "commodities":
                        demoHistorySymbolType.setImageDrawable(getContext().getResources().getDrawable(R.drawable.assect_icon_gold));
                        break;
                    case "stockindex":
                        demoHistorySymbolType.setImageDrawable(getContext().getResources().getDrawable(R.drawable.assect_icon_volatility));
                        break;
                }
            }
            //交易品种
            TextView demoHistorySymbol = binding.textG;
            if (!AppUtils.isBlank(data.getAsset())) {
                demoHistorySymbol.setText(data.getAsset());
            } else {
                demoHistorySymbol.setText("--");
            }
            //涨跌
            ImageView demoHistoryUpOrDown = binding.iconB;
            // Direction "1" shows the up icon and "2" the down icon. Any other value leaves
            // whatever drawable the view already had.
            if (AppUtils.stringEquals(data.getUpOrDown(), "1")) {
                demoHistoryUpOrDown.setImageDrawable(getContext().getResources().getDrawable(R.drawable.history_icon_up));
            } else if (AppUtils.stringEquals(data.getUpOrDown(), "2")) {
                demoHistoryUpOrDown.setImageDrawable(getContext().getResources().getDrawable(R.drawable.history_icon_down));
            }
            //投资额度
            TextView demoHistoryEarning = binding.titleText;
            // The stake is in cents and is shown in units after the currency label with no space,
            // so 5000 becomes 50.00 before trailing zeros are stripped.
            if (!AppUtils.isBlank(data.getBidFee())) {
                String earningFen = AppUtils.divideToString(data.getBidFee(), "100", 2);
                demoHistoryEarning.setText(money + AppUtils.stripTrailingZeros(earningFen));
            } else {
                demoHistoryEarning.setText("--");
            }
            //开仓价
            TextView demoHistOpenRate = binding.textE;
            if (!AppUtils.isBlank(data.getOpenRate())) {
                demoHistOpenRate.setText(data.getOpenRate());
            } else {
                demoHistOpenRate.setText("--");
            }
            //开仓时间
            TextView demoHistoryOpenTime = binding.textF;
            // Keeps the last 8 characters, the HH:mm:ss tail of a full timestamp. Shorter values
            // show "--".
            if (!AppUtils.isBlank(data.getOpenTime()) && data.getOpenTime().length() >= 8) {
                demoHistoryOpenTime.setText(data.getOpenTime().substring(data.getOpenTime().length() - 8));
            } else {
                demoHistoryOpenTime.setText("--");
            }
            final TextView demoHistoryCdvTv = binding.textH;
            final LinearLayout demoHistoryCloseLl1 = binding.layoutB;
            final LinearLayout demoHistoryCloseLl2 = binding.layoutC;
            final CountDownView countDownView = binding.countDownView;
            final LinearLayout demoHistoryCdvLl = binding.layoutA;
            final TextView demoHistoryCloseRate = binding.textA;
            final TextView demoHistoryCloseTime = binding.textB;
            final TextView demoHistoryEarningTv = binding.textD;

            String time = data.getOpenTime();
            long openTime = AppUtils.parseDateToMillis(time) / 1000;
            // Elapsed seconds since the trade opened; the open epoch is subtracted from the
            // current clock in seconds. For example, open epoch 1000 and now 1100 give diff 100.
            long openTimeEp = data.getOpenEpoch();
            long closeEp = System.currentTimeMillis() / 1000;
            long diff = closeEp - openTimeEp;
            // Time length "3" and "5" select 3- and 5-minute trades. Any other value falls back to
            // the 1-minute label and 60 s.
            if (AppUtils.stringEquals(data.getTimeLength(), "3")) {
                demoHistoryCdvTv.setText(getContext().getResources().getString(R.string.trade_pay_3_min));
                countTime = 180;
            } else if (AppUtils.stringEquals(data.getTimeLength(), "5")) {
                demoHistoryCdvTv.setText(getContext().getResources().getString(R.string.trade_pay_5_min));
                countTime = 300;
            } else {
                demoHistoryCdvTv.setText(getContext().getResources().getString(R.string.trade_pay_1_min));
                countTime = 60;
            }
            // Once elapsed time reaches the trade length, the row shows the close fields and hides
            // the countdown. With length 180, diff 200 settles and diff 100 counts down.
            if (diff >= countTime) {    //结算阶段
                demoHistoryCloseLl1.setVisibility(View.VISIBLE);
                demoHistoryCloseLl2.setVisibility(View.VISIBLE);
                demoHistoryCdvLl.setVisibility(View.GONE);
                // Bid status "1" colours the result green; anything else shows it in white.
                if (AppUtils.stringEquals(data.getBidStatus(), "1")) {
                    demoHistoryEarningTv.setTextColor(getContext().getResources().getColor(R.color.color_4BD416));
                } else {
                    demoHistoryEarningTv.setTextColor(getContext().getResources().getColor(R.color.color_FFFFFF));
                }
                String earningTxt;
                // Both values must be non-blank and positive, and Double.parseDouble throws
                // NumberFormatException for a non-numeric string. The shown result is stake plus
                // earning, both converted from cents: stake 5000 and earning 4000 give 50.00 plus
                // 40.00, that is 90.00 before stripping. Otherwise the label is followed by 0.
                if (!AppUtils.isBlank(data.getEarning()) && !AppUtils.isBlank(data.getBidFee()) && Double.parseDouble(data.getEarning()) > 0 && Double.parseDouble(data.getBidFee()) > 0) {
                    String earning = AppUtils.divideToString(data.getBidFee(), "100", 2);
                    String earningBonus = AppUtils.divideToString(data.getEarning(), "100", 2);
                    String result = AppUtils.addToString(earning, earningBonus);
                    earningTxt = money + AppUtils.stripTrailingZeros(result);
                } else {
                    earningTxt = money + "0";
                }
                demoHistoryEarningTv.setText(earningTxt);
                //平仓价
                if (!AppUtils.isBlank(data.getCloseRate())) {
                    demoHistoryCloseRate.setText(data.getCloseRate());
                } else {
                    demoHistoryCloseRate.setText("--");
                }
                //平仓时间
                if (!AppUtils.isBlank(data.getCloseTime()) && data.getCloseTime().length() >= 8) {
                    // Same 8-character time tail as the open time, with "--" when missing or
                    // short.
                    demoHistoryCloseTime.setText(data.getCloseTime().substring(data.getCloseTime().length() - 8));
                } else {
                    demoHistoryCloseTime.setText("--");
                }

            } else {    //倒计时阶段 使用定时任务
                demoHistoryCloseLl1.setVisibility(View.GONE);
                demoHistoryCloseLl2.setVisibility(View.GONE);
                demoHistoryCdvLl.setVisibility(View.VISIBLE);
                // Guarded by start, so rebinding the same holder doesn't create a second timer.
                // totalTime keeps the full length for the task while countTime becomes the seconds
                // left: length 180 and diff 100 give countTime 80. The first run comes after 1 s,
                // then every 1 s.
                if (!start) {
                    start = true;
                    timer = new Timer();
                    int totalTime = countTime;
                    countTime = (int) (countTime - diff);
                    timerTask = new CountDownTask(this, countDownView, totalTime);
                    timer.schedule(timerTask, 1000, 1000);
                }
            }
            // A new listener replaces the old one on every bind. On a data error it cancels the
            // current task, stops the view drawing, clears start so a later bind can start a fresh
            // countdown, and makes the holder recyclable again. It does nothing if no task was
            // ever created.
            countDownView.setOnDataErrorListener(new CountDownView.OnDataErrorListener() {
                @Override
                public void onError() {
                    if (timerTask != null) {
                        timerTask.cancel();
                        binding.countDownView.setDraw(false);
                        start = false;
                        TradeHistoryHolder.this.setIsRecyclable(true);
                    }
                }
            });
        }
    }

}
