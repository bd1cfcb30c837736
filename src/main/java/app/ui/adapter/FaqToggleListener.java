/*
 * Toggles one FAQ row between expanded and collapsed when tapped, flipping the entity's open flag
 * and updating the answer view and arrow to match.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririno.brinovan.R;
import com.bririno.brinovan.entity.FAQItemEntity;

public class FaqToggleListener implements View.OnClickListener{
    /**
     * The views are captured at bind time and belong to the holder that set this listener.
     */
    public final FaqAdapter.FaqViewHolder holder;
    public final FAQItemEntity entity;
    public final TextView answerView;
    public final android.widget.ImageView arrowView;

    public FaqToggleListener(FaqAdapter.FaqViewHolder holder, FAQItemEntity entity,
                             TextView answerView, android.widget.ImageView arrowView) {
        this.holder = holder;
        this.entity = entity;
        this.answerView = answerView;
        this.arrowView = arrowView;
    }

    @Override
    public void onClick(View v) {
        // The open, visible, down-arrow pairing mirrors FaqAdapter's setData, so the row looks the
        // same after it is rebound. Drawables are taken from the holder's context.
        if (entity.isOpen()) {
            entity.setOpen(false);
            answerView.setVisibility(View.GONE);
            arrowView.setImageDrawable(holder.getContext().getResources().
                    getDrawable(R.drawable.faq_icon_arrow_right));
        } else {
            entity.setOpen(true);
            answerView.setVisibility(View.VISIBLE);
            arrowView.setImageDrawable(holder.getContext().getResources().
                    getDrawable(R.drawable.faq_icon_arrow_down));
        }
    }
}
