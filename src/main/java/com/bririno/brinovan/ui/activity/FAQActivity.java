/*
 * Shows a help screen of question and answer lists, one list per tab (trading, deposit, withdraw).
 * onCreate inflates the layout, wires the header, retry text and tab listener, then sends one
 * signed request tagged "get_faq". handleResult turns the response into three lists of collapsed
 * items held in fields, then checks the deposit tab so that the tab listener fills the shared
 * adapter. From then on each tab change swaps the adapter's contents from the stored list. A bad
 * result or an event shows the error view, whose retry text sends the same request again.
 */
package com.bririno.brinovan.ui.activity;

import app.ui.fragment.BaseActivity;
import app.ui.binding.HeaderBarBinding;
import app.ui.binding.ErrorViewBinding;
import app.ui.binding.HeaderBinding;
import app.ui.binding.SimpleBinding;
import app.ui.binding.RadioListViews;
import app.net.api.ApiClient;
import app.net.api.FaqEntityCallback;
import app.ui.adapter.FaqAdapter;
import app.util.AppUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bririno.brinovan.R;
import com.bririno.brinovan.entity.FAQEntity;
import com.bririno.brinovan.entity.FAQItemEntity;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * description: 帮助
 */

public class FAQActivity extends BaseActivity {

    /**
     * The RadioListViews members are read below by position (first, second, third, fourth,
     * recycler), so changing the constructor's argument order changes which view each field
     * ends up holding.
     */
    public RadioListViews binding;

    /**
     * Filled only by handleResult and null until the first "get_faq" result, so the tab listener
     * treats null the same as an empty list.
     */
    public List<FAQItemEntity> tradeItems, depositItems, withdrawItems;

    /**
     * One adapter serves all three tabs; its items are replaced on every tab change.
     */
    public FaqAdapter adapter;

    public TextView retryText;
    /**
     * Each state change sets the visibility of all three views, so no view from an earlier state
     * stays shown.
     */
    public LinearLayout emptyView, progressView, errorView;
    /**
     * Kept as a field so handleResult can select the deposit tab once data arrives.
     */
    public RadioButton depositButton;
    public EasyRecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_faq, null, false);
        // Every lookup goes through requireView, so a layout that lacks any of these ids fails
        // here with its resource name instead of with a bare null later.
        EasyRecyclerView faqRecycler = (EasyRecyclerView) requireView(view, R.id.faq_erv);
        RadioButton depositRadio = (RadioButton) requireView(view, R.id.faq_rb_deposit);
        RadioButton tradingRadio = (RadioButton) requireView(view, R.id.faq_rb_trading);
        RadioButton withdrawRadio = (RadioButton) requireView(view, R.id.faq_rb_withdraw);
        RadioGroup faqGroup = (RadioGroup) requireView(view, R.id.faq_rg);
        LinearLayout emptyLayout = (LinearLayout) requireView(view, R.id.view_empty);
        HeaderBarBinding emptyBinding = new HeaderBarBinding(emptyLayout, emptyLayout);
        ErrorViewBinding errorBinding = ErrorViewBinding.bind(requireView(view, R.id.view_error));
        HeaderBinding headerBinding = HeaderBinding.bind(requireView(view, R.id.view_header));
        LinearLayout progressLayout = (LinearLayout) requireView(view, R.id.view_progress);
        SimpleBinding progressBinding = new SimpleBinding(progressLayout, progressLayout);
        LinearLayout root = (LinearLayout) view;
        binding = new RadioListViews(root, faqRecycler, depositRadio, tradingRadio, withdrawRadio, faqGroup,
                emptyBinding, errorBinding, headerBinding, progressBinding);
        setContentView(root);

        TextView title = binding.third.titleText;
        LinearLayout headerBack = binding.third.layout;
        emptyView = binding.fourth.layout;
        progressView = binding.first.filterBar;
        errorView = binding.second.layout;
        retryText=binding.second.errorText;
        RadioGroup radioGroup = binding.group;
        depositButton = depositRadio;
        recyclerView = binding.recycler;

        title.setText(getResources().getString(R.string.faq));

        adapter = new FaqAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // This layout is what showEmpty in the tab listener displays.
        recyclerView.setEmptyView(R.layout.view_empty);

        headerBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        retryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes on only when notClickedWithin500ms() returns true, so a tap it rejects sends no
                // request.
                if (!AppUtils.notClickedWithin500ms()) return;
                // Puts the screen back into the same visibility as the first load in onCreate
                // before the request is sent again.
                emptyView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);

                // The URL and the "get_faq" tag must match the request in onCreate, because
                // handleResult routes on that tag.
                String url = "https://api.app.example/luck/common/QAList";
                ApiClient.requestSigned(url, new FaqEntityCallback(url, FAQActivity.this, "get_faq"));
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // RadioGroup.clearCheck in handleResult calls this listener with -1, which matches
                // no case, so nothing changes until the deposit button is checked.
                switch (checkedId) {
                    case R.id.faq_rb_trading:
                        // A null or empty list calls showEmpty instead. For example, a response
                        // with zero withdraw entries leaves withdrawItems empty, so that tab shows
                        // the empty layout.
                        if (tradeItems != null && tradeItems.size() > 0) {
                            adapter.clear();
                            adapter.removeAll();
                            adapter.addAll(tradeItems);
                            // Asks the inner RecyclerView to lay out again after the adapter
                            // contents change.
                            recyclerView.getRecyclerView().requestLayout();
                        } else {
                            recyclerView.showEmpty();
                        }
                        break;

                    case R.id.faq_rb_deposit:
                        if (depositItems != null && depositItems.size() > 0) {
                            adapter.clear();
                            adapter.removeAll();
                            adapter.addAll(depositItems);
                            recyclerView.getRecyclerView().requestLayout();
                        } else {
                            recyclerView.showEmpty();
                        }
                        break;

                    case R.id.faq_rb_withdraw:
                        if (withdrawItems != null && withdrawItems.size() > 0) {
                            adapter.clear();
                            adapter.removeAll();
                            adapter.addAll(withdrawItems);
                            recyclerView.getRecyclerView().requestLayout();
                        } else {
                            recyclerView.showEmpty();
                        }
                        break;
                }
            }
        });

        // State while the first request is pending: emptyView shown, error and progress hidden.
        emptyView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);

        String url = "https://api.app.example/luck/common/QAList";
        // The callback gets this activity and the tag, and handleResult checks that tag.
        ApiClient.requestSigned(url, new FaqEntityCallback(url, this, "get_faq"));
    }

    /** Finds a required child view or fails with the view's resource name. */
    private static View requireView(View root, int id) {
        View child = root.findViewById(id);
        if (child == null) {
            // getResourceName gives a "package:type/entry" name, for example "Missing required
            // view with ID: com.bririno.brinovan:id/faq_erv".
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(id)));
        }
        return child;
    }

    @Override
    public <T> void handleResult(T obj, String tag, Map<String, Object> params) {
        // A different tag, or a response whose data is null, falls through to the error state at
        // the end of the method.
        if (AppUtils.stringEquals(tag, "get_faq")) {
            // The cast assumes that a "get_faq" result is always a FAQEntity; any other type
            // throws ClassCastException here.
            FAQEntity faqEntity = (FAQEntity) obj;
            if (faqEntity.getData() != null) {
                emptyView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
                FAQEntity.Data data = faqEntity.getData();

                // Each list is rebuilt on every result, so a retry replaces the earlier items
                // instead of adding to them; a missing server list leaves an empty list, never
                // null.
                tradeItems = new ArrayList<>();
                FAQItemEntity entity;
                if (data.getTradeQAList() != null && data.getTradeQAList().size() > 0) {
                    List<FAQEntity.Data.TradeQAListBean> tradeQAList = data.getTradeQAList();
                    for (int i = 0; i < tradeQAList.size(); i++) {
                        FAQEntity.Data.TradeQAListBean item = tradeQAList.get(i);
                        entity = new FAQItemEntity();
                        entity.setQuestion(item.getQuestion());
                        entity.setAnswer(item.getAnswer());
                        // Every item starts closed.
                        entity.setOpen(false);
                        tradeItems.add(entity);
                    }
                }

                // Same conversion as the trade list, for the deposit entries.
                depositItems = new ArrayList<>();
                if (data.getDepositQAList() != null && data.getDepositQAList().size() > 0) {
                    List<FAQEntity.Data.DepositQAListBean> depositQAList = data.getDepositQAList();
                    for (int i = 0; i < depositQAList.size(); i++) {
                        FAQEntity.Data.DepositQAListBean item = depositQAList.get(i);
                        entity = new FAQItemEntity();
                        entity.setQuestion(item.getQuestion());
                        entity.setAnswer(item.getAnswer());
                        entity.setOpen(false);
                        depositItems.add(entity);
                    }
                }

                // Same conversion again, for the withdraw entries.
                withdrawItems = new ArrayList<>();
                if (data.getWithdrawQAList() != null && data.getWithdrawQAList().size() > 0) {
                    List<FAQEntity.Data.WithdrawQAListBean> withdrawQAList = data.getWithdrawQAList();
                    for (int i = 0; i < withdrawQAList.size(); i++) {
                        FAQEntity.Data.WithdrawQAListBean item = withdrawQAList.get(i);
                        entity = new FAQItemEntity();
                        entity.setQuestion(item.getQuestion());
                        entity.setAnswer(item.getAnswer());
                        entity.setOpen(false);
                        withdrawItems.add(entity);
                    }
                }
                // Checking the deposit tab fires the group listener, which loads depositItems into
                // the adapter. The check is cleared first, so a tab already checked fires it too.
                binding.group.clearCheck();
                depositButton.setChecked(true);
                return;
            }
        }
        // Error state: the retry text is made visible so the user can send the request again.
        emptyView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        retryText.setVisibility(View.VISIBLE);
    }

    @Override
    public void handleEvent(String content, String tag, Map<String, Object> params) {
        // The base class handles the message first, then this screen switches to the same error
        // state as a failed handleResult.
        super.handleEvent(content, tag, params);
        emptyView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        retryText.setVisibility(View.VISIBLE);
    }

}
