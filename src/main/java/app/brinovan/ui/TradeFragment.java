/*
 * Shows a live price chart of one asset from a WebSocket tick feed and places call or put orders
 * on the demo or real account. The asset comes from the get_assets reply or from
 * AssetListActivity, and showAsset then opens or refreshes the socket. The history reply fills the
 * parallel prices and times lists; later ticks append to them, trimmed to totalTime entries.
 * Socket callbacks post every state change to pollHandler and apply it only if that socket is
 * still client. An order runs from the amount check through UpdatePayDialog and placeOrder; on
 * CreateOrderEntity it adds a chart marker and posts events for the red dot, the result check, the
 * balance and the guide.
 */
package app.brinovan.ui;

import app.base.config.url.BaseUrl;
import app.cache.UserPrefs;
import app.net.api.ApiClient;
import app.net.api.CreateOrderCallback;
import app.net.api.LuckApi;
import app.net.api.SignBonusCallback;
import app.ui.binding.SimpleBinding;
import app.ui.binding.TradeFormBinding;
import app.ui.fragment.BaseFragment;
import app.util.AppUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bririno.brinovan.R;
import com.bririno.brinovan.entity.AssetsListEntity;
import com.bririno.brinovan.entity.BalanceUpdateEntity;
import com.bririno.brinovan.entity.BetBalanceUpdateEntity;
import com.bririno.brinovan.entity.CloseGuidePageEntity;
import com.bririno.brinovan.entity.CreateOrderEntity;
import com.bririno.brinovan.entity.LineViewEntity;
import com.bririno.brinovan.entity.OrderEndEntity;
import com.bririno.brinovan.entity.PaoMaDengEntity;
import com.bririno.brinovan.entity.RedDotAddEntity;
import com.bririno.brinovan.entity.SignBonusEntity;
import com.bririno.brinovan.entity.SocketEntity;
import com.bririno.brinovan.entity.UpdateLoginEntity;
import com.bririno.brinovan.entity.UpdateVipEntity;
import com.bririno.brinovan.ui.activity.AssetListActivity;
import com.bririno.brinovan.ui.activity.CheckInActivity;
import com.bririno.brinovan.ui.activity.LoginActivity;
import com.bririno.brinovan.ui.view.AmMarqueeTextView;
import com.bririno.brinovan.ui.view.LineView;
import com.bririno.brinovan.ui.view.LineViewMove;
import com.bririno.brinovan.ui.view.UpdatePayDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易: the live chart of the chosen asset from the price feed, the amount, and a call or put
 * confirmed in UpdatePayDialog and placed on the demo or the real account.
 */
public class TradeFragment extends BaseFragment {

    /**
     * onActivityResult acts only on this code together with RESULT_OK.
     */
    public static final int REQUEST_ASSET = 100;
    public TradeFormBinding binding;
    /**
     * PollHandler's side: the feed socket (null when not connected), its address, whether it is
     * open, the time of the last feed message and the id of the watchdog message.
     */
    public WebSocket client;
    /**
     * Read from BaseUrl when the fragment is constructed, so a later BaseUrl.setFeed reaches only
     * fragments created after it.
     */
    public String address = BaseUrl.getFeed();
    public boolean active;
    public long lastUpdateTime;
    public int pollMessageId = 678;
    public PollHandler pollHandler;
    /**
     * Null until the first asset arrives; while it is null, subscribe, showFeed, drawChart and
     * confirmOrder return at once.
     */
    public AssetsListEntity.Data.AssetListBean asset;
    /**
     * Parallel lists: prices[i] is the quote at times[i], which is formatted by
     * AppUtils.formatTimestamp. They are cleared, filled and trimmed together, so their sizes stay
     * equal.
     */
    public ArrayList<String> prices = new ArrayList<>();
    public ArrayList<String> times = new ArrayList<>();
    /**
     * Seconds of the chart window, one tick a second; LineView captions 300/900/1800/3600.
     */
    public int totalTime = 300;
    /**
     * False (demo) at start and set by the account radio group; it goes inverted to the chart and
     * as-is into each order.
     */
    public boolean isReal;
    /**
     * Set when a confirmation opens and cleared on confirm; ticks update the dialog while this is
     * set.
     */
    public UpdatePayDialog payDialog;
    // markers of the bets placed, one bean per asset
    public LineViewEntity lineViewEntity = new LineViewEntity();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_trade, container, false);
        LinearLayout amountBar = rootView.findViewById(R.id.trade_amount_bar);
        ImageView assetIcon = rootView.findViewById(R.id.trade_asset_icon);
        LinearLayout assetLayout = rootView.findViewById(R.id.trade_asset_ll);
        TextView assetName = rootView.findViewById(R.id.trade_asset_name);
        TextView assetOdds = rootView.findViewById(R.id.trade_asset_odds);
        TextView balanceText = rootView.findViewById(R.id.trade_balance);
        CheckBox bonusBox = rootView.findViewById(R.id.trade_bonus_cb);
        LinearLayout callLayout = rootView.findViewById(R.id.trade_btn_call);
        LinearLayout putLayout = rootView.findViewById(R.id.trade_btn_put);
        LinearLayout chartLayout = rootView.findViewById(R.id.trade_chart_ll);
        LinearLayout inputLayout = rootView.findViewById(R.id.trade_input_ll);
        TextView moneyLabel = rootView.findViewById(R.id.trade_money_label);
        TextView moneyUnit = rootView.findViewById(R.id.trade_money_unit);
        TextView rangeHint = rootView.findViewById(R.id.trade_range_hint);
        EditText stakeEdit = rootView.findViewById(R.id.trade_stake_et);
        TextView stakeTip = rootView.findViewById(R.id.trade_stake_tip);
        LineView ticksChart = rootView.findViewById(R.id.trade_ticks_chart);
        LineViewMove ticksMove = rootView.findViewById(R.id.trade_ticks_move);
        Switch tipsSwitch = rootView.findViewById(R.id.trade_tips_switch);
        TextView tipsTitle = rootView.findViewById(R.id.trade_tips_title);
        RelativeLayout topLayout = rootView.findViewById(R.id.trade_top_rl);
        AmMarqueeTextView topText = rootView.findViewById(R.id.trade_top_tv);
        LinearLayout typeLayout = rootView.findViewById(R.id.trade_type_ll);
        LinearLayout typeView = rootView.findViewById(R.id.trade_type_view);
        LinearLayout userBar = rootView.findViewById(R.id.trade_user_bar);
        TextView userLabel = rootView.findViewById(R.id.trade_user_label);
        ImageView userLine = rootView.findViewById(R.id.trade_user_line);
        RadioButton demoRadio = rootView.findViewById(R.id.trade_user_rb_demo);
        RadioButton realRadio = rootView.findViewById(R.id.trade_user_rb_real);
        RadioGroup userGroup = rootView.findViewById(R.id.trade_user_rg);
        RadioButton window100s = rootView.findViewById(R.id.trade_window_100s);
        RadioButton window10m = rootView.findViewById(R.id.trade_window_10m);
        RadioButton window20m = rootView.findViewById(R.id.trade_window_20m);
        RadioButton window5m = rootView.findViewById(R.id.trade_window_5m);
        RadioGroup windowGroup = rootView.findViewById(R.id.trade_window_rg);
        // 0 means every view was found, since resource ids are never 0. Otherwise it holds the
        // first missing view in the order checked; for example, with both trade_balance and
        // trade_stake_et absent, only trade_balance is reported.
        int missingId = 0;
        if (amountBar == null) {
            missingId = R.id.trade_amount_bar;
        } else if (assetIcon == null) {
            missingId = R.id.trade_asset_icon;
        } else if (assetLayout == null) {
            missingId = R.id.trade_asset_ll;
        } else if (assetName == null) {
            missingId = R.id.trade_asset_name;
        } else if (assetOdds == null) {
            missingId = R.id.trade_asset_odds;
        } else if (balanceText == null) {
            missingId = R.id.trade_balance;
        } else if (bonusBox == null) {
            missingId = R.id.trade_bonus_cb;
        } else if (callLayout == null) {
            missingId = R.id.trade_btn_call;
        } else if (putLayout == null) {
            missingId = R.id.trade_btn_put;
        } else if (chartLayout == null) {
            missingId = R.id.trade_chart_ll;
        } else if (inputLayout == null) {
            missingId = R.id.trade_input_ll;
        } else if (moneyLabel == null) {
            missingId = R.id.trade_money_label;
        } else if (moneyUnit == null) {
            missingId = R.id.trade_money_unit;
        } else if (rangeHint == null) {
            missingId = R.id.trade_range_hint;
        } else if (stakeEdit == null) {
            missingId = R.id.trade_stake_et;
        } else if (stakeTip == null) {
            missingId = R.id.trade_stake_tip;
        } else if (ticksChart == null) {
            missingId = R.id.trade_ticks_chart;
        } else if (ticksMove == null) {
            missingId = R.id.trade_ticks_move;
        } else if (tipsSwitch == null) {
            missingId = R.id.trade_tips_switch;
        } else if (tipsTitle == null) {
            missingId = R.id.trade_tips_title;
        } else if (topLayout == null) {
            missingId = R.id.trade_top_rl;
        } else if (topText == null) {
            missingId = R.id.trade_top_tv;
        } else if (typeLayout == null) {
            missingId = R.id.trade_type_ll;
        } else if (typeView == null) {
            missingId = R.id.trade_type_view;
        } else if (userBar == null) {
            missingId = R.id.trade_user_bar;
        } else if (userLabel == null) {
            missingId = R.id.trade_user_label;
        } else if (userLine == null) {
            missingId = R.id.trade_user_line;
        } else if (demoRadio == null) {
            missingId = R.id.trade_user_rb_demo;
        } else if (realRadio == null) {
            missingId = R.id.trade_user_rb_real;
        } else if (userGroup == null) {
            missingId = R.id.trade_user_rg;
        } else if (window100s == null) {
            missingId = R.id.trade_window_100s;
        } else if (window10m == null) {
            missingId = R.id.trade_window_10m;
        } else if (window20m == null) {
            missingId = R.id.trade_window_20m;
        } else if (window5m == null) {
            missingId = R.id.trade_window_5m;
        } else if (windowGroup == null) {
            missingId = R.id.trade_window_rg;
        }
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        }
        binding = new TradeFormBinding((LinearLayout) rootView, amountBar, assetIcon, assetLayout, assetName,
                assetOdds, balanceText, bonusBox, callLayout, putLayout, chartLayout, inputLayout, moneyLabel,
                moneyUnit, rangeHint, stakeEdit, stakeTip, ticksChart, ticksMove, tipsSwitch, tipsTitle, topLayout,
                topText, typeLayout, new SimpleBinding(typeView, typeView), userBar, userLabel, userLine, demoRadio,
                realRadio, userGroup, window100s, window10m, window20m, window5m, windowGroup);
        // LineView reports rejected data and drawing errors here; the next feed message draws again
        binding.lineChart.setOnDataErrorListener(new LineView.OnDataErrorListener() {
            @Override
            public void onError() {
            }
        });
        binding.layoutMiddle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen asset comes back through onActivityResult under REQUEST_ASSET.
                startActivityForResult(new Intent(getActivity(), AssetListActivity.class), REQUEST_ASSET);
            }
        });
        binding.rowFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // false is the call side, with green markers and direction "1"; the other button
                // passes true for a put, with red markers and direction "2".
                confirmOrder(false);
            }
        });
        binding.rowSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmOrder(true);
            }
        });
        binding.radioGroupA.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // the real account needs a login, as on the history tab
                if (checkedId == R.id.trade_user_rb_real && !UserPrefs.isLoggedIn()) {
                    // Checking radioFirst fires this listener again with that button's id, and
                    // that second call updates isReal and the balance; LoginActivity opens over
                    // the screen.
                    binding.radioFirst.setChecked(true);
                    openActivity(LoginActivity.class);
                    return;
                }
                isReal = checkedId == R.id.trade_user_rb_real;
                showBalance();
                // The redraw passes !isReal as the chart's demo flag, so the chart follows the
                // account just chosen.
                drawChart(false);
            }
        });
        binding.radioGroupB.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each button maps to a tick count: 5m gives 900, 10m gives 1800 and 20m gives
                // 3600. Any other id, the 100s button included, gives 300, and refresh then asks
                // the feed for that many past ticks.
                if (checkedId == R.id.trade_window_5m) {
                    totalTime = 900;
                } else if (checkedId == R.id.trade_window_10m) {
                    totalTime = 1800;
                } else if (checkedId == R.id.trade_window_20m) {
                    totalTime = 3600;
                } else {
                    totalTime = 300;
                }
                refresh();
            }
        });
        showBalance();
        // The reply reaches handleResult as an AssetsListEntity and picks the first asset.
        LuckApi.getAssets(this, "get_assets");
        LuckApi.getAppAnnouncement(this, new HashMap<String, Object>(), "get_announcement");
        requestSignBonus();
        // pollHandler is created before connect because every socket callback posts to it. asset
        // is still null here, so connect's subscribe sends nothing; the later showAsset finds
        // client set and sends the subscription through refresh.
        pollHandler = new PollHandler(this);
        pollHandler.sendEmptyMessageDelayed(pollMessageId, 10000L);
        connect();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Queued runnables and poll messages are removed first, so nothing already posted runs
        // after the view is gone. client is then nulled, so callbacks posted later fail the
        // webSocket == client check.
        pollHandler.removeCallbacksAndMessages(null);
        if (client != null) {
            // 1000 is the WebSocket protocol's normal closure code.
            client.close(1000, null);
            client = null;
        }
        super.onDestroyView();
    }

    /**
     * Opens the feed socket; the subscription is sent at once and queued until the socket opens.
     */
    public void connect() {
        ApiClient.getInstance();
        // active stays false until onOpen reports this same socket.
        active = false;
        client = ApiClient.client.newWebSocket(new Request.Builder().url(address).build(), new FeedListener());
        subscribe();
    }

    /**
     * Closes the feed socket and opens a new one.
     */
    public static void reconnect(TradeFragment fragment) {
        if (fragment.client != null) {
            // cancel drops the socket and its queued messages at once; callbacks the old socket
            // still delivers are ignored by the webSocket == client checks once connect has
            // replaced client.
            fragment.client.cancel();
        }
        fragment.connect();
    }

    /**
     * Stops the ticks and asks again for the history and ticks of the chosen asset.
     */
    public void refresh() {
        if (client != null && asset != null) {
            // forget_all stops the tick subscriptions before the new history is asked for;
            // old-asset ticks that still arrive fail the symbol check in showFeed.
            client.send("{\"forget_all\":\"ticks\"}");
            subscribe();
        }
    }

    public void subscribe() {
        if (asset == null) {
            return;
        }
        try {
            JSONObject request = new JSONObject();
            request.put("ticks_history", asset.getDisplayName());
            request.put("end", "latest");
            // count is totalTime, for example 300 past ticks in the default window; showFeed
            // handles the history reply and the tick messages that follow.
            request.put("count", totalTime);
            request.put("style", "ticks");
            request.put("subscribe", 1);
            client.send(request.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Callbacks arrive on OkHttp's threads. Each one posts its effect to pollHandler and applies
     * it only if webSocket is still client, so a replaced or closed socket cannot change the
     * fields.
     */
    public class FeedListener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            pollHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (webSocket == client) {
                        active = true;
                    }
                }
            });
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            // Parsing runs on the socket thread; a null result is skipped and does not update
            // lastUpdateTime.
            SocketEntity entity = AppUtils.parseJson(text, SocketEntity.class);
            pollHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (webSocket == client && entity != null) {
                        lastUpdateTime = System.currentTimeMillis();
                        showFeed(entity);
                    }
                }
            });
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            // A clean close and a failure both end in lost().
            lost(webSocket);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, @Nullable Response response) {
            lost(webSocket);
        }

        // PollHandler reconnects a lost socket
        public void lost(WebSocket webSocket) {
            pollHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (webSocket == client) {
                        // With client null, showAsset calls connect instead of refresh.
                        client = null;
                        active = false;
                    }
                }
            });
        }
    }

    /**
     * A history replaces the chart's prices; a tick of the chosen asset adds one and moves the
     * confirmation dialog's time and rate.
     */
    public void showFeed(SocketEntity entity) {
        if (asset == null) {
            return;
        }
        // A history replaces both lists, pairing entries up to the length of the shorter list; for
        // example, 300 prices and 299 times give 299 points.
        if (AppUtils.stringEquals("history", entity.getMsg_type()) && entity.getHistory() != null) {
            prices.clear();
            times.clear();
            List<Double> historyPrices = entity.getHistory().getPrices();
            List<Long> historyTimes = entity.getHistory().getTimes();
            for (int i = 0; i < historyPrices.size() && i < historyTimes.size(); i++) {
                prices.add(String.valueOf(historyPrices.get(i)));
                times.add(AppUtils.formatTimestamp(historyTimes.get(i)));
            }
            // true only for a history redraw; ticks and the other redraws pass false.
            drawChart(true);
        } else if (AppUtils.stringEquals("tick", entity.getMsg_type()) && entity.getTick() != null
                && AppUtils.stringEquals(asset.getDisplayName(), entity.getTick().getSymbol())) {
            // The epoch string is parsed as a long and formatted the same way as the history
            // times.
            String time = AppUtils.formatTimestamp(Long.parseLong(entity.getTick().getEpoch()));
            prices.add(entity.getTick().getQuote());
            times.add(time);
            // Trims from the oldest end: 301 entries with totalTime 300 lose one, and after a
            // switch from 3600 to 300 the next tick cuts the lists to 300 in one pass.
            while (prices.size() > totalTime) {
                prices.remove(0);
                times.remove(0);
            }
            drawChart(false);
            // An open confirmation follows each tick, so the time read on confirm is the newest
            // sample.
            if (payDialog != null) {
                payDialog.setValue(time, entity.getTick().getQuote());
            }
        }
    }

    public void drawChart(boolean polling) {
        // Nothing is drawn before an asset is chosen or while no price has arrived.
        if (asset == null || prices.isEmpty()) {
            return;
        }
        LineViewEntity.RedOrGreenItemBean markers = markers();
        // symbol is the payout percent: a marker's end label is amount * (100 + odds) / 100
        double odds = AppUtils.parseDoubleSafe(asset.getDisplayOdds() == null ? "" : asset.getDisplayOdds().replace("%", ""));
        // totalTime is passed twice, and !isReal marks the demo account; the marker lists come
        // from the chosen asset's bean.
        binding.lineChart.setValues(prices, times, markers.getGreenDataList(), markers.getRedDataList(),
                markers.getGreenList(), markers.getRedList(), markers.getGreenTypeList(), markers.getRedTypeList(),
                markers.getGreenRealOrDemo(), markers.getRedRealOrDemo(), odds, totalTime, polling, totalTime, !isReal, 0);
    }

    /**
     * The chosen asset's bean of markers: open time (epoch ms, a sample's time), amount, type and
     * "1" real / "2" demo, red for put and green for call.
     */
    public LineViewEntity.RedOrGreenItemBean markers() {
        // The bean list is created on first use.
        if (lineViewEntity.getRedOrGreenItemBeanList() == null) {
            lineViewEntity.setRedOrGreenItemBeanList(new ArrayList<LineViewEntity.RedOrGreenItemBean>());
        }
        for (LineViewEntity.RedOrGreenItemBean bean : lineViewEntity.getRedOrGreenItemBeanList()) {
            // Beans are matched by display name, so markers placed on an asset stay in
            // lineViewEntity and appear again when that asset is chosen later.
            if (AppUtils.stringEquals(bean.getSymbol(), asset.getDisplayName())) {
                return bean;
            }
        }
        // A new bean starts with all eight lists empty, so handleResult can append to any of them
        // without null checks.
        LineViewEntity.RedOrGreenItemBean bean = new LineViewEntity.RedOrGreenItemBean();
        bean.setSymbol(asset.getDisplayName());
        bean.setRedList(new ArrayList<String>());
        bean.setRedDataList(new ArrayList<String>());
        bean.setRedTypeList(new ArrayList<String>());
        bean.setRedRealOrDemo(new ArrayList<String>());
        bean.setGreenList(new ArrayList<String>());
        bean.setGreenDataList(new ArrayList<String>());
        bean.setGreenTypeList(new ArrayList<String>());
        bean.setGreenRealOrDemo(new ArrayList<String>());
        lineViewEntity.getRedOrGreenItemBeanList().add(bean);
        return bean;
    }

    public void showAsset(AssetsListEntity.Data.AssetListBean bean) {
        asset = bean;
        binding.valueText.setText(bean.getDisplayName());
        binding.titleText.setText(bean.getDisplayOdds());
        // A blank type, or one not listed below, leaves the previous icon in place.
        switch (AppUtils.isBlank(bean.getSymbolType()) ? "" : bean.getSymbolType()) {
            case "forex":
                binding.icon.setImageResource(R.drawable.money);
                break;
            case "stockindex":
                binding.icon.setImageResource(R.drawable.assect_icon_volatility);
                break;
            case "commodities":
                binding.icon.setImageResource(R.drawable.assect_icon_gold);
                break;
        }
        // With no socket, connect opens one and subscribes for this asset. With a socket, refresh
        // stops the old ticks and asks for this asset's history, whose reply clears the old
        // prices.
        if (client == null) {
            connect();
        } else {
            refresh();
        }
    }

    /**
     * The balance of the chosen account and the amount limits.
     */
    public void showBalance() {
        String money = getString(R.string.common_money);
        // The balance shown follows isReal and is read from UserPrefs as stored.
        binding.labelText.setText(getString(R.string.trade_balance_text, money,
                isReal ? UserPrefs.getRealBalance() : UserPrefs.getDemoBalance()));
        binding.hintText.setText(getString(R.string.trade_amount_range, money, UserPrefs.getMinBid(), UserPrefs.getMaxBid()));
    }

    /**
     * Checks the amount against the limits, then asks for confirmation with the latest price.
     */
    public void confirmOrder(final boolean isRed) {
        if (asset == null || prices.isEmpty()) {
            return;
        }
        String money = getString(R.string.common_money);
        String amount = binding.inputEdit.getText().toString().trim();
        // Checks run in order, each stopping with a toast: not numeric, then below the minimum,
        // then above the maximum. With min 10 and max 1000, "5" fails the second check, "2000" the
        // third, and "50" passes.
        if (!AppUtils.isNumeric(amount)) {
            AppUtils.showToast(getString(R.string.trade_amount_empty));
            return;
        }
        if (Double.parseDouble(amount) < AppUtils.parseDoubleSafe(UserPrefs.getMinBid())) {
            AppUtils.showToast(getString(R.string.trade_amount_min, money, UserPrefs.getMinBid()));
            return;
        }
        if (Double.parseDouble(amount) > AppUtils.parseDoubleSafe(UserPrefs.getMaxBid())) {
            AppUtils.showToast(getString(R.string.trade_amount_max, money, UserPrefs.getMaxBid()));
            return;
        }
        hideKeyboard(binding.inputEdit);
        // The dialog starts from the last time and price in the lists; the empty check above
        // ensures both exist.
        payDialog = UpdatePayDialog.newInstance(asset, times.get(times.size() - 1), prices.get(prices.size() - 1), amount, isRed);
        payDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the bet opens at the dialog's latest time, a sample of the chart
                String openTime = String.valueOf(AppUtils.parseDateToMillis(payDialog.getTime()));
                // payDialog is cleared so later ticks stop updating the dismissed dialog. amount
                // was read when the button was tapped, so editing the field while the dialog is
                // open does not change the bet.
                payDialog.dismiss();
                payDialog = null;
                placeOrder(amount, isRed, openTime);
            }
        });
        payDialog.show(getChildFragmentManager(), "");
    }

    public void placeOrder(String amount, boolean isRed, String openTime) {
        Map<String, Object> map = new HashMap<>();
        // This map returns as params in handleResult, which reads direction, openTime, amount,
        // type and isReal there to build the marker.
        map.put("symbol", asset.getDisplayName());
        map.put("amount", amount);
        // direction "2" is a put (red) and "1" a call (green); type is always "1".
        map.put("direction", isRed ? "2" : "1");
        map.put("type", "1");
        // Stored as a Boolean, which handleResult unboxes with its cast.
        map.put("isReal", isReal);
        map.put("virtual_id", UserPrefs.getDummyId());
        // the marker's time travels with the request, as the other screens' local flags do
        map.put("openTime", openTime);
        String url = "https://api.service.example/luck/trade/createOrder";
        ApiClient.postSigned(url, map, new CreateOrderCallback(url, this, "create_order", map));
    }

    /**
     * A logged-in user's check-in days; the reply opens CheckInActivity, which shows them.
     */
    public void requestSignBonus() {
        // No request is made while logged out.
        if (!UserPrefs.isLoggedIn()) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // getHost simply joins the host and the path.
        String url = BaseUrl.getHost("https://api.service.example", "/luck/common/user/sign/bouns/info");
        ApiClient.postSigned(url, map, new SignBonusCallback(url, this, "get_sign_bonus", map));
    }

    @Override
    public <T> void handleResult(T result, String tag, Map<String, Object> params) {
        // Results are told apart by class; the tag is not checked.
        if (result instanceof AssetsListEntity) {
            AssetsListEntity.Data data = ((AssetsListEntity) result).getData();
            // the first asset is shown until another is chosen
            if (asset == null && data != null && data.getAssetList() != null && data.getAssetList().size() > 0) {
                showAsset(data.getAssetList().get(0));
            }
        } else if (result instanceof SignBonusEntity) {
            Intent intent = new Intent(getActivity(), CheckInActivity.class);
            intent.putExtra(CheckInActivity.SIMPLE_NAME, ((SignBonusEntity) result).getData());
            startActivity(intent);
        } else if (result instanceof PaoMaDengEntity) {
            binding.marqueeText.setText(((PaoMaDengEntity) result).getData().getContent());
        } else if (result instanceof CreateOrderEntity) {
            CreateOrderEntity.Data data = ((CreateOrderEntity) result).getData();
            boolean real = (boolean) params.get("isReal");
            // the bet's marker on the chart
            LineViewEntity.RedOrGreenItemBean markers = markers();
            if (AppUtils.stringEquals("2", (String) params.get("direction"))) {
                markers.getRedList().add((String) params.get("openTime"));
                markers.getRedDataList().add((String) params.get("amount"));
                markers.getRedTypeList().add((String) params.get("type"));
                // Each side keeps four parallel lists that are appended together, so one index
                // describes one bet.
                markers.getRedRealOrDemo().add(real ? "1" : "2");
            } else {
                markers.getGreenList().add((String) params.get("openTime"));
                markers.getGreenDataList().add((String) params.get("amount"));
                markers.getGreenTypeList().add((String) params.get("type"));
                markers.getGreenRealOrDemo().add(real ? "1" : "2");
            }
            // The redraw shows the new marker at once.
            drawChart(false);
            RedDotAddEntity redDot = new RedDotAddEntity();
            redDot.setReal(real);
            bus.post(redDot);
            // MainActivity asks for the result 65 s later, after the 60 s bet has ended
            OrderEndEntity orderEnd = new OrderEndEntity();
            orderEnd.setId(data.getId());
            orderEnd.setReal(real);
            bus.post(orderEnd);
            // the stake has left the balance
            bus.post(new BetBalanceUpdateEntity());
            // the first stake ends the novice guide
            if (UserPrefs.isFirstUse()) {
                // The first-use flag is cleared before the guide-closing event is posted.
                UserPrefs.setFirstUse(false);
                bus.post(new CloseGuidePageEntity());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing intent leaves the current asset unchanged.
        if (requestCode == REQUEST_ASSET && resultCode == Activity.RESULT_OK && data != null) {
            AssetsListEntity.Data.AssetListBean bean = data.getParcelableExtra("bean");
            if (bean != null) {
                showAsset(bean);
            }
        }
    }

    /**
     * These subscribers run on the main thread; balance and VIP updates only redraw the balance
     * text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void balanceUpdateEntity(BalanceUpdateEntity entity) {
        showBalance();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateVipEntity(UpdateVipEntity entity) {
        showBalance();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateLoginEntity(UpdateLoginEntity entity) {
        // signed out: back to the demo account
        if (!UserPrefs.isLoggedIn()) {
            // Checking radioFirst goes through the account listener with that button's id, which
            // sets isReal again.
            binding.radioFirst.setChecked(true);
        }
        showBalance();
        // requestSignBonus returns at once while logged out, so the check-in request runs only
        // after a login.
        requestSignBonus();
    }
}
