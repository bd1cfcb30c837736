/*
 * Backs a RecyclerArrayAdapter list of feedback entries, giving every row the same holder type.
 * Each holder's constructor looks up six views in the inflated row and wraps them, with the root
 * layout, in an ItemRowBinding. If any view is missing it throws a NullPointerException that names
 * the missing view's id. setData then takes one of two paths. An empty entity shows only a label
 * holding its empty string. Any other entity shows the content and reply texts, with the
 * background and iconA chosen by whether a reply exists and by its read status, and with textB and
 * the arrow icon chosen by the open state. Clicks on layoutB go to a FeedbackToggleListener, which
 * is given the holder, the entity and three of the row's views.
 */
package app.ui.adapter;

import app.ui.binding.ItemRowBinding;
import app.util.AppUtils;

import app.helper.TextHelper;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririno.brinovan.R;
import com.bririno.brinovan.entity.FeedbackEntity;

public class FeedbackAdapter extends RecyclerArrayAdapter<FeedbackEntity.Data.FeedbackListBean> {
    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public FeedbackAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new FeedbackViewHolder(parent);
    }

    /**
     * Holds one row's binding, which the constructor builds once and each setData call reads.
     */
    public class FeedbackViewHolder extends BaseViewHolder {
        public ItemRowBinding binding;
        public final FeedbackAdapter adapter = FeedbackAdapter.this;

        public FeedbackViewHolder(ViewGroup parent) {
            // The superclass inflates the row layout into itemView, and the lookups below search
            // that view.
            super(parent, R.layout.layout_feedback_item);
            View view = this.itemView;
            // id of the view looked up last, named in the error when it is missing
            int id = R.id.feedback_item_empty;
            TextView emptyView = (TextView) view.findViewById(R.id.feedback_item_empty);
            if (emptyView != null) {
                // The row root is cast to LinearLayout and passed to the binding twice: as the
                // root and as its second layout argument.
                LinearLayout rootLayout = (LinearLayout) view;
                id = R.id.feedback_item_question;
                TextView questionView = (TextView) view.findViewById(R.id.feedback_item_question);
                if (questionView != null) {
                    id = R.id.feedback_item_question_answer;
                    TextView answerView = (TextView) view.findViewById(R.id.feedback_item_question_answer);
                    if (answerView != null) {
                        id = R.id.feedback_item_question_img;
                        ImageView replyIcon = (ImageView) view.findViewById(R.id.feedback_item_question_img);
                        if (replyIcon != null) {
                            id = R.id.feedback_item_question_img2;
                            ImageView arrowIcon = (ImageView) view.findViewById(R.id.feedback_item_question_img2);
                            if (arrowIcon != null) {
                                id = R.id.feedback_item_question_ll;
                                LinearLayout questionLayout = (LinearLayout) view.findViewById(R.id.feedback_item_question_ll);
                                if (questionLayout != null) {
                                    this.binding = new ItemRowBinding(rootLayout, emptyView, rootLayout, questionView,
                                            answerView, replyIcon, arrowIcon, questionLayout);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null, so id holds that view's id. For example,
            // if the question view is missing, id is feedback_item_question and its resource name
            // goes into the exception.
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @Override
        public void setData(Object obj) {

            FeedbackEntity.Data.FeedbackListBean entity = (FeedbackEntity.Data.FeedbackListBean) obj;
            TextView labelA = this.binding.labelA;
            LinearLayout layoutA = this.binding.layoutA;
            TextView textA = this.binding.textA;
            TextView textB = this.binding.textB;
            ImageView iconA = this.binding.iconA;
            ImageView iconB = this.binding.iconB;
            LinearLayout layoutB = this.binding.layoutB;
            // A non-empty entity hides the empty label and shows the layoutB block; an empty
            // entity does the reverse.
            if(!entity.isEmpty()){
                labelA.setVisibility(View.GONE);
                layoutB.setVisibility(View.VISIBLE);
                textB.setVisibility(View.VISIBLE);
                // Blank content clears the text, so a reused holder does not keep the previous
                // row's text. Otherwise the text starts with "F:" followed by the content.
                if (!AppUtils.isBlank(entity.getLeaveContent())) {
                    textA.setText(TextHelper.newBuilder("F:").append(entity.getLeaveContent()).toString());
                } else {
                    textA.setText("");
                }

                // A reply sets the bg_trade_blue_5 background and shows iconA. A readStatus of 0
                // gives feedback_no_replay_icon, and any other value gives feedback_replay_icon.
                if (!AppUtils.isBlank(entity.getReplyContent())) {
                    textB.setText(TextHelper.newBuilder("R:").append(entity.getReplyContent()).toString());
                    layoutA.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_trade_blue_5));
                    iconA.setVisibility(View.VISIBLE);
                    if (entity.getReadStatus() == 0) {
                        iconA.setImageDrawable(getContext().getResources().getDrawable(R.drawable.feedback_no_replay_icon));
                    } else {
                        iconA.setImageDrawable(getContext().getResources().getDrawable(R.drawable.feedback_replay_icon));
                    }
                } else {
                    // Without a reply, the background turns gray and iconA becomes INVISIBLE, so
                    // it still keeps its space in the layout.
                    textB.setText("");
                    layoutA.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_gray));
                    iconA.setVisibility(View.INVISIBLE);
                }
                // The open state sets the final visibility of textB, overriding the VISIBLE set
                // above. Open shows the down arrow; closed hides textB and shows the right arrow.
                if (entity.isOpen()){
                    textB.setVisibility(View.VISIBLE);
                    iconB.setImageDrawable(getContext().getResources().getDrawable(R.drawable.faq_icon_arrow_down));
                }else {
                    textB.setVisibility(View.GONE);
                    iconB.setImageDrawable(getContext().getResources().getDrawable(R.drawable.faq_icon_arrow_right));
                }
                // The listener is rebuilt on each bind, so it refers to the entity and views of
                // the current row.
                layoutB.setOnClickListener(
                        new FeedbackToggleListener(
                                this,
                                entity,textB,iconB,iconA));
            }else {
                // For an empty entity, only the label shows, holding the entity's empty string or
                // nothing when that string is blank.
                labelA.setVisibility(View.VISIBLE);
                layoutB.setVisibility(View.GONE);
                textB.setVisibility(View.GONE);
                if (!AppUtils.isBlank(entity.getEmptyString())) {
                    labelA.setText(entity.getEmptyString());
                } else {
                    labelA.setText("");
                }
            }
        }
    }
}
