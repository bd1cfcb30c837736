/*
 * Draws CountDownView onto a canvas that records its drawText calls and reads back the first
 * string drawn. The view gets a total and a remaining value, and onDraw is called directly with no
 * layout pass.
 */
package com.bririno.brinovan.ui.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CountDownViewTest {

    /** Keeps the text drawn on it. */
    static class TextCanvas extends Canvas {
        /**
         * Every string passed to drawText, in call order; all other draw calls go to Canvas.
         */
        final List<String> texts = new ArrayList<>();

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
        }
    }

    private static String timeShown(int allTime, int realTime) {
        CountDownView view = new CountDownView(RuntimeEnvironment.getApplication());
        view.setValues(allTime, realTime);
        TextCanvas canvas = new TextCanvas();
        view.onDraw(canvas);
        return canvas.texts.get(0);
    }

    @Test
    public void timeIsMinutesAndSecondsWithTwoDigitsEach() {
        // 5 gives 00:05 and 75 gives 01:15 (75 = 1 × 60 + 15), each part padded to two digits.
        assertEquals("00:05", timeShown(60, 5));
        assertEquals("01:15", timeShown(180, 75));
    }
}
