/*
 * Caps a RecyclerView's height at 500 dp. Any height the parent offers is replaced with an AT_MOST
 * limit before the normal measuring runs, so a short list wraps its content and a long one scrolls
 * inside that height.
 */
package com.bririno.brinovan.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jude.easyrecyclerview.EasyRecyclerView;

public class MyEasyRecyclerView extends EasyRecyclerView {
    public MyEasyRecyclerView(Context context) {
        this(context, null);
    }

    public MyEasyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyEasyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Converts dp to pixels using the display density and adds 0.5 before truncating, which rounds
     * positive results to the nearest pixel: at density 1.5, 3 dp gives 4.5 + 0.5 = 5.0, so 5 px.
     */
    public int dip2px(int dpValue) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Throws away the parent's height spec and allows at most 500 dp, so at density 2.0 the
        // view can grow to 1000 px but no taller.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(dip2px(500), MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
