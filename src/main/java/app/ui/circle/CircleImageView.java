/*
 * An ImageView drawn over a solid oval background in the given color, raised by a density-scaled
 * elevation, that passes its own animation start and end on to an optional listener. Later color
 * changes repaint the oval in place.
 */
package app.ui.circle;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.animation.Animation;
import android.widget.ImageView;


public class CircleImageView extends ImageView {

    public Animation.AnimationListener mListener;
    public int mShadowRadius;

    public CircleImageView(Context context, int color) {
        super(context);
        final float density = getContext().getResources().getDisplayMetrics().density;

        // 3.5 dp converted to whole pixels, truncated; at density 2.0 this gives 7.
        mShadowRadius = (int) (density * 3.5f);

        ShapeDrawable circle;
        circle = new ShapeDrawable(new OvalShape());
        // Elevation of 4 dp, so 8 pixels at density 2.0.
        setElevation(density * 4f);

        circle.getPaint().setColor(color);
        setBackgroundDrawable(circle);
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        // The listener is optional, so it is told only when set, and receives the animation
        // currently attached to this view.
        if (mListener != null) {
            mListener.onAnimationStart(getAnimation());
        }
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        if (mListener != null) {
            mListener.onAnimationEnd(getAnimation());
        }
    }

    /**
     * Update the color of the circle background.
     *
     * @param colorRes Color value to paint the circle with.
     */
    @Override
    public void setBackgroundColor(int colorRes) {
        // Repaints only when the background is still a ShapeDrawable; otherwise the call does
        // nothing, and because super is never called the oval is not replaced by a flat color.
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) getBackground()).getPaint().setColor(colorRes);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
