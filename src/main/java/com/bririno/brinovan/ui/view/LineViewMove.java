package com.bririno.brinovan.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The trade screen's layer beside its LineView chart; nothing in the app draws on it or calls it
 * beyond inflating it.
 */
public class LineViewMove extends View {
    public LineViewMove(Context context) {
        this(context, null);
    }

    public LineViewMove(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineViewMove(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
