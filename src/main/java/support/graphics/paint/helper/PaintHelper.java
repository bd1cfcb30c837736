package support.graphics.paint.helper;

import android.graphics.Paint;

/**
 * Paint factory for LineView: each paint starts as a copy of the one set up before it.
 */
public final class PaintHelper {
    private PaintHelper() {
    }

    /** A copy of base with style, and flags added. */
    public static Paint paintWithStyle(Paint base, Paint.Style style, int flags) {
        Paint paint = new Paint(base);
        paint.setFlags(paint.getFlags() | flags);
        paint.setStyle(style);
        return paint;
    }

    /** A copy of base with the text alignment, and flags added. */
    public static Paint paintWithAlign(Paint base, Paint.Align align, int flags) {
        Paint paint = new Paint(base);
        paint.setFlags(paint.getFlags() | flags);
        paint.setTextAlign(align);
        return paint;
    }
}
