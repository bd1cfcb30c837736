/*
 * Draws a rounded progress bar in the top third of the view and centres a "current/total" label
 * along its bottom edge. setData stores a clamped percentage and the label, then asks for a
 * redraw. onDraw sizes everything from the view's current width and height each time.
 */
package com.bririno.brinovan.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The progress towards the next VIP level: a bar filled to the given percentage, with
 * "current/total" written under it.
 */
public class LevelView extends View {
    /**
     * Three paints reused on every draw: the track, the filled part and the label.
     */
    private final Paint paintTrack = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float percent;
    private String text = "";

    public LevelView(Context context) {
        this(context, null);
    }

    public LevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        paintTrack.setColor(Color.parseColor("#283764"));
        paintFill.setColor(Color.parseColor("#049FF8"));
        paintText.setColor(Color.WHITE);
        // Scaled density makes this 12 sp, so the label follows the user's font size setting.
        paintText.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paintText.setTextAlign(Paint.Align.CENTER);
        // 36 dp keeps room for the bar's third and the text under it.
        setMinimumHeight((int) (36 * density));
    }

    /** percent of the way to the next level (0..100, clamped), as current of total. */
    public void setData(float percent, String current, String total) {
        // Clamps to 0 to 100, so 130 becomes 100 and -5 becomes 0, and the fill never runs past
        // the track.
        this.percent = Math.max(0f, Math.min(100f, percent));
        // With "3" and "10" the label reads "3/10".
        this.text = current + "/" + total;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The bar fills the top third; a 36 px tall view gets a 12 px bar with 6 px corner radius.
        float barHeight = getHeight() / 3f;
        float radius = barHeight / 2;
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), barHeight), radius, radius, paintTrack);
        // A 300 px wide view at 40 percent fills 120 px. At 0 the rect has zero width and nothing
        // shows.
        canvas.drawRoundRect(new RectF(0, 0, getWidth() * percent / 100f, barHeight), radius, radius, paintFill);
        // Sets the baseline one descent above the bottom so descenders stay inside the view.
        canvas.drawText(text, getWidth() / 2f, getHeight() - paintText.descent(), paintText);
    }
}
