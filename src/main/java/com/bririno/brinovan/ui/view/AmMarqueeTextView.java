/*
 * A text view that always reports itself focused, so a marquee scroll set on it keeps running even
 * when another view holds real focus.
 */
package com.bririno.brinovan.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewDebug;

import androidx.appcompat.widget.AppCompatTextView;

public class AmMarqueeTextView extends AppCompatTextView {
    /**
     * 实例化
     *
     */
    public AmMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 实例化
     *
     */
    public AmMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Fixed true, whatever the real focus state.
     */
    @Override
    @ViewDebug.ExportedProperty(category = "focus")
    public boolean isFocused() {
        return true;
    }

}
