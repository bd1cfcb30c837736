/*
 * Runs a customer-support screen that shows a contact email and phone number, takes a feedback
 * message and lists past feedback records in a paged list. On creation it binds views by hand,
 * wires the click and refresh listeners, then sends two requests. Answers come back in
 * handleResult on success or handleEvent on failure, and a string flag tells them apart. The two
 * first-load answers are counted in loadCount, and refreshContent draws them together only once
 * both have returned. Later pull-to-refresh, load-more pages and the reload after a submit all use
 * the "update_feedback" flag, which edits the adapter directly instead of going through the
 * counter.
 */
package com.bririno.brinovan.ui.activity;

import app.ui.fragment.BaseActivity;
import app.ui.binding.ErrorViewBinding;
import app.ui.binding.HeaderBinding;
import app.ui.binding.SimpleBinding;
import app.ui.binding.ActivityCustomerSupportBinding;
import app.net.api.ApiClient;
import app.net.api.EmptyCallback;
import app.net.api.LuckApi;
import app.ui.adapter.FeedbackAdapter;
import app.cache.DensityUtil;
import app.cache.UserPrefs;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import app.util.AppUtils;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bririno.brinovan.R;
import com.bririno.brinovan.entity.CustomerSupportEntity;
import com.bririno.brinovan.entity.EmptyEntity;
import com.bririno.brinovan.entity.FeedbackEntity;
import com.bririno.brinovan.ui.view.DeleteEditText;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerSupportActivity extends BaseActivity {

    /**
     * Full-screen progress and error views from the included layouts. They cover the first load
     * and its retry, while the list's own progress, empty and error views cover later reloads.
     */
    public LinearLayout progressLayout;
    public TextView errorRetryButton;
    public LinearLayout errorLayout;

    public LinearLayout emailLayout;
    public TextView emailText;
    public LinearLayout phoneLayout;
    public TextView phoneText;
    public DeleteEditText contentInput;
    public EasyRecyclerView recyclerView;
    public FeedbackAdapter adapter;

    public ActivityCustomerSupportBinding viewBinding;

    /**
     * Counts answers, success or failure, to the two first-load requests; refreshContent acts only
     * when it reaches 2, and hasError records whether either one failed. Both are reset to 0 and
     * false before every new load.
     */
    public int loadCount = 0;
    public boolean hasError = false;
    /**
     * Contact details from the support request, read by refreshContent; stays null until that
     * request succeeds.
     */
    public CustomerSupportEntity.Data customerData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent and set as content below; the root is cast to
        // LinearLayout, so the layout's top element must be one.
        View root = LayoutInflater.from(this).inflate(R.layout.activity_customer_support, null, false);
        TextView customerEmail = findRequiredView(root, R.id.customer_email);
        LinearLayout customerEmailLayout = findRequiredView(root, R.id.customer_email_ll);
        EasyRecyclerView customerRecycler = findRequiredView(root, R.id.customer_erv);
        DeleteEditText customerInput = findRequiredView(root, R.id.customer_et);
        TextView customerPhone = findRequiredView(root, R.id.customer_phone);
        LinearLayout customerPhoneLayout = findRequiredView(root, R.id.customer_phone_ll);
        TextView customerSubmit = findRequiredView(root, R.id.customer_submit);
        // findRequiredView throws with the resource name if an id is absent from the layout, so a
        // renamed id fails at creation instead of surfacing later as a null view.
        ErrorViewBinding errorBinding = ErrorViewBinding.bind(findRequiredView(root, R.id.view_error));
        HeaderBinding headerBinding = HeaderBinding.bind(findRequiredView(root, R.id.view_header));
        LinearLayout progressRoot = findRequiredView(root, R.id.view_progress);
        // The same LinearLayout is passed as both arguments, so viewProgress.layout below is the
        // included view's root itself.
        SimpleBinding progressBinding = new SimpleBinding(progressRoot, progressRoot);
        LinearLayout rootLayout = (LinearLayout) root;
        viewBinding = new ActivityCustomerSupportBinding(rootLayout, customerEmail, customerEmailLayout, customerRecycler, customerInput,
                customerPhone, customerPhoneLayout, customerSubmit, errorBinding, headerBinding, progressBinding);
        setContentView(rootLayout);
        progressLayout = viewBinding.viewProgress.layout;
        errorRetryButton = viewBinding.viewError.errorText;
        errorLayout = viewBinding.viewError.layout;
        emailLayout = viewBinding.customerEmailLl;
        emailText = viewBinding.customerEmail;
        phoneLayout = viewBinding.customerPhoneLl;
        phoneText = viewBinding.customerPhone;
        contentInput = viewBinding.customerEt;
        TextView submitButton = viewBinding.customerSubmit;
        recyclerView = viewBinding.customerErv;
        LinearLayout headerLayout = viewBinding.viewHeader.layout;
        TextView titleText = viewBinding.viewHeader.titleText;

        emailLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clicks go ahead only when AppUtils.notClickedWithin500ms() allows them; this guards
                // against repeated taps.
                if(!AppUtils.notClickedWithin500ms()){
                    return;
                }
                // The shown text is trimmed before use; when refreshContent finds no email, this
                // row is set to GONE, so the "--" placeholder cannot be tapped.
                String str = emailText.getText().toString().trim();
                sendTo(CustomerSupportActivity.this,str);
            }

            /*邮件发送*/
            private void sendTo(Context context, String email) {
                try{
                    // ACTION_SENDTO with a bare mailto: URI limits handlers to email apps; the
                    // address goes in EXTRA_EMAIL as a one-element array, and the subject carries
                    // the account read from UserPrefs.
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:"));// 只有发邮件的应用会响应
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Account\uff1a" + UserPrefs.getAccount());
                    if (intent.resolveActivity(context.getPackageManager()) != null) { // 防止没有安装的情况
                        // A chooser titled with the feedback_tip_Email string is shown, so the
                        // user picks the mail app each time.
                        context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.feedback_tip_Email)));
                    } else {
                        Toast.makeText(context.getApplicationContext(), context.getResources().getString(R.string.feedback_tip_relevant), Toast.LENGTH_SHORT).show();
                    }
                } catch(Exception e){
                    // Any failure while building or starting the intent is only printed; the user
                    // sees nothing.
                    e.printStackTrace();
                }
            }
        });

        phoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AppUtils.notClickedWithin500ms()){
                    return;
                }
                // Unlike the email text, the phone text is copied without trimming.
                String str = phoneText.getText().toString();
                /*获取剪贴板管理器*/
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                 /*将文本数据复制到剪贴板*/
                clipboardManager.setText(str);
                Toast.makeText(CustomerSupportActivity.this, getResources().getString(R.string.feedback_tip_copy), Toast.LENGTH_LONG).show();
            }
        });

        headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the header acts like the back key.
                onBackPressed();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(!AppUtils.notClickedWithin500ms()){
                    return;
                }
                String str = contentInput.getText().toString().trim();
                // Blank input after trimming only shows a toast and sends nothing, so no dialog is
                // opened that would later need dismissing.
                if(AppUtils.isBlank(str)){
                    Toast.makeText(CustomerSupportActivity.this, getResources().getString(R.string.feedback_tip_content), Toast.LENGTH_SHORT).show();
                } else {
                    showDialog();
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("text",str);
                    // type 1 is the same type sent with every feedback-record request in this
                    // class.
                    params.put("type",1);
                    // The reply comes back through handleResult or handleEvent with the flag
                    // "set_feedback", which releases the dialog shown above.
                    String url = "https://api.service.example" + "/luck/common/feedback/generate";
                    ApiClient.postSigned(url, params, new EmptyCallback(url, CustomerSupportActivity.this, "set_feedback", params));
                }
            }
        });

        titleText.setText(getResources().getString(R.string.me_customer_support));
        /*初始化recyclerview*/
        adapter = new FeedbackAdapter(this);
        // A 1dp divider in the main colour, converted to pixels with DensityUtil, with zero left
        // and right padding; it is drawn after the last item but not around headers or footers.
        DividerDecoration decoration = new DividerDecoration(getResources().getColor(R.color.color_main), DensityUtil.dip2px(this, 1f),0,0);
        decoration.setDrawLastItem(true);
        decoration.setDrawHeaderFooter(false);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // These placeholder views belong to the list and are switched with showEmpty, showError
        // and showProgress, separately from the full-screen progressLayout and errorLayout.
        recyclerView.setEmptyView(R.layout.view_empty);
        recyclerView.setErrorView(R.layout.view_error);
        recyclerView.setProgressView(R.layout.view_progress);
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 1 with removeAll true, so handleResult clears the
                // adapter before adding the new page. loadCount and hasError are reset here as
                // well, though only the first-load path reads them.
                recyclerView.showProgress();
                loadCount = 0;
                hasError = false;
                pageNumber = 1;
                HashMap<String, Object> header = new HashMap<>();
                header.put("pageNumber", pageNumber);
                header.put("pageSize", 50);
                header.put("type", 1);
                header.put("removeAll", true);
                LuckApi.getFeedbackRecord(CustomerSupportActivity.this, header, "update_feedback");
            }
        });
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //加载更多
                pageNumber++;
                
                // Each load-more asks for the next page of 50 with removeAll false, so the results
                // are appended. pageNumber is raised before the request and is not lowered if the
                // request fails.
                HashMap<String, Object> header = new HashMap<>();
                header.put("pageNumber", pageNumber);
                header.put("pageSize", 50);
                header.put("type", 1);
                header.put("removeAll", false);
                LuckApi.getFeedbackRecord(CustomerSupportActivity.this, header, "update_feedback");
            }
        });
        // onItemClick receives an item id as redPot and sends it as id to readFeedback under the
        // set_red_feedback flag; handleEvent re-sends that request when it fails.
        adapter.itemClickListener = new FeedbackAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int redPot) {//id
                if(!AppUtils.notClickedWithin500ms()){
                    return;
                }

                HashMap<String, Object> params = new HashMap<>();
                params.put("id",redPot);
                LuckApi.readFeedback(CustomerSupportActivity.this,params,"set_red_feedback");
            }
        };
        errorRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AppUtils.notClickedWithin500ms()){
                    return;
                }
                /*重试*/
                errorLayout.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);
                loadCount = 0;
                hasError = false;
                
                pageNumber = 1;
                HashMap<String,Object> params = new HashMap<>();
                params.put("pageNumber", pageNumber);
                params.put("pageSize", 50);
                params.put("type",1);
                // No removeAll is sent: the get_feedback branch never reads it, and refreshContent
                // clears the adapter itself.
                LuckApi.getFeedbackRecord(CustomerSupportActivity.this, params, "get_feedback");
                LuckApi.getCustomerSupport(CustomerSupportActivity.this, "get_customer_support");
            }
        });
        // Initial load, the same as the retry path. The two requests can answer in either order,
        // and each answer raises loadCount.
        errorLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        loadCount = 0;
        hasError = false;
        
        pageNumber = 1;
        HashMap<String,Object> header = new HashMap<>();
        header.put("pageNumber", pageNumber);
        header.put("pageSize", 50);
        header.put("type",1);
        LuckApi.getFeedbackRecord(this, header, "get_feedback");
        LuckApi.getCustomerSupport(this, "get_customer_support");
    }

    /**
     * Page counter for feedback records; every full reload resets it to 1 and each load-more
     * raises it.
     */
    public int pageNumber = 1;
    
    public FeedbackEntity.Data feedbackData;

    /**
     * Created along with the activity, so it posts to the main thread's looper. It holds only the
     * delayed read retries, which onDestroy clears.
     */
    public Handler handler = new Handler();
    @Override
    public <T> void handleResult(T t, String flag, Map<String, Object> params) {
        // Success path for the two first-load requests. A failed cast or any other exception is
        // handled like a request failure: the counter still rises and the error view is shown.
        if(AppUtils.stringEquals(flag,"get_feedback")){
            try{
                feedbackData = ((FeedbackEntity)t).getData();
                loadCount++;
                refreshContent();
            } catch(Exception e){
                e.printStackTrace();
                progressLayout.setVisibility(View.GONE);
                loadCount++;
                hasError = true;
                errorLayout.setVisibility(View.VISIBLE);
                errorRetryButton.setVisibility(View.VISIBLE);
            }
        } else if(AppUtils.stringEquals(flag,"get_customer_support")){
            try{
                customerData = ((CustomerSupportEntity)t).getData();
                loadCount++;
                refreshContent();
            } catch(Exception e){
                e.printStackTrace();
                progressLayout.setVisibility(View.GONE);
                loadCount++;
                hasError = true;
                errorLayout.setVisibility(View.VISIBLE);
                errorRetryButton.setVisibility(View.VISIBLE);
            }
        } else if(AppUtils.stringEquals(flag,"update_feedback")){
            try{
                if(t instanceof FeedbackEntity){
                    FeedbackEntity.Data data = ((FeedbackEntity)t).getData();
                    // removeAll is set in every update_feedback request sent here, and true means
                    // the list is reset before the page is added. Example: a refresh returning 3
                    // records clears the adapter and adds 3; a load-more returning none adds a
                    // null item and does not call showEmpty.
                    boolean removeAll = (boolean)params.get("removeAll");
                    if(removeAll){
                        adapter.clear();
                        adapter.removeAll();
                    }
                    if(data != null && data.getFeedbackList() != null && data.getFeedbackList().size() > 0){
                        List<FeedbackEntity.Data.FeedbackListBean> feedbackList = data.getFeedbackList();
                        adapter.addAll(feedbackList);
                        recyclerView.getRecyclerView().requestLayout();
                    } else {
                        adapter.add(null);
                        if(removeAll){
                            recyclerView.showEmpty();
                        }
                    }
                }
            } catch(Exception e){
                e.printStackTrace();
                // Any exception here, including a failed cast of the reply or of removeAll,
                // switches the list to its error view.
                recyclerView.showError();
            }
        } else if(AppUtils.stringEquals(flag,"set_feedback")){
            // A submit succeeded: close the dialog, clear the input, show the reply's message,
            // then reload page 1 with removeAll true so the new entry appears.
            AppUtils.dismissDialog();
            contentInput.setText("");
            Toast.makeText(CustomerSupportActivity.this, ((EmptyEntity)t).getMsg(), Toast.LENGTH_SHORT).show();
            recyclerView.showProgress();
            loadCount = 0;
            hasError = false;
            
            pageNumber = 1;
            HashMap<String,Object> header = new HashMap<>();
            header.put("pageNumber", pageNumber);
            header.put("pageSize", 50);
            header.put("type",1);
            header.put("removeAll",true);
            LuckApi.getFeedbackRecord(this, header, "update_feedback");
        } else if(AppUtils.stringEquals(flag,"set_red_feedback")){
        }
    }

    public final void refreshContent(){
        // Draws only after both first-load answers. Example: feedback succeeds (loadCount 1,
        // nothing drawn), then support succeeds (loadCount 2, both drawn). If support fails first,
        // handleEvent shows the error with loadCount 1 and hasError true; the later success
        // reaches 2 and lands in the else-if branch, which shows the error again.
        if(loadCount == 2 && !hasError){
            progressLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            if(customerData != null){
                // An empty email or phone hides its row and leaves "--" as its text.
                if(!AppUtils.isBlank(customerData.getCustomerEmail())){
                    emailLayout.setVisibility(View.VISIBLE);
                    emailText.setText(customerData.getCustomerEmail());
                } else {
                    emailLayout.setVisibility(View.GONE);
                    emailText.setText("--");
                }
                if(!AppUtils.isBlank(customerData.getCustomerPhone())){
                    phoneLayout.setVisibility(View.VISIBLE);
                    phoneText.setText(customerData.getCustomerPhone());
                } else {
                    phoneLayout.setVisibility(View.GONE);
                    phoneText.setText("--");
                }
            } else {
                // A null support payload shows the error view, but the feedback block below still
                // runs.
                progressLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                errorRetryButton.setVisibility(View.VISIBLE);
            }
            if(feedbackData != null){
                // The whole list is replaced, and removeAll() lets load-more run again after a
                // reload.
                adapter.clear();
                adapter.removeAll();
                if(feedbackData.getFeedbackList() != null && feedbackData.getFeedbackList().size() > 0){
                    List<FeedbackEntity.Data.FeedbackListBean> feedbackList = feedbackData.getFeedbackList();
                    for (int i = 0; i < feedbackList.size(); i++) {
                        // Each record is marked closed with setOpen(false) before it is displayed.
                        feedbackList.get(i).setOpen(false);
                    }
                    adapter.addAll(feedbackList);
                    recyclerView.getRecyclerView().requestLayout();
                } else {
                    adapter.add(null);
                    recyclerView.showEmpty();
                }
            } else {
                progressLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                errorRetryButton.setVisibility(View.VISIBLE);
            }
        } else if(loadCount == 2){
            progressLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            errorRetryButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void handleEvent(String msg, String flag, Map<String, Object> params) {
        // A failure of either first-load request is counted like an answer, so loadCount can still
        // reach 2; the error is shown at once, without calling refreshContent.
        if(AppUtils.stringEquals(flag,"get_feedback") || AppUtils.stringEquals(flag,"get_customer_support")){
            progressLayout.setVisibility(View.GONE);
            loadCount++;
            hasError = true;
            errorLayout.setVisibility(View.VISIBLE);
            errorRetryButton.setVisibility(View.VISIBLE);
        } else if(AppUtils.stringEquals(flag,"update_feedback")){
            recyclerView.showError();
        } else if(AppUtils.stringEquals(flag,"set_feedback")){
            // Only the submit dialog is closed; the input keeps its text so the user can send it
            // again.
            AppUtils.dismissDialog();
        } else if(AppUtils.stringEquals(flag,"set_red_feedback")){
            try{
                // A failed read is re-sent after 5000 ms with the same id. Each retry uses this
                // flag again, so it repeats every 5 seconds until it succeeds or the activity is
                // destroyed. The retry sends the id as a String, while the first call from
                // onItemClick sends an int.
                String id = String.valueOf(params.get("id"));
                if(!AppUtils.isBlank(id)){
                    handler.postDelayed(new Runnable(){
                        @Override
                        public void run() {
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("id",id);
                            LuckApi.readFeedback(CustomerSupportActivity.this,params,"set_red_feedback");
                        }
                    }, 5000);
                }
            } catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Drops every pending read retry so that none runs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /*查找布局中必需的控件，缺失时抛出异常*/
    private static <V extends View> V findRequiredView(View root, int id) {
        // The generic return type lets callers assign the result to any View subtype; a wrong type
        // fails only with a ClassCastException at the caller's assignment.
        V view = root.findViewById(id);
        if (view == null) {
            // getResourceName gives the full package:type/name form, so the message names the
            // exact missing id.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
