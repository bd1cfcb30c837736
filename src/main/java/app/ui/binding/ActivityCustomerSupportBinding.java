/*
 * Bundles the customer support screen's views, among them an EasyRecyclerView list, a
 * DeleteEditText input and three nested bindings, into one holder that its constructor fills once
 * and that never changes.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririno.brinovan.ui.view.DeleteEditText;
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * Holds the views of activity_customer_support. Fields are final and set once.
 */
public final class ActivityCustomerSupportBinding {
    public final LinearLayout root;
    public final TextView customerEmail;
    public final LinearLayout customerEmailLl;
    /**
     * Only the reference is kept here; this class sets no adapter on the list.
     */
    public final EasyRecyclerView customerErv;
    public final DeleteEditText customerEt;
    public final TextView customerPhone;
    public final LinearLayout customerPhoneLl;
    public final TextView customerSubmit;
    /**
     * Nested bindings arrive already built, so whoever calls the constructor creates them first.
     */
    public final ErrorViewBinding viewError;
    public final HeaderBinding viewHeader;
    public final SimpleBinding viewProgress;

    /**
     * Several TextView and LinearLayout parameters are adjacent, so argument order must follow the
     * field order exactly.
     */
    public ActivityCustomerSupportBinding(LinearLayout root, TextView customerEmail, LinearLayout customerEmailLl, EasyRecyclerView customerErv, DeleteEditText customerEt, TextView customerPhone, LinearLayout customerPhoneLl, TextView customerSubmit, ErrorViewBinding viewError, HeaderBinding viewHeader, SimpleBinding viewProgress) {
        // Plain one-to-one copies with no null checks, so a missing view only shows up when its
        // field is used.
        this.root = root;
        this.customerEmail = customerEmail;
        this.customerEmailLl = customerEmailLl;
        this.customerErv = customerErv;
        this.customerEt = customerEt;
        this.customerPhone = customerPhone;
        this.customerPhoneLl = customerPhoneLl;
        this.customerSubmit = customerSubmit;
        this.viewError = viewError;
        this.viewHeader = viewHeader;
        this.viewProgress = viewProgress;
    }
}
