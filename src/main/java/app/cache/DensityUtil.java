package app.cache;

import android.content.Context;

/**
 * dp to pixels.
 */
public final class DensityUtil {
    private DensityUtil() {
    }

    /** dp in whole pixels, rounded half up (negative values towards zero). */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
