/*
 * Two static helpers: one starts a SpannableStringBuilder holding text, the other sets a view's
 * background from a drawable resource.
 */
package app.common.text.helper;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * The check-in screen's text and background helpers.
 */
public final class TextHelper {

    public static SpannableStringBuilder newSpannableBuilder(String text) {
        return new SpannableStringBuilder(text);
    }

    /**
     * ContextCompat loads drawableRes through context; an unknown id throws
     * Resources.NotFoundException.
     */
    public static void applyBackground(Context context, int drawableRes, View view) {
        view.setBackground(ContextCompat.getDrawable(context, drawableRes));
    }
}
