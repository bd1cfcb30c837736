/*
 * Shows a list of selectable entries in a popup anchored to a view and dims the host activity
 * while it is open. The constructor inflates the layout, builds a focusable popup 290 dp wide, and
 * fills a PopupWindowAdapter from the given list. A tap on a row looks up that row in the same
 * list and reports its text and position to the registered OnItemClickListener. Showing fades the
 * activity window to 0.6 alpha and dismissing fades it back to 1.0, then calls the registered
 * OnDismissListener. Both listeners are expected to be set before the user can tap a row or close
 * the popup.
 */
package com.bririno.brinovan.ui.view;

import app.cache.DensityUtil;
import app.ui.adapter.PopupWindowAdapter;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bririno.brinovan.R;
import com.bririno.brinovan.entity.SelectPopupWindowEntity;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.ArrayList;

public final class MyPopupWindow implements PopupWindow.OnDismissListener {
    public PopupWindowAdapter mAdapter;
    /**
     * Replaced in the constructor by the caller's list reference, so changes the caller makes to
     * that list afterwards are seen by the click lookup.
     */
    public ArrayList<SelectPopupWindowEntity> list = new ArrayList<>();
    public OnItemClickListener listener;
    public OnDismissListener onDismissListener;

    private final Activity mContext;
    private final PopupWindow mPopupWindow;
    private final EasyRecyclerView levelOneErcv;

    public MyPopupWindow(Activity context, ArrayList<SelectPopupWindowEntity> list) {
        this.mContext = context;
        this.list = list;
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_popup_window, null);

        // The cast requires the layout's popup_window_ercv to be a MyEasyRecyclerView, which keeps
        // the popup's list at most 500 dp tall.
        this.levelOneErcv = (MyEasyRecyclerView) contentView.findViewById(R.id.popup_window_ercv);

        // The final true makes the popup focusable, so it takes key and touch focus while shown;
        // the height wraps the list content.
        mPopupWindow = new PopupWindow(contentView, DensityUtil.dip2px(context, 290f), LinearLayout.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xff000000));
        // Together with the opaque background, outside touches are allowed to close the popup,
        // which then runs onDismiss below.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(this);
        mAdapter = new PopupWindowAdapter(context);
        levelOneErcv.setLayoutManager(new LinearLayoutManager(context));
        levelOneErcv.setAdapter(mAdapter);
        // Empties the adapter before adding the list so it ends up holding exactly the
        // constructor's entries.
        mAdapter.removeAll();
        mAdapter.clear();
        mAdapter.addAll(this.list);
        levelOneErcv.getRecyclerView().requestLayout();
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // Position indexes this.list directly, so the adapter must hold the rows in the
                // same order as that list.
                listener.onMenuItemClick(MyPopupWindow.this.list.get(position).getString(), position);
            }
        });
    }

    /**
     * Despite the name this is the setter for the dismiss callback used by onDismiss.
     */
    public void OnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * Animates the host activity window's alpha over 80 ms: from 1.0 to 0.6 when isAdd is true (on
     * show) and from 0.6 back to 1.0 when false (on dismiss).
     */
    private void beginAnimation(boolean isAdd) {
        final float start = isAdd ? 1.0f : 0.6f;
        final float end = isAdd ? 0.6f : 1.0f;

        ValueAnimator anim = ObjectAnimator.ofFloat(start, end);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                setWindowAlpha((Float) valueAnimator.getAnimatedValue());
            }
        });
        anim.setDuration(80);
        anim.start();
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    /**
     * Runs for every way the popup closes, including outside touches, so the window is always
     * faded back before the callback fires.
     */
    @Override
    public void onDismiss() {
        beginAnimation(false);
        onDismissListener.OnDismissListener();
    }

    public void setOnMenuListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Changes the alpha of the whole activity window, not the popup, which is what makes the
     * screen behind the popup look dimmed.
     */
    private void setWindowAlpha(float alpha) {
        Window window = mContext.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    public void showMenu(View view) {
        // Drops the popup below the anchor and shifts it 60 dp to the left, converted to pixels
        // for the current density.
        mPopupWindow.showAsDropDown(view, DensityUtil.dip2px(mContext, -60f), 0);
        beginAnimation(true);
    }

    /**
     * Places the popup at an explicit gravity and pixel offset within the anchor's window instead
     * of below the anchor.
     */
    public void showMenu(View view, int gravity, int x, int y) {
        mPopupWindow.showAtLocation(view, gravity, x, y);
        beginAnimation(true);
    }

    public interface OnDismissListener {
        void OnDismissListener();
    }

    public interface OnItemClickListener {
        void onMenuItemClick(String text, int position);
    }
}
