/*
 * Runs a countdown for a TradeHistoryHolder. Each timer run posts work to the CountDownView's
 * thread, which draws the holder's remaining countTime against the total seconds and then
 * decrements it. Once countTime is negative, the view is drawn at 0 and the holder's TimerTask and
 * Timer are cancelled and set to null. countTime, timerTask and timer are shared state between the
 * holder and this task.
 */
package app.ui.adapter;

import com.bririno.brinovan.ui.view.CountDownView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 倒计时任务
 */
public class CountDownTask extends TimerTask {

    public final TradeHistoryAdapter.TradeHistoryHolder holder;
    public final CountDownView countView;
    public final int seconds;

    public CountDownTask(
            TradeHistoryAdapter.TradeHistoryHolder holder,
            CountDownView countView, int seconds) {
        this.holder = holder;
        this.countView = countView;
        this.seconds = seconds;
    }

    @Override
    public void run() {
        countView.post(new Runnable() {
            @Override
            public void run() {
                // A countTime of 0 is still drawn. The countdown stops on the next run, after
                // countTime has become -1.
                if (holder.countTime >= 0) {
                    countView.setValues(seconds, holder.countTime);
                    holder.countTime--;
                } else {
                    countView.setValues(seconds, 0);

                    TimerTask task = holder.timerTask;
                    if (task != null) {
                        task.cancel();
                        holder.timerTask = null;
                    }

                    Timer timer = holder.timer;
                    if (timer != null) {
                        timer.cancel();
                        holder.timer = null;
                    }
                }
            }
        });
    }
}
