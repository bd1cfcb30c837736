/*
 * Keeps the complaint form's deposit or withdraw choice in the activity's isDeposit flag as the
 * radio buttons change. When either of the two known buttons is checked, it also hides and forgets
 * any order chosen before.
 */
package app.ui.listener;

import android.view.View;
import android.widget.RadioGroup;

import com.bririno.brinovan.R;
import com.bririno.brinovan.ui.activity.ComplaintActivity;
import com.bririno.brinovan.ui.activity.ComplaintActivity.ComplaintHost;

public final class ComplaintTypeListener implements RadioGroup.OnCheckedChangeListener {

    public final ComplaintHost host;

    public ComplaintTypeListener(ComplaintHost host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        ComplaintActivity activity = host.getActivity();
        if (checkedId == R.id.complaint_rb_deposit) {
            activity.isDeposit = true;
        } else if (checkedId == R.id.complaint_rb_withdraw) {
            activity.isDeposit = false;
        } else {
            // Any other checked id leaves the form untouched. This includes -1, which RadioGroup
            // reports when the selection is cleared.
            return;
        }
        // a new complaint type drops the order chosen before
        activity.orderTitleLayout.setVisibility(View.GONE);
        activity.orderLayout.setVisibility(View.GONE);
        // With orderId empty, submit refuses until an order is picked again.
        activity.orderId = "";
    }
}
