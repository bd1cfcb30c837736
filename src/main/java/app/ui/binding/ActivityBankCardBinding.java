/*
 * Bundles the bank card screen's views into one holder, so code reads each input by field instead
 * of searching the layout. It takes the error, header and progress bindings as objects that are
 * already built and keeps them alongside the plain views.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririno.brinovan.ui.view.DeleteEditText;

/**
 * Holds the views of activity_bank_card. Each field is final and stored exactly as passed, nulls included.
 */
public final class ActivityBankCardBinding {
    /**
     * The constructor never looks the other views up from root, so callers must pass children that
     * actually belong to it.
     */
    public final LinearLayout root;
    public final TextView bankCard55;
    public final DeleteEditText bankCardCpf;
    public final DeleteEditText bankCardEmail;
    public final DeleteEditText bankCardMobileNumber;
    public final DeleteEditText bankCardName;
    public final DeleteEditText bankCardPixAccount;
    public final TextView bankCardPixType;
    public final LinearLayout bankCardPixTypeLl;
    public final TextView bankCardSave;
    public final TextView bankCardTransactions;
    /**
     * Nested bindings are taken whole; their own fields stay reachable through these references.
     */
    public final ErrorViewBinding viewError;
    public final HeaderBinding viewHeader;
    public final SimpleBinding viewProgress;

    /**
     * Five DeleteEditText parameters sit side by side, so swapped arguments still compile and bind
     * the wrong inputs.
     */
    public ActivityBankCardBinding(LinearLayout root, TextView bankCard55, DeleteEditText bankCardCpf, DeleteEditText bankCardEmail, DeleteEditText bankCardMobileNumber, DeleteEditText bankCardName, DeleteEditText bankCardPixAccount, TextView bankCardPixType, LinearLayout bankCardPixTypeLl, TextView bankCardSave, TextView bankCardTransactions, ErrorViewBinding viewError, HeaderBinding viewHeader, SimpleBinding viewProgress) {
        // Each parameter lands in the field of the same name with no checks, so the order of the
        // call decides which view each field names.
        this.root = root;
        this.bankCard55 = bankCard55;
        this.bankCardCpf = bankCardCpf;
        this.bankCardEmail = bankCardEmail;
        this.bankCardMobileNumber = bankCardMobileNumber;
        this.bankCardName = bankCardName;
        this.bankCardPixAccount = bankCardPixAccount;
        this.bankCardPixType = bankCardPixType;
        this.bankCardPixTypeLl = bankCardPixTypeLl;
        this.bankCardSave = bankCardSave;
        this.bankCardTransactions = bankCardTransactions;
        this.viewError = viewError;
        this.viewHeader = viewHeader;
        this.viewProgress = viewProgress;
    }
}
