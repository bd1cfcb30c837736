/*
 * Shows FAQ entries as rows that expand to reveal the answer. Each FaqViewHolder resolves its
 * views once into an ItemInfoBinding. setData fills the question and answer text, sets the
 * answer's visibility and the arrow from the entity's open flag, and attaches a FaqToggleListener
 * that flips that flag on tap. Because the open state lives on the entity, a recycled row redraws
 * with whatever state its current item holds.
 */
package app.ui.adapter;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import app.ui.binding.ItemInfoBinding;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririno.brinovan.R;
import com.bririno.brinovan.entity.FAQItemEntity;

public class FaqAdapter extends RecyclerArrayAdapter<FAQItemEntity> {

    public FaqAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new FaqViewHolder(parent);
    }

    public class FaqViewHolder extends BaseViewHolder {

        public ItemInfoBinding binding;

        /**
         * id is advanced before each findViewById, so a missing view is named in the exception.
         * The root view must be a LinearLayout for the binding cast.
         */
        public FaqViewHolder(ViewGroup parent) {
            super(parent, R.layout.layout_faq_item);
            View view = itemView;
            int id = R.id.faq_item_question;
            TextView titleText = (TextView) view.findViewById(R.id.faq_item_question);
            if (titleText != null) {
                id = R.id.faq_item_question_answer;
                TextView valueText = (TextView) view.findViewById(R.id.faq_item_question_answer);
                if (valueText != null) {
                    id = R.id.faq_item_question_img;
                    ImageView icon = (ImageView) view.findViewById(R.id.faq_item_question_img);
                    if (icon != null) {
                        id = R.id.faq_item_question_ll;
                        LinearLayout layout = (LinearLayout) view.findViewById(R.id.faq_item_question_ll);
                        if (layout != null) {
                            binding = new ItemInfoBinding((LinearLayout) view, titleText, valueText, icon, layout);
                            return;
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @Override
        public void setData(Object data) {
            FAQItemEntity entity = (FAQItemEntity)data;
            TextView question = binding.infoTitle;
            // A blank question or answer shows "--", so a reused row never keeps old text.
            if (!app.util.AppUtils.isBlank(entity.getQuestion())) {
                question.setText(entity.getQuestion());
            } else {
                question.setText("--");
            }
            TextView answer = binding.infoValue;
            if (!app.util.AppUtils.isBlank(entity.getAnswer())) {
                answer.setText(entity.getAnswer());
            } else {
                answer.setText("--");
            }

            ImageView icon = binding.infoIcon;
            // Open shows the answer with a down arrow and closed hides it with a right arrow;
            // FaqToggleListener uses the same pairing.
            if (entity.isOpen()) {
                answer.setVisibility(View.VISIBLE);
                icon.setImageDrawable(getContext().
                        getResources().getDrawable(R.drawable.faq_icon_arrow_down));
            } else {
                answer.setVisibility(View.GONE);
                icon.setImageDrawable(getContext().
                        getResources().getDrawable(R.drawable.faq_icon_arrow_right));
            }

            // A fresh listener is set on each bind, so clicks act on the entity now bound rather
            // than one from an earlier bind of this holder. The whole question layout is the tap
            // target.
            binding.infoLayout.setOnClickListener(new FaqToggleListener(
                    this, entity, answer, icon));
        }
    }
}
