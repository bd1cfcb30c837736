/*
 * Handles a tap on a feedback row by expanding or collapsing it. When a row with a reply is opened
 * while its read status is 0, the tap also reports the row and marks it read. Reporting calls the
 * holder's adapter's item click listener with the feedback id. It then finds the row's data index,
 * subtracting any header count from the holder's adapter position, and sets that item's read
 * status to 1.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import com.bririno.brinovan.R;
import com.bririno.brinovan.entity.FeedbackEntity;

import java.util.List;

public class FeedbackToggleListener implements View.OnClickListener {
    public final FeedbackAdapter.FeedbackViewHolder holder;
    public final FeedbackEntity.Data.FeedbackListBean bean;
    public final TextView answerView;
    public final android.widget.ImageView arrowView;
    public final android.widget.ImageView replyView;

    public FeedbackToggleListener(FeedbackAdapter.FeedbackViewHolder holder, FeedbackEntity.Data.FeedbackListBean bean,
                             TextView answerView, android.widget.ImageView arrowView,
                             android.widget.ImageView replyView) {
        this.holder = holder;
        this.bean = bean;
        this.answerView = answerView;
        this.arrowView = arrowView;
        this.replyView = replyView;
    }

    @Override
    public void onClick(View v) {
        int position;
        if (bean.isOpen()) {
            bean.setOpen(false);
            answerView.setVisibility(View.GONE);
            arrowView.setImageDrawable(holder.getContext().getResources().
                    getDrawable(R.drawable.faq_icon_arrow_right));
        } else {
            // With no reply text the row is still marked open and the arrow turns down, but the
            // answer view's visibility is left as it was.
            if (!app.util.AppUtils.isBlank(bean.getReplyContent())) {
                bean.setOpen(true);
                answerView.setVisibility(View.VISIBLE);
                arrowView.setImageDrawable(holder.getContext().getResources().
                        getDrawable(R.drawable.faq_icon_arrow_down));
            } else {
                bean.setOpen(true);
                arrowView.setImageDrawable(holder.getContext().getResources().
                        getDrawable(R.drawable.faq_icon_arrow_down));
            }

            // Only an unread row (read status 0) that has a reply runs the notify-and-mark step;
            // closing a row never does.
            if (!app.util.AppUtils.isBlank(bean.getReplyContent()) && bean.getReadStatus() == 0){
                holder.adapter.itemClickListener.onItemClick(bean.getId());
                List<FeedbackEntity.Data.FeedbackListBean> dataList =
                        holder.adapter.getAllData();
                RecyclerView.Adapter adapter = null;
                RecyclerView mRecyclerView = null;
                // The row's parent is the RecyclerView it is shown in.
                mRecyclerView = (RecyclerView) holder.itemView.getParent();
                if (mRecyclerView != null)
                    adapter = mRecyclerView.getAdapter();
                // The header count is removed only when the parent's adapter is a
                // RecyclerArrayAdapter. For example, one header and adapter position 3 give data
                // index 2.
                if (adapter != null && adapter instanceof RecyclerArrayAdapter) {
                    RecyclerArrayAdapter baseAdapter = (RecyclerArrayAdapter) adapter;
                    position = holder.getAdapterPosition() - baseAdapter.getHeaderCount();
                } else {
                    position = holder.getAdapterPosition();
                }
                // The read flag is set on the list entry at that index, not on bean directly. The
                // reply icon is then switched to feedback_replay_icon.
                dataList.get(position).setReadStatus(1);
                replyView.setImageDrawable(holder.getContext().getResources().
                        getDrawable(R.drawable.feedback_replay_icon));
            }
        }
    }
}
