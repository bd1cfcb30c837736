/*
 * Shows a deposit screen: it inflates the layout, checks that each required view exists, and sets
 * up two grids, preset amounts in two columns and payment channels in three. init sends a limit
 * request and a channel request. Their answers come back through handleResult or handleEvent,
 * which count finished requests in loadCount and mark any failure in loadFailed. refreshViews
 * fills both grids only after both requests have answered and neither failed; otherwise it shows
 * the error view, whose retry text runs init again. The deposit button checks the typed amount
 * against the loaded bounds and opens DepositInfoActivity with the selected channel.
 */
package com.bririno.brinovan.ui.activity;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import app.ui.fragment.BaseActivity;
import app.ui.binding.ErrorViewBinding;
import app.ui.binding.HeaderBinding;
import app.ui.binding.SimpleBinding;
import app.ui.binding.SearchListViews;
import app.net.api.ApiClient;
import app.net.api.DepositChannelCallback;
import app.net.api.DepositLimitCallback;
import app.ui.adapter.DepositAmountAdapter;
import app.ui.adapter.DepositChannelAdapter;
import app.helper.TextHelper;
import app.util.AppUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bririno.brinovan.R;
import com.bririno.brinovan.entity.BetBalanceUpdateEntity;
import com.bririno.brinovan.entity.DepositAmountEntity;
import com.bririno.brinovan.entity.DepositBackEntity;
import com.bririno.brinovan.entity.DepositChannelEntity;
import com.bririno.brinovan.entity.DepositLimitEntity;
import com.bririno.brinovan.ui.view.DeleteEditText;
import com.bririno.brinovan.ui.view.NoScrollGridLayoutManager;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DepositActivity extends BaseActivity {

    public DepositAmountAdapter amountAdapter;
    public DepositChannelAdapter channelAdapter;
    public SearchListViews binding;
    public LinearLayout progressLayout;
    public LinearLayout errorLayout;
    public TextView retryText;
    public EasyRecyclerView channelRecycler;
    public EasyRecyclerView amountRecycler;
    public TextView maxAmountText;
    public TextView payChannelUrlText;
    /**
     * Number of the two startup requests that have answered, whether they succeeded or failed;
     * init resets it to 0, and refreshViews acts only when it reaches 2.
     */
    public int loadCount = 0;
    /**
     * Set by any failed or unparseable answer in the current round; once set, refreshViews shows
     * the error view instead of the data.
     */
    public boolean loadFailed = false;
    public DepositLimitEntity.Data limitData;
    public DepositChannelEntity.Data channelData;
    /**
     * Bounds taken from the limit response in refreshViews. Both stay 0 until then, so any
     * positive amount typed earlier fails the maximum check, e.g. "100" > 0 shows the maximum
     * toast.
     */
    public int maxAmount;
    public int minAmount;

    @Override
    public void onBackPressed() {
        // The balance-update event is posted before the screen closes, so wallet listeners refresh
        // whether the user taps back, taps the header, or a DepositBackEntity arrives.
        try {
            runOnUiThread(new Runnable() {
                public void run() {
                    //通知钱包更新
                    bus.post(new BetBalanceUpdateEntity());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent and later passed to setContentView as the whole screen, so the
        // root must be a LinearLayout for the cast below.
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_deposit, null, false);
        EasyRecyclerView amountErv = (EasyRecyclerView) rootView.findViewById(R.id.deposit_amount_erv);
        if (amountErv == null) {
            // Each lookup fails fast with the resource name in the message, so a layout missing an
            // expected id crashes here rather than later with a bare null.
            throw missingView(rootView, R.id.deposit_amount_erv);
        }
        DeleteEditText amountEdit = (DeleteEditText) rootView.findViewById(R.id.deposit_amount_input);
        if (amountEdit == null) {
            throw missingView(rootView, R.id.deposit_amount_input);
        }
        TextView depositButton = (TextView) rootView.findViewById(R.id.deposit_btn);
        if (depositButton == null) {
            throw missingView(rootView, R.id.deposit_btn);
        }
        EasyRecyclerView channelErv = (EasyRecyclerView) rootView.findViewById(R.id.deposit_channel_erv);
        if (channelErv == null) {
            throw missingView(rootView, R.id.deposit_channel_erv);
        }
        TextView maxAmountView = (TextView) rootView.findViewById(R.id.deposit_max_amount);
        if (maxAmountView == null) {
            throw missingView(rootView, R.id.deposit_max_amount);
        }
        TextView payUrlView = (TextView) rootView.findViewById(R.id.deposit_pay_channel_url);
        if (payUrlView == null) {
            throw missingView(rootView, R.id.deposit_pay_channel_url);
        }
        View errorView = rootView.findViewById(R.id.view_error);
        if (errorView == null) {
            throw missingView(rootView, R.id.view_error);
        }
        ErrorViewBinding errorBinding = ErrorViewBinding.bind(errorView);
        View headerView = rootView.findViewById(R.id.view_header);
        if (headerView == null) {
            throw missingView(rootView, R.id.view_header);
        }
        HeaderBinding headerBinding = HeaderBinding.bind(headerView);
        View progressView = rootView.findViewById(R.id.view_progress);
        if (progressView == null) {
            throw missingView(rootView, R.id.view_progress);
        }
        // The progress include is cast directly, so its root must be a LinearLayout; SimpleBinding
        // receives it as both root and layout.
        LinearLayout progressRoot = (LinearLayout) progressView;
        SimpleBinding progressBinding = new SimpleBinding(progressRoot, progressRoot);
        LinearLayout rootLayout = (LinearLayout) rootView;
        binding = new SearchListViews(rootLayout, amountErv, amountEdit, depositButton, channelErv, maxAmountView,
                payUrlView, errorBinding, headerBinding, progressBinding);
        setContentView(rootLayout);

        /** binding.second 头部id：view_header 里面的所有view */
        LinearLayout backLayout = binding.second.layout;
        binding.second.titleText.setText(getResources().getString(R.string.common_deposit));

        /** binding.third 进度id: view_progress 里面的所有view */
        progressLayout = binding.third.layout;
        /** binding.first 错误id：view_error 里面的所有view */
        errorLayout = binding.first.layout;
        retryText = binding.first.errorText;

        // SearchListViews slots map to this screen as follows: recycler is the amount grid,
        // searchInput the amount input, hint the max-amount text, secondRecycler the channel grid,
        // label the deposit button, footer the pay-channel URL text.
        amountRecycler = binding.recycler;
        DeleteEditText amountInput = binding.searchInput;
        maxAmountText = binding.hint;
        channelRecycler = binding.secondRecycler;
        TextView depositBtn = binding.label;
        payChannelUrlText = binding.footer;

        amountAdapter = new DepositAmountAdapter(DepositActivity.this);
        // Preset amounts are laid out two per row.
        amountRecycler.setLayoutManager(new NoScrollGridLayoutManager(DepositActivity.this, 2));
        amountRecycler.setAdapter(amountAdapter);

        channelAdapter = new DepositChannelAdapter(DepositActivity.this);
        // Payment channels are laid out three per row.
        channelRecycler.setLayoutManager(new NoScrollGridLayoutManager(DepositActivity.this, 3));
        channelRecycler.setAdapter(channelAdapter);

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        channelAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Keeps a single selection: the tapped channel is marked and its URL is shown, and
                // every other channel is cleared. The deposit button later reads these flags.
                for (int i = 0; i < channelAdapter.getAllData().size(); i++) {
                    DepositChannelEntity.Data.ChannelListBean selectBean = channelAdapter.getAllData().get(i);
                    if (i == position) {
                        selectBean.setSelector(true);
                        payChannelUrlText.setText(channelAdapter.getAllData().get(position).getUrl());
                    } else {
                        selectBean.setSelector(false);
                    }
                }
                // The selection flags live on the data beans, so the whole list is redrawn to
                // update the highlight.
                channelAdapter.notifyDataSetChanged();
            }
        });

        amountAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                List<DepositAmountEntity> amountList = amountAdapter.getAllData();
                // Tapping a preset copies its amount string into the input, which the deposit
                // button validates like typed text.
                amountInput.setText(amountList.get(position).getAmount());

                for (int i = 0; i < amountList.size(); i++) {
                    DepositAmountEntity selectBean = amountList.get(i);
                    if (i == position) {
                        selectBean.setSelect(true);
                    } else {
                        selectBean.setSelect(false);
                    }
                }
                amountAdapter.notifyDataSetChanged();
            }
        });

        retryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                init();
            }
        });

        depositBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes on only when notClickedWithin500ms returns true.
                if (!AppUtils.notClickedWithin500ms()) {
                    return;
                }

                String amountText = TextHelper.getText(amountInput);
                if (!AppUtils.isBlank(amountText)) {
                    // The maximum is checked before the minimum. With max 5000 and min 100, "6000"
                    // shows the maximum toast, "50" the minimum toast, and "300" passes through.
                    if (Long.valueOf(amountText) > maxAmount) {
                        Toast.makeText(DepositActivity.this, getResources().getString(R.string.deposit_maximum_amount) + " " + getResources().getString(R.string.common_money) + " " + maxAmount, Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        if (Long.valueOf(amountText) < minAmount) {
                            Toast.makeText(DepositActivity.this, getResources().getString(R.string.deposit_minimum_amount) + " " + getResources().getString(R.string.common_money) + " " + minAmount, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                } else {
                    Toast.makeText(DepositActivity.this, getResources().getString(R.string.deposit_tip_amount_empty), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The first channel flagged as selected is passed on. If no channel is flagged,
                // for example because the channel list came back empty, the tap does nothing.
                List<DepositChannelEntity.Data.ChannelListBean> channelList = channelAdapter.getAllData();
                for (int i = 0; i < channelList.size(); i++) {
                    DepositChannelEntity.Data.ChannelListBean selectBean = channelList.get(i);
                    if (selectBean.isSelector()) {
                        Intent intent = new Intent(DepositActivity.this, DepositInfoActivity.class);
                        intent.putExtra(DepositInfoActivity.TAG, selectBean);
                        // The validated amount text is stored on the selected bean in its currency
                        // field before the next screen starts.
                        selectBean.setCurrency(amountText);
                        startActivity(intent);
                        return;
                    }
                }
            }
        });

        init();
    }

    /**
     * Builds the exception but does not throw it, so each caller writes throw missingView(...),
     * which lets the compiler see that the code after the check never runs with a null view.
     */
    private static NullPointerException missingView(View rootView, int viewId) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    /**
     * Both counters must be reset before the requests go out, because either answer may arrive
     * first and each one increments loadCount.
     */
    private void init() {
        // 进度显示
        progressLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);

        this.loadCount = 0;
        this.loadFailed = false;

        HashMap<String, Object> limit = new HashMap<>();
        // The limit request is sent with an empty parameter map; its answer is routed back under
        // the key get_deposit_limit.
        ApiClient.requestSigned("https://api.service.example/luck/deposit/limit", new DepositLimitCallback("https://api.service.example/luck/deposit/limit", this, "get_deposit_limit", limit));
        HashMap<String, Object> channel = new HashMap<>();
        channel.put("version", "2");
        // The channel request is posted with version "2" and comes back under the key
        // get_deposit_channel.
        ApiClient.postSigned("https://api.service.example/luck/deposit/channel", channel, new DepositChannelCallback("https://api.service.example/luck/deposit/channel", this, "get_deposit_channel", channel));
    }

    @Override
    public <T> void handleResult(T responseData, String api, Map<String, Object> params) {
        if (AppUtils.stringEquals(api, "get_deposit_limit")) {
            try {
                DepositLimitEntity depositLimitEntity = (DepositLimitEntity) responseData;
                limitData = depositLimitEntity.getData();
                // Counted before refreshViews is called, so the second successful answer sees
                // loadCount == 2.
                this.loadCount++;
                refreshViews();
            } catch (Exception e) {
                e.printStackTrace();
                progressLayout.setVisibility(View.GONE);
                this.loadCount++;
                this.loadFailed = true;
                errorLayout.setVisibility(View.VISIBLE);
                retryText.setVisibility(View.VISIBLE);
            }
        } else if (AppUtils.stringEquals(api, "get_deposit_channel")) {
            try {
                DepositChannelEntity depositChannelEntity = (DepositChannelEntity) responseData;
                channelData = depositChannelEntity.getData();
                this.loadCount++;
                refreshViews();
            } catch (Exception e) {
                e.printStackTrace();
                progressLayout.setVisibility(View.GONE);
                this.loadCount++;
                this.loadFailed = true;
                errorLayout.setVisibility(View.VISIBLE);
                retryText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void handleEvent(String message, String api, Map<String, Object> params) {
        if (AppUtils.stringEquals(api, "get_deposit_limit")) {
            progressLayout.setVisibility(View.GONE);
            this.loadCount++;
            this.loadFailed = true;
            errorLayout.setVisibility(View.VISIBLE);
            retryText.setVisibility(View.VISIBLE);
        } else if (AppUtils.stringEquals(api, "get_deposit_channel")) {
            progressLayout.setVisibility(View.GONE);
            this.loadCount++;
            this.loadFailed = true;
            errorLayout.setVisibility(View.VISIBLE);
            retryText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the success paths call this. If the limit request fails and the channel request then
     * succeeds, this runs with loadCount 2 and loadFailed true, and the last branch shows the
     * error view.
     */
    public final void refreshViews() {
        // 额度和渠道两个请求都返回后再刷新
        if (this.loadCount == 2 && !this.loadFailed) {
            progressLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);

            // A null limit payload shows the error view but does not return, so the channel grid
            // below is still filled.
            if (limitData != null) {
                maxAmount = limitData.getDepositMax();
                minAmount = limitData.getDepositMin();
                maxAmountText.setText(getResources().getString(R.string.deposit_maximum_amount) + " " + getResources().getString(R.string.common_money) + " " + maxAmount);

                List<DepositAmountEntity> reList = new ArrayList<>();

                // When the server sends no preset amounts, the amount grid keeps its earlier
                // contents.
                if (limitData.getDepositAmountList() != null
                        && limitData.getDepositAmountList().size() > 0) {
                    List<String> depositList = limitData.getDepositAmountList();
                    List<String> rebateList = null;
                    if (limitData.getRebateList() != null && limitData.getRebateList().size() > 0) {
                        // 赠送比率
                        rebateList = limitData.getRebateList();

                        // With at least as many rebates as amounts, they are paired by index and
                        // extra rebates are ignored.
                        if (depositList.size() <= rebateList.size()) {
                            for (int i = 0; i < depositList.size(); i++) {
                                DepositAmountEntity entity = new DepositAmountEntity();
                                entity.setAmount(depositList.get(i));

                                String rebateText = rebateList.get(i);

                                // A reward is set only for numeric text above zero, so "0" or
                                // non-numeric text leaves the amount without a reward.
                                if (AppUtils.isNumeric(rebateText) && Double.parseDouble(rebateText) > 0) {
                                    entity.setReward(rebateText);
                                }

                                entity.setSelect(false);
                                reList.add(entity);
                            }
                        } else {
                            // There are more amounts than rebates here, so all amounts are built
                            // first and rebates go onto the first rebateList.size() entries. For
                            // amounts [100, 200, 500] and rebates ["5", "0"], 100 gets reward 5,
                            // and 200 and 500 get none.
                            for (int i = 0; i < depositList.size(); i++) {
                                DepositAmountEntity entity = new DepositAmountEntity();
                                entity.setAmount(depositList.get(i));
                                entity.setSelect(false);
                                reList.add(entity);
                            }

                            for (int i = 0; i < rebateList.size(); i++) {
                                String rebateText = rebateList.get(i);

                                if (AppUtils.isNumeric(rebateText) && Double.parseDouble(rebateText) > 0) {
                                    // 当前存在赠送金额
                                    DepositAmountEntity rebateEntity = reList.get(i);
                                    rebateEntity.setReward(rebateText);
                                }
                            }
                        }
                    } else {
                        // With no rebate list, every amount is added with no reward.
                        for (int i = 0; i < depositList.size(); i++) {
                            DepositAmountEntity entity = new DepositAmountEntity();
                            entity.setAmount(depositList.get(i));
                            entity.setSelect(false);
                            reList.add(entity);
                        }
                    }

                    // 刷新数据
                    amountAdapter.clear();
                    amountAdapter.removeAll();
                    amountAdapter.addAll(reList);
                    // The list is asked to lay out again for the new item count.
                    amountRecycler.getRecyclerView().requestLayout();
                }
            } else {
                progressLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                retryText.setVisibility(View.VISIBLE);
            }

            if (channelData != null) {
                if (channelData.getChannelList() != null && channelData.getChannelList().size() > 0) {
                    List<DepositChannelEntity.Data.ChannelListBean> datas = channelData.getChannelList();

                    List<DepositChannelEntity.Data.ChannelListBean> reData = new ArrayList<>();
                    for (int i = 0; i < datas.size(); i++) {
                        // Only channels whose status is 1 are shown.
                        if (datas.get(i).getStatus() == 1) {
                            reData.add(datas.get(i));
                        }
                    }

                    // When no channel is active, the channel grid and URL text keep whatever they
                    // showed before.
                    if (reData.size() > 0) {
                        // The first active channel is preselected and its URL is shown, so the
                        // deposit button always has a channel once this list is filled.
                        payChannelUrlText.setText(reData.get(0).getUrl());

                        for (int i = 0; i < reData.size(); i++) {
                            DepositChannelEntity.Data.ChannelListBean bean = reData.get(i);

                            if (i == 0) {
                                bean.setSelector(true);
                            } else {
                                bean.setSelector(false);
                            }
                        }

                        // 刷新数据
                        channelAdapter.clear();
                        channelAdapter.removeAll();
                        channelAdapter.addAll(reData);
                        channelRecycler.getRecyclerView().requestLayout();
                    }
                }
            } else {
                // A null channel payload shows the error view even though the limit data above may
                // already be filled.
                progressLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                retryText.setVisibility(View.VISIBLE);
            }
        } else if (this.loadCount == 2) {
            progressLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            retryText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Delivered on the main thread; it closes the screen through onBackPressed, so the
     * balance-update event is also posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void depositBackEntity(DepositBackEntity entity) {
        onBackPressed();
    }

    @Override
    public void onResume() {
        AppUtils.wrapLocale(this);
        super.onResume();
    }
}
