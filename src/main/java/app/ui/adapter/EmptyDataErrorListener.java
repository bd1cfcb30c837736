/*
 * Implements the CountDownView data-error callback as a no-op and ignores the holder argument.
 */
package app.ui.adapter;

import com.bririno.brinovan.ui.view.CountDownView;

public class EmptyDataErrorListener implements CountDownView.OnDataErrorListener
{
    public EmptyDataErrorListener(RealTradeHistoryAdapter.TradeHistoryViewHolder holder) {}

    @Override
    public void onError() {}
}
