/*
 * Shows a form for binding a PIX withdrawal account, prefilled from the "get_data" record passed
 * in the launching intent. onCreate looks up every required view into a binding, fills the fields
 * from that record or shows an error view, and wires the click handlers. The PIX-type row opens a
 * popup built from a string array. Save checks the fields in a fixed order, shows a dialog and
 * posts a signed request tagged "get_bind_card". handleResult or handleEvent then dismisses the
 * dialog; on success the form's values are written into the record, returned with setResult, and
 * the screen closes.
 */
package com.bririno.brinovan.ui.activity;

import app.base.config.url.BaseUrl;
import app.helper.TextHelper;
import app.ui.binding.ErrorViewBinding;
import app.ui.binding.ActivityBankCardBinding;
import app.ui.binding.HeaderBinding;
import app.ui.binding.SimpleBinding;
import app.net.api.ApiClient;
import app.net.api.EmptyCallback;
import app.util.AppUtils;
import app.ui.fragment.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bririno.brinovan.R;
import com.bririno.brinovan.entity.SelectPopupWindowEntity;
import com.bririno.brinovan.entity.WithdrawDetailEntity;
import com.bririno.brinovan.ui.view.DeleteEditText;
import com.bririno.brinovan.ui.view.MyPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

// Activity for PIX bank-account binding — collects holder name,
// CPF, email, phone, PIX key type/key and submits to /luck/withdraw/bindCard
public class BankCardActivity extends BaseActivity {

    /**
     * Assigned only after every view lookup in onCreate succeeds; every view field and local alias
     * below is read from it.
     */
    public ActivityBankCardBinding binding;

    // Account data passed in by the caller; pre-fills the form
    public WithdrawDetailEntity.Data withdrawData;

    // PIX key type options and the popup chooser
    public ArrayList<SelectPopupWindowEntity> pixTypeItems;
    /**
     * A new window is built on each tap of the PIX-type row; the field holds the latest one so its
     * item listener can dismiss it.
     */
    public MyPopupWindow popupWindow;

    // Holder name
    public DeleteEditText nameEdit;
    /**
     * CPF value; save refuses a blank one.
     */
    public DeleteEditText cpfEdit;
    // Currently-selected PIX key type
    public TextView pixTypeView;
    // PIX key value matching the chosen type
    public DeleteEditText pixKeyEdit;
    // Mobile
    public DeleteEditText mobileEdit;
    // Email
    public DeleteEditText emailEdit;
    public final static int DEFAULT_INT = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bind the layout's views; a missing view aborts with the resource name of its id
        View root = LayoutInflater.from(this).inflate(R.layout.activity_bank_card, null, false);
        // Stays null unless the labelled block below runs to its last statement.
        ActivityBankCardBinding views = null;
        // Holds the id of the last lookup tried, so after a break it names the missing view in the
        // exception message.
        int viewId;
        // Each lookup breaks out of this block on null, which leaves views as null; only a
        // complete set of views reaches the ActivityBankCardBinding constructor.
        bind:
        {
            viewId = R.id.bank_card_55;
            TextView bankCard55 = (TextView) root.findViewById(viewId);
            if (bankCard55 == null) {
                break bind;
            }
            viewId = R.id.bank_card_cpf;
            DeleteEditText cpfInput = (DeleteEditText) root.findViewById(viewId);
            if (cpfInput == null) {
                break bind;
            }
            viewId = R.id.bank_card_email;
            DeleteEditText emailInput = (DeleteEditText) root.findViewById(viewId);
            if (emailInput == null) {
                break bind;
            }
            viewId = R.id.bank_card_mobile_number;
            DeleteEditText mobileInput = (DeleteEditText) root.findViewById(viewId);
            if (mobileInput == null) {
                break bind;
            }
            viewId = R.id.bank_card_name;
            DeleteEditText holderNameInput = (DeleteEditText) root.findViewById(viewId);
            if (holderNameInput == null) {
                break bind;
            }
            viewId = R.id.bank_card_pix_account;
            DeleteEditText pixAccountInput = (DeleteEditText) root.findViewById(viewId);
            if (pixAccountInput == null) {
                break bind;
            }
            viewId = R.id.bank_card_pix_type;
            TextView pixTypeText = (TextView) root.findViewById(viewId);
            if (pixTypeText == null) {
                break bind;
            }
            viewId = R.id.bank_card_pix_type_ll;
            LinearLayout pixTypeLayout = (LinearLayout) root.findViewById(viewId);
            if (pixTypeLayout == null) {
                break bind;
            }
            viewId = R.id.bank_card_save;
            TextView saveText = (TextView) root.findViewById(viewId);
            if (saveText == null) {
                break bind;
            }
            viewId = R.id.bank_card_transactions;
            TextView transactionsText = (TextView) root.findViewById(viewId);
            if (transactionsText == null) {
                break bind;
            }
            viewId = R.id.view_error;
            View errorView = root.findViewById(viewId);
            if (errorView == null) {
                break bind;
            }
            // The error view is wrapped by ErrorViewBinding.bind only once the view is known to
            // exist.
            ErrorViewBinding errorBinding = ErrorViewBinding.bind(errorView);
            viewId = R.id.view_header;
            View headerView = root.findViewById(viewId);
            if (headerView == null) {
                break bind;
            }
            HeaderBinding headerBinding = HeaderBinding.bind(headerView);
            viewId = R.id.view_progress;
            View progressView = root.findViewById(viewId);
            if (progressView == null) {
                break bind;
            }
            // The progress view is cast to LinearLayout and passed as both arguments of
            // SimpleBinding.
            LinearLayout progressLayout = (LinearLayout) progressView;
            SimpleBinding progressBinding = new SimpleBinding(progressLayout, progressLayout);
            views = new ActivityBankCardBinding((LinearLayout) root, bankCard55, cpfInput, emailInput, mobileInput,
                    holderNameInput, pixAccountInput, pixTypeText, pixTypeLayout, saveText, transactionsText,
                    errorBinding, headerBinding, progressBinding);
        }
        // Reached with views null only through a break; for example, a layout lacking
        // bank_card_email throws with that id's resource name.
        if (views == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
        }
        binding = views;
        // The inflated root becomes the content only after the binding is complete, so no handler
        // below runs against a half-bound screen.
        setContentView(root);

        // Read before the handlers are wired; the null check at the end of onCreate decides
        // between prefill and the error view.
        withdrawData = getIntent().getParcelableExtra("get_data");

        // Local aliases; the edit fields are kept in fields because handleResult reads them, while
        // the prefix, loading and error views are only captured by the listeners.
        HeaderBinding header = binding.viewHeader;
        LinearLayout headerBack = header.layout;
        TextView titleText = header.titleText;
        SimpleBinding progress = binding.viewProgress;
        LinearLayout loadingLayout = progress.layout;

        ErrorViewBinding error = binding.viewError;
        LinearLayout errorLayout = error.layout;
        TextView errorText = error.errorText;

        nameEdit = binding.bankCardName;
        cpfEdit = binding.bankCardCpf;
        LinearLayout pixTypeRow = binding.bankCardPixTypeLl;
        pixTypeView = binding.bankCardPixType;
        TextView phonePrefixText = binding.bankCard55;
        pixKeyEdit = binding.bankCardPixAccount;
        mobileEdit = binding.bankCardMobileNumber;
        emailEdit = binding.bankCardEmail;
        TextView saveButton = binding.bankCardSave;
        TextView transactionsButton = binding.bankCardTransactions;

        // The header's layout acts as the back control.
        headerBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        errorText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every handler starts with this debounce: a tap arriving within 500 ms of the
                // previous one is dropped, so a double tap cannot submit twice or stack popups.
                if (!AppUtils.notClickedWithin500ms()) {
                    return;
                }
                // Retry re-reads the same intent extra and reruns the prefill found at the end of
                // onCreate; the two copies must stay in step.
                withdrawData = getIntent().getParcelableExtra("get_data");

                // Loading is shown and then hidden again in the same call, so the user only sees
                // the final state.
                loadingLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                if(withdrawData != null) {
                    loadingLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.GONE);

                    // Blank record values are skipped, so those fields keep whatever the layout
                    // gave them instead of being cleared.
                    if (!AppUtils.isBlank(withdrawData.getHolderName())) {
                        nameEdit.setText(withdrawData.getHolderName());
                    }
                    if (!AppUtils.isBlank(withdrawData.getCpf())) {
                        cpfEdit.setText(withdrawData.getCpf());
                    }
                    if (!AppUtils.isBlank(withdrawData.getPixType())) {
                        pixTypeView.setText(withdrawData.getPixType());

                        // phonePrefixText is shown only while the PIX type is exactly "PHONE"; the
                        // same string gates the phone check on submit.
                        if(AppUtils.stringEquals(withdrawData.getPixType(), "PHONE")) {
                            phonePrefixText.setVisibility(View.VISIBLE);
                        } else {
                            phonePrefixText.setVisibility(View.GONE);
                        }
                    }
                    if (!AppUtils.isBlank(withdrawData.getPixKey())) {
                        pixKeyEdit.setText(withdrawData.getPixKey());
                    }
                    if (!AppUtils.isBlank(withdrawData.getMobile())) {
                        mobileEdit.setText(withdrawData.getMobile());
                    }
                    if (!AppUtils.isBlank(withdrawData.getEmail())) {
                        emailEdit.setText(withdrawData.getEmail());
                    }
                } else {
                    loadingLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setVisibility(View.VISIBLE);
                }
            }
        });

        // Opens the PIX key type chooser.
        pixTypeRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppUtils.notClickedWithin500ms()) {
                    return;
                }
                // Hides the keyboard of whichever field has focus before the popup covers the
                // screen.
                if (nameEdit.hasFocus()) {
                    hideKeyboard(nameEdit);
                }
                if (cpfEdit.hasFocus()) {
                    hideKeyboard(cpfEdit);
                }
                if (pixKeyEdit.hasFocus()) {
                    hideKeyboard(pixKeyEdit);
                }
                if (mobileEdit.hasFocus()) {
                    hideKeyboard(mobileEdit);
                }
                if (emailEdit.hasFocus()) {
                    hideKeyboard(emailEdit);
                }

                // The option list is built once from R.array.PixType and reused on later taps;
                // each string is wrapped in a SelectPopupWindowEntity.
                if(pixTypeItems == null || pixTypeItems.size() <= 0) {
                    pixTypeItems = new ArrayList<SelectPopupWindowEntity>();

                    String[] ddd = getResources().getStringArray(R.array.PixType);

                    for(int i = 0; i < ddd.length; i++) {
                        SelectPopupWindowEntity selectPopupWindowBean = new SelectPopupWindowEntity();
                        selectPopupWindowBean.setString(ddd[i]);
                        pixTypeItems.add(selectPopupWindowBean);
                    }
                }

                // A new popup is created on each tap, over the same shared list.
                popupWindow = new MyPopupWindow(BankCardActivity.this, pixTypeItems);
                popupWindow.setOnMenuListener(new MyPopupWindow.OnItemClickListener() {
                    @Override
                    public void onMenuItemClick(String item, int position) {
                        // The type is read from pixTypeItems by position rather than from the item
                        // argument, so positions must follow the list's order.
                        String string = pixTypeItems.get(position).getString();
                        if(AppUtils.stringEquals(string, "PHONE")) {
                            phonePrefixText.setVisibility(View.VISIBLE);
                        } else {
                            phonePrefixText.setVisibility(View.GONE);
                        }
                        // The key is cleared on every choice, even when the same type is picked
                        // again, so a key typed for one type is never kept under another.
                        pixKeyEdit.setText("");
                        pixTypeView.setText(string);
                        popupWindow.dismiss();
                    }
                });

                popupWindow.OnDismissListener(new MyPopupWindow.OnDismissListener() {
                    @Override
                    public void OnDismissListener() {
                    }
                });

                // Centered over the whole window via the decor view.
                popupWindow.showMenu(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppUtils.notClickedWithin500ms()) {
                    return;
                }
                // Same keyboard dismissal as the PIX-type row, so a toast or dialog is not hidden
                // behind the keyboard.
                if (nameEdit.hasFocus()) {
                    hideKeyboard(nameEdit);
                }
                if (cpfEdit.hasFocus()) {
                    hideKeyboard(cpfEdit);
                }
                if (pixKeyEdit.hasFocus()) {
                    hideKeyboard(pixKeyEdit);
                }
                if (mobileEdit.hasFocus()) {
                    hideKeyboard(mobileEdit);
                }
                if (emailEdit.hasFocus()) {
                    hideKeyboard(emailEdit);
                }

                // Checks run in order: name, CPF, type, key, phone-format key, mobile, email. The
                // first failure shows its toast and returns, so with both CPF and email blank only
                // the CPF tip appears.
                String holderName = TextHelper.getText(nameEdit);
                if(AppUtils.isBlank(holderName)) {
                    Toast.makeText(BankCardActivity.this, getResources().getString(R.string.bank_card_tip_name), Toast.LENGTH_SHORT).show();
                    return;
                }

                String cpf = TextHelper.getText(cpfEdit);
                if(AppUtils.isBlank(cpf)) {
                    Toast.makeText(BankCardActivity.this, getResources().getString(R.string.bank_card_tip_cpf), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The type comes from the TextView, trimmed, so a type prefilled from the record
                // counts even if the array does not list it.
                String pixType = pixTypeView.getText().toString().trim();
                if(AppUtils.isBlank(pixType)) {
                    Toast.makeText(BankCardActivity.this, getResources().getString(R.string.bank_card_tip_pix_type), Toast.LENGTH_SHORT).show();
                    return;
                }

                String pixKey = TextHelper.getText(pixKeyEdit);
                if(AppUtils.isBlank(pixKey)) {
                    Toast.makeText(BankCardActivity.this, getResources().getString(R.string.bank_card_tip_pix_account), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Only the exact string "PHONE" adds a phone-format check on the key; any other
                // type needs just a non-blank key.
                if(AppUtils.stringEquals(pixType, "PHONE")) {
                    if (!AppUtils.isPhoneNumber(pixKey)) {
                        Toast.makeText(BankCardActivity.this, getResources().getString(R.string.bank_card_tip_pix_account2), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                String mobile = TextHelper.getText(mobileEdit);
                // Mobile is checked with isPhoneNumber instead of a blank check, whatever type was
                // chosen.
                if(!AppUtils.isPhoneNumber(mobile)) {
                    Toast.makeText(BankCardActivity.this, getResources().getString(R.string.register_enter_phone), Toast.LENGTH_SHORT).show();
                    return;
                }

                String email = TextHelper.getText(emailEdit);
                if(AppUtils.isBlank(email)) {
                    Toast.makeText(BankCardActivity.this, getResources().getString(R.string.bank_card_tip_email), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The dialog is released by dismissDialog in handleResult or handleEvent.
                showDialog();
                // Keys here are the request's field names; values are the trimmed texts checked
                // above.
                Map<String, Object> jsonObject = new HashMap<>();
                jsonObject.put("holderName", holderName);
                jsonObject.put("cpf", cpf);
                jsonObject.put("pixType", pixType);
                jsonObject.put("pixKey", pixKey);
                jsonObject.put("mobile", mobile);
                jsonObject.put("email", email);

                // The request URL is built by BaseUrl.getHost from a host and the bind path.
                String url = BaseUrl.getHost("https://api.exchange-service.example", "/luck/withdraw/bindCard");
                // The tag "get_bind_card" must match the check in handleResult; the same body is
                // handed to the callback.
                ApiClient.postSigned(url, jsonObject, new EmptyCallback(url, BankCardActivity.this, "get_bind_card", jsonObject));
            }
        });

        transactionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppUtils.notClickedWithin500ms()) {
                    return;
                }
                // Opens TransactionActivity with jump_tag "withdraw_list"; no data from this form
                // is passed.
                Intent intent = new Intent(BankCardActivity.this, TransactionActivity.class);
                intent.putExtra("jump_tag", "withdraw_list");
                startActivity(intent);
            }
        });

        // The title is set after the listeners are wired and before the prefill.
        titleText.setText(getResources().getString(R.string.bank_card_account));

        // Same prefill as the retry handler: loading is cleared at once because the data comes
        // from the intent, not from a request.
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        if(withdrawData != null) {
            loadingLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);

            if (!AppUtils.isBlank(withdrawData.getHolderName())) {
                nameEdit.setText(withdrawData.getHolderName());
            }
            if (!AppUtils.isBlank(withdrawData.getCpf())) {
                cpfEdit.setText(withdrawData.getCpf());
            }
            if (!AppUtils.isBlank(withdrawData.getPixType())) {
                pixTypeView.setText(withdrawData.getPixType());

                if(AppUtils.stringEquals(withdrawData.getPixType(), "PHONE")) {
                    phonePrefixText.setVisibility(View.VISIBLE);
                } else {
                    phonePrefixText.setVisibility(View.GONE);
                }
            }
            if (!AppUtils.isBlank(withdrawData.getPixKey())) {
                pixKeyEdit.setText(withdrawData.getPixKey());
            }
            if (!AppUtils.isBlank(withdrawData.getMobile())) {
                mobileEdit.setText(withdrawData.getMobile());
            }
            if (!AppUtils.isBlank(withdrawData.getEmail())) {
                emailEdit.setText(withdrawData.getEmail());
            }
        } else {
            // Without a record the error view and its text are shown; tapping that text runs the
            // retry handler above.
            loadingLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            errorText.setVisibility(View.VISIBLE);
        }
    }

    // API success — push bound card fields into the bean and return it to the caller
    @Override
    public <T> void handleResult(T result, String tag, Map<String, Object> post) {
        // Dismissed before the tag check, so any successful call closes the dialog opened by save.
        AppUtils.dismissDialog();

        // Only the tag set by the save request is handled; other tags only dismiss the dialog.
        if (AppUtils.stringEquals(tag, "get_bind_card")) {
            // Copies the form's current trimmed values, not the submitted map, so edits made while
            // the request was pending are what get returned. Opened before the balance loaded,
            // the screen has no record yet, so a new one carries them.
            if (withdrawData == null) {
                withdrawData = new WithdrawDetailEntity.Data();
            }
            withdrawData.setHolderName(nameEdit.getText().toString().trim());
            withdrawData.setEmail(emailEdit.getText().toString().trim());
            withdrawData.setMobile(mobileEdit.getText().toString().trim());
            withdrawData.setCpf(cpfEdit.getText().toString().trim());
            withdrawData.setPixType(pixTypeView.getText().toString().trim());
            withdrawData.setPixKey(pixKeyEdit.getText().toString().trim());

            // Confirms the save before the screen closes.
            Toast.makeText(BankCardActivity.this, getResources().getString(R.string.bank_card_tip_submitted), Toast.LENGTH_SHORT).show();

            Intent intent = new Intent();
            intent.putExtra("bean", withdrawData);
            // Returns result code 321 with the updated record under "bean", then onBackPressed
            // closes this screen.
            setResult(321, intent);
            onBackPressed();
        }
    }

    // API error — release dialog and defer to BaseActivity handling
    @Override
    public void handleEvent(String tag, String msg, Map<String, Object> post) {
        // The dialog must be closed here too, because an error never reaches handleResult;
        // BaseActivity then handles the tag and message.
        AppUtils.dismissDialog();

        super.handleEvent(tag, msg, post);
    }
}
