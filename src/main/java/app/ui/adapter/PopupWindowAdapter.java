/*
 * Backs a list of SelectPopupWindowEntity items, each shown as a row with a single text view. Each
 * holder finds item_tv in the inflated row and wraps it with the root in a TitleBinding. setData
 * writes the entity's string into that view, or clears it when the string is blank.
 */
package app.ui.adapter;

import app.ui.binding.TitleBinding;
import app.util.AppUtils;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririno.brinovan.R;
import com.bririno.brinovan.entity.SelectPopupWindowEntity;

public class PopupWindowAdapter extends RecyclerArrayAdapter<SelectPopupWindowEntity> {
    public PopupWindowAdapter(Context context){
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PopupViewHolder(parent);
    }

    public class PopupViewHolder extends BaseViewHolder {
        public TitleBinding binding;

        public PopupViewHolder(ViewGroup parent) {
            super(parent, R.layout.layout_popup_window_item);
            View view = this.itemView;
            TextView itemText = (TextView) view.findViewById(R.id.item_tv);
            // A missing item_tv fails when the holder is created, with the resource name in the
            // message, instead of failing later on bind.
            if (itemText == null) {
                String resourceName = view.getResources().getResourceName(R.id.item_tv);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            this.binding = new TitleBinding((LinearLayout) view, itemText);
        }

        @Override
        public void setData(Object obj) {

            SelectPopupWindowEntity entity = (SelectPopupWindowEntity) obj;
            TextView titleText = this.binding.title;
            //设置详情
            if (!AppUtils.isBlank(entity.getString())) {
                titleText.setText(entity.getString());
            } else {
                // Clearing on blank stops a reused holder from showing the previous item's text.
                titleText.setText("");
            }
        }
    }
}
