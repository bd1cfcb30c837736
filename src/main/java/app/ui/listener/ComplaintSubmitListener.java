/*
 * Submits a complaint from the ComplaintActivity reached through its host. After the click guard,
 * it checks in turn that the complaint text, the WhatsApp contact and the selected order id are
 * not blank. It shows a short toast and stops at the first check that fails. When all three are
 * present, it shows the activity's dialog, builds the request parameters and posts them with
 * postSigned, and an EmptyCallback tagged "set_complaint" handles the reply.
 */
package app.ui.listener;

import android.view.View;
import android.widget.Toast;

import app.net.api.ApiClient;
import app.net.api.EmptyCallback;
import app.util.AppUtils;

import app.helper.TextHelper;

import com.bririno.brinovan.R;
import com.bririno.brinovan.ui.activity.ComplaintActivity;
import com.bririno.brinovan.ui.activity.ComplaintActivity.ComplaintHost;

import java.util.HashMap;

public final class ComplaintSubmitListener implements View.OnClickListener {

    public final ComplaintHost host;

    public ComplaintSubmitListener(ComplaintHost host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils.notClickedWithin500ms()) {
            return;
        }
        ComplaintActivity activity = host.getActivity();

        String content = TextHelper.getText(activity.complaintEdit);
        if (AppUtils.isBlank(content)) {
            Toast.makeText(activity, activity.getResources().getString(R.string.complaint_tip_complaint_content),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        String whatsApp = TextHelper.getText(activity.whatsAppEdit);
        if (AppUtils.isBlank(whatsApp)) {
            Toast.makeText(activity, activity.getResources().getString(R.string.complaint_tip_whatsapp),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        if (AppUtils.isBlank(activity.orderId)) {
            Toast.makeText(activity, activity.getResources().getString(R.string.complaint_tip_select_order),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // 1: deposit, 2: withdraw
        String complaintType = activity.isDeposit ? "1" : "2";
        // The dialog is shown only after all three checks pass, so a rejected form never opens it.
        activity.showDialog();

        HashMap<String, Object> params = new HashMap<>();
        params.put("text", content);
        params.put("complaintType", complaintType);
        params.put("tradeNo", activity.orderId);
        params.put("whatsApp", whatsApp);

        String url = "https://api.service.example" + "/luck/common/complaint/generate";
        // The same url and params map are passed both to the request and to the callback.
        ApiClient.postSigned(url, params, new EmptyCallback(url, activity, "set_complaint", params));
    }
}
