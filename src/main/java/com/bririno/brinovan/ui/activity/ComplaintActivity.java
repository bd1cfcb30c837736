/*
 * Runs a complaint screen: a list whose header is a form for filing a complaint about a deposit or
 * withdrawal order, and whose rows are past feedback records. onCreate inflates the layout, wires
 * the recycler and adapter, attaches the form header and requests the records. LuckApi calls
 * report back by tag into handleResult, or into handleEvent, which this class treats as the
 * failure path. A filed complaint reloads the list, and a failed read call is retried after five
 * seconds. onActivityResult fills the order summary once an order is picked, and onDestroy clears
 * the shared handler.
 */
package com.bririno.brinovan.ui.activity;

import app.net.api.LuckApi;
import app.ui.fragment.BaseActivity;
import app.ui.binding.HeaderBinding;
import app.ui.binding.ListHolder;
import app.ui.adapter.FeedbackAdapter;
import app.ui.listener.ComplaintSubmitListener;
import app.ui.listener.ComplaintTypeListener;
import app.ui.listener.OrderSelectClickListener;
import app.cache.DensityUtil;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import app.util.AppUtils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bririno.brinovan.R;
import com.bririno.brinovan.entity.FeedbackEntity;
import com.bririno.brinovan.entity.OrderSelectEntity;
import com.bririno.brinovan.ui.view.DeleteEditText;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComplaintActivity extends BaseActivity {

    /**
     * Built in onCreate from the root layout, the recycler and the header binding; the title text
     * and back layout are read from its footer field.
     */
    public ListHolder viewBinding;
    public EasyRecyclerView recyclerView;
    public FeedbackAdapter adapter;

    /**
     * These header views are assigned in bindHeader, so they stay null until the adapter first
     * binds the form header; onActivityResult and the set_complaint branch write to them.
     */
    public TextView statusText;
    public LinearLayout orderTitleLayout;
    public TextView amountTitleText;
    public TextView timeTitleText;
    public TextView amountText;
    public TextView timeText;

    public LinearLayout orderLayout;
    /**
     * Cleared after a complaint is accepted; whatsAppEdit is prefilled from the feedback response.
     */
    public DeleteEditText complaintEdit;
    public DeleteEditText whatsAppEdit;

    public boolean isDeposit = true;
    /**
     * Id of the order chosen in the selector, set in onActivityResult and reset to empty once a
     * complaint is accepted.
     */
    public String orderId = "";

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that built
     * the activity; it only carries delayed read retries.
     */
    public Handler handler = new Handler();

    /**
     * Dispatches on the tag given to LuckApi. For get_feedback it rebuilds the adapter's rows;
     * every path clears and removes all items before adding, so no rows from an earlier load
     * survive.
     */
    @Override
    public <T> void handleResult(T response, String tag, Map<String, Object> params) {
        if (AppUtils.stringEquals(tag, "get_feedback")) {
            try {
                // A response of another type throws ClassCastException here, which the catch below
                // turns into the loading-error placeholder.
                FeedbackEntity e = ((FeedbackEntity) response);
                if (e.getData() != null) {
                    FeedbackEntity.Data d = e.getData();
                    // Only a non-blank number overwrites the field, so a blank value from the
                    // server leaves whatever is already typed.
                    if (!AppUtils.isBlank(d.getWhatsApp())) {
                        whatsAppEdit.setText(d.getWhatsApp());
                    }
                    adapter.clear();
                    adapter.removeAll();
                    if (d.getFeedbackList() != null && d.getFeedbackList().size() > 0) {
                        List<FeedbackEntity.Data.FeedbackListBean> list = d.getFeedbackList();
                        // Resets both flags on every record, so each arrives with open and empty
                        // set to false whatever the parsed data held.
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setOpen(false);
                            list.get(i).setEmpty(false);
                        }
                        adapter.addAll(list);
                    } else {
                        // No records is shown as a single placeholder bean with empty set and the
                        // no-data text, not as an adapter with no rows.
                        List<FeedbackEntity.Data.FeedbackListBean> emptyList = new ArrayList<>();
                        FeedbackEntity.Data.FeedbackListBean emptyBean = new FeedbackEntity.Data.FeedbackListBean();
                        emptyBean.setEmpty(true);
                        emptyBean.setEmptyString(getResources().getString(R.string.data_no_data));
                        emptyList.add(emptyBean);
                        adapter.addAll(emptyList);
                    }
                } else {
                    // Missing data is treated as a load error: the same single placeholder, but
                    // with the loading-error text.
                    adapter.clear();
                    adapter.removeAll();
                    List<FeedbackEntity.Data.FeedbackListBean> emptyList = new ArrayList<>();
                    FeedbackEntity.Data.FeedbackListBean emptyBean = new FeedbackEntity.Data.FeedbackListBean();
                    emptyBean.setEmpty(true);
                    emptyBean.setEmptyString(getResources().getString(R.string.data_loading_error));
                    emptyList.add(emptyBean);
                    adapter.addAll(emptyList);
                }
                // Asks the inner RecyclerView to re-measure after its contents were replaced.
                recyclerView.getRecyclerView().requestLayout();
            } catch (Exception ee) {
                // Any failure while reading or showing the response falls back to the
                // loading-error placeholder.
                ee.printStackTrace();
                adapter.clear();
                adapter.removeAll();
                List<FeedbackEntity.Data.FeedbackListBean> emptyList = new ArrayList<>();
                FeedbackEntity.Data.FeedbackListBean emptyBean = new FeedbackEntity.Data.FeedbackListBean();
                emptyBean.setEmpty(true);
                emptyBean.setEmptyString(getResources().getString(R.string.data_loading_error));
                emptyList.add(emptyBean);
                adapter.addAll(emptyList);
                recyclerView.getRecyclerView().requestLayout();
            }
        } else if (AppUtils.stringEquals(tag, "set_complaint")) {
            // An accepted complaint dismisses the dialog, empties the text, hides the order
            // summary and forgets orderId, so the next complaint starts without the previous
            // order.
            AppUtils.dismissDialog();
            complaintEdit.setText("");
            orderTitleLayout.setVisibility(View.GONE);
            orderLayout.setVisibility(View.GONE);
            orderId = "";
            Toast.makeText(this, getResources().getString(R.string.complaint_tip_complaint), Toast.LENGTH_LONG).show();
            recyclerView.showProgress();
            Map<String, Object> params1 = new HashMap<>();
            // Page 1 with size 1000 fetches up to 1000 records in one request; the same four
            // parameters are used for the first load and for pull-to-refresh.
            params1.put("pageNumber", 1);
            params1.put("pageSize", 1000);
            params1.put("type", 2);
            params1.put("removeAll", true);
            LuckApi.getFeedbackRecord(ComplaintActivity.this, params1, "get_feedback");
        } else if (AppUtils.stringEquals(tag, "set_red_feedback")) {
            // ignore
        }
    }

    @Override
    public void handleEvent(String code, String tag, Map<String, Object> params) {
        if (AppUtils.stringEquals(tag, "get_feedback")) {
            adapter.clear();
            adapter.removeAll();
            List<FeedbackEntity.Data.FeedbackListBean> emptyList = new ArrayList<>();
            FeedbackEntity.Data.FeedbackListBean emptyBean = new FeedbackEntity.Data.FeedbackListBean();
            emptyBean.setEmpty(true);
            emptyBean.setEmptyString(getResources().getString(R.string.data_loading_error));
            emptyList.add(emptyBean);
            adapter.addAll(emptyList);
            recyclerView.getRecyclerView().requestLayout();
        } else if (AppUtils.stringEquals(tag, "set_complaint")) {
            AppUtils.dismissDialog();
            // The dialog is dismissed first, then BaseActivity handles the code.
            super.handleEvent(code, tag, params);
        } else if (AppUtils.stringEquals(tag, "set_red_feedback")) {
            try {
                // String.valueOf turns a missing id into the text null rather than a null
                // reference.
                String id = String.valueOf(params.get("id"));
                if (!AppUtils.isBlank(id)) {
                    // retry marking the feedback as read after a delay
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Map<String, Object> params1 = new HashMap<>();
                            params1.put("id", id);
                            LuckApi.readFeedback(ComplaintActivity.this, params1, "set_red_feedback");
                        }
                    }, 5000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_complaint, null, false);
        // Tracks which id is being checked so the exception can name it: if complaint_erv is found
        // but view_header is not, missingId already holds view_header.
        int missingId = R.id.complaint_erv;
        EasyRecyclerView recycler = (EasyRecyclerView) view.findViewById(R.id.complaint_erv);
        if (recycler != null) {
            missingId = R.id.view_header;
            View headerView = view.findViewById(R.id.view_header);
            if (headerView != null) {
                HeaderBinding headerBinding = HeaderBinding.bind(headerView);
                // Casts the inflated root, so the layout's root element must be a LinearLayout.
                LinearLayout rootLayout = (LinearLayout) view;
                viewBinding = new ListHolder(rootLayout, recycler, headerBinding);
                setContentView(rootLayout);
                TextView titleText = viewBinding.footer.titleText;
                LinearLayout backLayout = viewBinding.footer.layout;
                recyclerView = viewBinding.recycler;
                adapter = new FeedbackAdapter(this);
                // Divider in the main colour, one dip converted to pixels, no left or right
                // padding; drawn after the last item but not around the header.
                DividerDecoration divider = new DividerDecoration(
                        getResources().getColor(R.color.color_main),
                        DensityUtil.dip2px(ComplaintActivity.this, 1.0F), 0, 0);
                divider.setDrawLastItem(true);
                divider.setDrawHeaderFooter(false);
                recyclerView.addItemDecoration(divider);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(adapter);
                // Layouts shown by EasyRecyclerView for the empty, error and loading states.
                recyclerView.setEmptyView(R.layout.view_empty);
                recyclerView.setErrorView(R.layout.view_error);
                recyclerView.setProgressView(R.layout.view_progress);
                titleText.setText(getResources().getString(R.string.me_complaint));
                backLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
                // Pull-to-refresh repeats the first-load request with the same parameters under
                // the get_feedback tag.
                recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        recyclerView.showProgress();
                        Map<String, Object> params = new HashMap<>();
                        params.put("pageNumber", 1);
                        params.put("pageSize", 1000);
                        params.put("type", 2);
                        params.put("removeAll", true);
                        LuckApi.getFeedbackRecord(ComplaintActivity.this, params, "get_feedback");
                    }
                });
                // The adapter reports the clicked record's id, which is sent to readFeedback under
                // set_red_feedback.
                adapter.itemClickListener = new FeedbackAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int id) {
                        // Marking an item as read is gated by AppUtils.notClickedWithin500ms and sent
                        // asynchronously. A failure is retried in handleEvent.
                        if (AppUtils.notClickedWithin500ms()) {
                            Map<String, Object> params = new HashMap<>();
                            params.put("id", id);
                            LuckApi.readFeedback(ComplaintActivity.this, params, "set_red_feedback");
                        }
                    }
                };
                // Header item: createHeaderView inflates the form, and bindHeader looks up its
                // views, stores them in the activity's fields and installs listeners that receive
                // this object.
                ComplaintHost headerCallback = new ComplaintHost() {
                    @Override
                    public void bindHeader(View headerView) {
                        LinearLayout headLayout = ((LinearLayout) headerView);
                        RadioGroup radioGroup = (RadioGroup) headLayout.findViewById(R.id.complaint_rg);
                        RadioButton rbDeposit = (RadioButton) headLayout.findViewById(R.id.complaint_rb_deposit);
                        RadioButton rbWithdraw = (RadioButton) headLayout.findViewById(R.id.complaint_rb_withdraw);
                        LinearLayout complaintType = (LinearLayout) headLayout.findViewById(R.id.complaint_type);
                        orderTitleLayout = (LinearLayout) headLayout.findViewById(R.id.complaint_order_title_ll);
                        amountTitleText = (TextView) headLayout.findViewById(R.id.complaint_order_amount_title);
                        timeTitleText = (TextView) headLayout.findViewById(R.id.complaint_order_time_title);
                        statusText = (TextView) headLayout.findViewById(R.id.complaint_order_status);
                        orderLayout = (LinearLayout) headLayout.findViewById(R.id.complaint_order_ll);
                        amountText = (TextView) headLayout.findViewById(R.id.complaint_order_amount);
                        timeText = (TextView) headLayout.findViewById(R.id.complaint_order_time);
                        complaintEdit = (DeleteEditText) headLayout.findViewById(R.id.complaint_et);
                        whatsAppEdit = (DeleteEditText) headLayout.findViewById(R.id.complaint_whats_app);
                        TextView complaintSubmit = (TextView) headLayout.findViewById(R.id.complaint_submit);
                        TextView tipTitle = (TextView) headLayout.findViewById(R.id.complaint_history_title);
                        // The listener is attached before the check, so it sees the initial
                        // deposit selection.
                        radioGroup.setOnCheckedChangeListener(new ComplaintTypeListener(this));
                        rbDeposit.setChecked(true);
                        // Tapping the order-type row starts the order picker whose result arrives
                        // in onActivityResult.
                        complaintType.setOnClickListener(new OrderSelectClickListener(this));
                        complaintSubmit.setOnClickListener(new ComplaintSubmitListener(this));
                    }

                    @Override
                    public View createHeaderView(ViewGroup parent) {
                        return LayoutInflater.from(parent.getContext()).inflate(R.layout.complaint_head, parent, false);
                    }
                };
                // addHeader puts it in the adapter's header list; the insert is then
                // announced at its index (size - 1) for the list to show it.
                adapter.addHeader(headerCallback);
                // First load, shown with the progress view until the get_feedback result replaces
                // the rows.
                recyclerView.showProgress();
                Map<String, Object> params1 = new HashMap<>();
                params1.put("pageNumber", 1);
                params1.put("pageSize", 1000);
                params1.put("type", 2);
                params1.put("removeAll", true);
                LuckApi.getFeedbackRecord(ComplaintActivity.this, params1, "get_feedback");
                // Returning here skips the exception, which is reached only when a required view
                // is absent.
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The complaint form header. The listeners it creates reach this screen through it.
     */
    public abstract class ComplaintHost implements RecyclerArrayAdapter.ItemView {
        public abstract View createHeaderView(ViewGroup parent);

        public abstract void bindHeader(View headerView);

        /**
         * Returns the enclosing ComplaintActivity instance.
         */
        public ComplaintActivity getActivity() {
            return ComplaintActivity.this;
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            return createHeaderView(parent);
        }

        @Override
        public void onBindView(View headerView) {
            bindHeader(headerView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 555
            && resultCode == 955
            && data != null) {
            // Reads the chosen order from the select_back_bean extra.
            OrderSelectEntity bean = data.getParcelableExtra("select_back_bean");
            orderId = bean.getOrderId();
            // 充值
            if (AppUtils.stringEquals(bean.getType(), "deposit_order")) {
                orderTitleLayout.setVisibility(View.VISIBLE);
                orderLayout.setVisibility(View.VISIBLE);
                amountTitleText.setText(getResources().getString(R.string.transaction_deposit_amount));
                timeTitleText.setText(getResources().getString(R.string.transaction_deposit_time));
                // Status "1" shows success in green, "2" shows failure in red, and any other
                // value, null included, shows pending in blue.
                if (AppUtils.stringEquals("1", bean.getStatus())) {
                    statusText.setText(getResources().getString(R.string.common_success));
                    statusText.setTextColor(getResources().getColor(R.color.color_4BD416));
                } else if (AppUtils.stringEquals("2", bean.getStatus())){
                    statusText.setText(getResources().getString(R.string.common_fail));
                    statusText.setTextColor(getResources().getColor(R.color.color_FF4A4A));
                } else {
                    statusText.setText(getResources().getString(R.string.common_pending));
                    statusText.setTextColor(getResources().getColor(R.color.color_btn_blue));
                }
                if (!AppUtils.isBlank(bean.getMoney())) {
                    // The stored amount is passed with divisor "100" and scale 2, and trailing
                    // zeros are stripped before display; a blank amount shows "--".
                    String money = AppUtils.divideToString(bean.getMoney(), "100", 2);
                    amountText.setText(AppUtils.stripTrailingZeros(money));
                } else {
                    amountText.setText("--");
                }
                // A blank time shows "--" instead.
                if (!AppUtils.isBlank(bean.getTime())) {
                    timeText.setText(bean.getTime());
                } else {
                    timeText.setText("--");
                }
            } else if (AppUtils.stringEquals(bean.getType(), "withdraw_order")) {
                // Mirrors the deposit branch with withdrawal titles; the status colours and the
                // amount and time handling are the same.
                orderTitleLayout.setVisibility(View.VISIBLE);
                orderLayout.setVisibility(View.VISIBLE);
                amountTitleText.setText(getResources().getString(R.string.transaction_withdraw_amount));
                timeTitleText.setText(getResources().getString(R.string.transaction_withdraw_time));
                if (AppUtils.stringEquals("1", bean.getStatus())) {
                    statusText.setText(getResources().getString(R.string.common_success));
                    statusText.setTextColor(getResources().getColor(R.color.color_4BD416));
                } else if (AppUtils.stringEquals("2", bean.getStatus())){
                    statusText.setText(getResources().getString(R.string.common_fail));
                    statusText.setTextColor(getResources().getColor(R.color.color_FF4A4A));
                } else {
                    statusText.setText(getResources().getString(R.string.common_pending));
                    statusText.setTextColor(getResources().getColor(R.color.color_btn_blue));
                }
                if (!AppUtils.isBlank(bean.getMoney())) {
                    String money = AppUtils.divideToString(bean.getMoney(), "100", 2);
                    amountText.setText(AppUtils.stripTrailingZeros(money));
                } else {
                    amountText.setText("--");
                }
                if (!AppUtils.isBlank(bean.getTime())) {
                    timeText.setText(bean.getTime());
                } else {
                    timeText.setText("--");
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending callback and message, so no queued read retry runs
        // after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
