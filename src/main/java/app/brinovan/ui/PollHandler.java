/*
 * Polls every 10 seconds. On each poll it uses the owning TradeFragment's client, address, active
 * flag and lastUpdateTime to choose between reconnecting, refreshing or doing nothing.
 */
package app.brinovan.ui;

import android.os.Handler;
import android.os.Message;

import app.util.AppUtils;

public class PollHandler extends Handler {
    public final TradeFragment owner;

    public PollHandler(TradeFragment fragment) {
        owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 678) {
            long curTime = System.currentTimeMillis();
            long delta = curTime - owner.lastUpdateTime;
            if (owner.client == null && !AppUtils.isBlank(owner.address)) {
                if (!owner.active) {
                    TradeFragment.reconnect(owner);
                } else {
                    owner.refresh();
                }
            } else {
                // Over 60 s since lastUpdateTime always reconnects. From 10 to 60 s it reconnects
                // when inactive and refreshes otherwise, and up to 10 s it does nothing. For
                // example, 25 s with active true calls refresh.
                if (delta > 60 * 1000L) {
                    TradeFragment.reconnect(owner);
                } else if (delta > 10 * 1000L) {
                    // > 10 sec
                    if (!owner.active) {
                        TradeFragment.reconnect(owner);
                    } else {
                        owner.refresh();
                    }
                }
            }
            // check again in 10 seconds
            removeMessages(owner.pollMessageId);
            sendEmptyMessageDelayed(owner.pollMessageId, 10000L);
        }
    }
}
