/*
 * Opens OrderSelectActivity for a result when the bound view is clicked. The TAG extra tells it to
 * list deposit or withdraw orders, according to the activity's isDeposit flag at the moment of the
 * click.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import app.util.AppUtils;

import com.bririno.brinovan.ui.activity.ComplaintActivity;
import com.bririno.brinovan.ui.activity.ComplaintActivity.ComplaintHost;
import com.bririno.brinovan.ui.activity.OrderSelectActivity;

public final class OrderSelectClickListener implements View.OnClickListener {

    public final ComplaintHost host;

    public OrderSelectClickListener(ComplaintHost host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.notClickedWithin500ms()) {
            ComplaintActivity activity = host.getActivity();
            Intent intent = new Intent(activity, OrderSelectActivity.class);
            intent.putExtra(OrderSelectActivity.TAG,
                    activity.isDeposit ? "deposit_order" : "withdraw_order");
            // The activity's onActivityResult receives this request under code 555.
            activity.startActivityForResult(intent, 555);
        }
    }
}
