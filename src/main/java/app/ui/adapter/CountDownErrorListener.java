/*
 * Answers a countdown view's data-error callback by doing nothing; the holder passed to the
 * constructor is discarded.
 */
package app.ui.adapter;

import com.bririno.brinovan.ui.view.CountDownView;

public class CountDownErrorListener implements CountDownView.OnDataErrorListener{

    public CountDownErrorListener(TradeHistoryAdapter.TradeHistoryHolder holder) {
    }

    @Override
    public void onError() {
        // 数据错误时不做处理
    }
}
