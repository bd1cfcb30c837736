package app.ui.circle;

import android.view.animation.Animation;

public class RepeatAnimationListener implements Animation.AnimationListener {

    public final Ring ring;
    public final Ring.RingState ringState;

    public RepeatAnimationListener(Ring ring, Ring.RingState ringState) {
        this.ring = ring;
        this.ringState = ringState;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        ring.rotationCount = 0;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        Ring.RingState state = ringState;
        // Starts the next cycle from where this one ended.
        state.startingStartTrim = state.startTrim;
        state.startingEndTrim = state.endTrim;
        state.startingRotation = state.rotation;
        final int numColors = state.colors.length;
        // Moves to the next color and wraps after the last; colors must not be empty.
        state.setColorIndex((state.colorIndex + 1) % numColors);
        ringState.startTrim = ringState.endTrim;
        ringState.invalidateSelf();
        // Finishing is cleared after one repeat.
        if (ring.finishing) {
            ring.finishing = false;
            animation.setDuration(1332L);
            ringState.setShowArrow(false);
        } else {
            // rotationCount stays in 0 to 4, so 4 wraps to 0.
            ring.rotationCount = (ring.rotationCount + 1.0F) % 5.0F;
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }
}
