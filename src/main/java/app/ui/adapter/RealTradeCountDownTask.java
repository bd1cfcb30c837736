/*
 * A TimerTask that drives a per-row countdown. On each timer tick it posts to the CountDownView's
 * UI thread, shows the holder's remaining seconds for this row's position and decrements them.
 * Once the count drops below zero it shows 0, then cancels and clears the holder's task and timer.
 */
package app.ui.adapter;

import com.bririno.brinovan.ui.view.CountDownView;

import java.util.TimerTask;

public class RealTradeCountDownTask extends TimerTask {

    public final CountDownView countDownView;
    public final int position;
    public final RealTradeHistoryAdapter.TradeHistoryViewHolder owner;

    public RealTradeCountDownTask(RealTradeHistoryAdapter.TradeHistoryViewHolder owner,CountDownView countDownView, int position) {
        this.owner = owner;
        this.countDownView = countDownView;
        this.position = position;
    }

    @Override
    public void run() {

        // cdSec is held on the holder and changed only inside this Runnable. Starting from 2, the
        // ticks show 2, 1 and 0, then the next tick shows 0 and stops.
        countDownView.post(new Runnable() {
            @Override
            public void run() {
                //如果剩余时间大于等于0则更新countDownView中的文本内容，并更新剩余时间值
                if(owner.cdSec >= 0) {
                    countDownView.setValues(position, owner.cdSec);
                    owner.cdSec--;
                } else {
                    //time up,关闭定时器，并停止更新UI
                    countDownView.setValues(position, 0);
                    if(owner.countDownTask != null){
                        owner.countDownTask.cancel();
                        owner.countDownTask = null;
                    }
                    if(owner.countDownTimer != null){
                        owner.countDownTimer.cancel();
                        owner.countDownTimer = null;
                    }
                }
            }
        });
    }
}
