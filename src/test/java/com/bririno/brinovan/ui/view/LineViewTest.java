/*
 * Feeds LineView prices against three fixed times one second apart and checks what setValues
 * rejects and what onDraw puts on a recording canvas. The error listener counts each data error.
 * PathCanvas builds on the text canvas from CountDownViewTest and also records the style of each
 * unshaded path's paint. JUnit makes a new instance for each test, so each test gets a new view,
 * times list and error count.
 */
package com.bririno.brinovan.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LineViewTest {
    private final LineView view = new LineView(RuntimeEnvironment.getApplication());
    private final ArrayList<String> times = list("2024-05-01 10:00:00", "2024-05-01 10:00:01", "2024-05-01 10:00:02");
    private int errors;

    private static ArrayList<String> list(String... values) {
        return new ArrayList<>(Arrays.asList(values));
    }

    /**
     * Only the prices and the count argument vary; every other list is empty and the remaining
     * numbers stay the same in every test.
     */
    private void setPrices(ArrayList<String> prices, int value) {
        view.setValues(prices, times, list(), list(), list(), list(), list(), list(), list(), list(),
                80, value, false, 900, true, 0);
    }

    @Test
    public void refusesPricesThatDoNotMatchTheTimesOrTheCount() {
        view.setOnDataErrorListener(() -> errors++);
        // Two prices against three times, then three prices with a count of 4: each mismatch fires
        // the listener once, for a total of 2, and no line data is kept.
        setPrices(list("100", "105"), 2);
        setPrices(list("100", "105", "110"), 4);
        assertEquals(2, errors);
        assertEquals(null, view.lineDataList);
    }

    @Test
    public void drawsTheScaleFromTheHighestToTheLowestPrice() {
        view.setOnDataErrorListener(() -> errors++);
        setPrices(list("100", "105", "110"), 3);
        CountDownViewTest.TextCanvas canvas = new CountDownViewTest.TextCanvas();
        view.onDraw(canvas);
        assertEquals(0, errors);
        // The highest price is the first text drawn, and 105 and 100 are among the other labels.
        assertEquals("110", canvas.texts.get(0));
        assertTrue(canvas.texts.contains("105"));
        assertTrue(canvas.texts.contains("100"));
    }

    /** Keeps the style of the paint each line is drawn with, by its colour (not the shaded area's). */
    static class PathCanvas extends CountDownViewTest.TextCanvas {
        final Map<Integer, Paint.Style> styles = new HashMap<>();

        @Override
        public void drawPath(Path path, Paint paint) {
            // Paths drawn with a shader are skipped, so the shaded area never overwrites a line
            // colour's entry; a later path of the same colour replaces an earlier one.
            if (paint.getShader() == null) {
                styles.put(paint.getColor(), paint.getStyle());
            }
        }
    }

    @Test
    public void drawsTheGridAndThePriceAsLines() {
        setPrices(list("100", "105", "110"), 3);
        PathCanvas canvas = new PathCanvas();
        view.onDraw(canvas);
        // The grid colour and the price line colour must each be drawn with the STROKE style.
        assertEquals(Paint.Style.STROKE, canvas.styles.get(Color.parseColor("#88555555")));
        assertEquals(Paint.Style.STROKE, canvas.styles.get(Color.parseColor("#049FF8")));
    }
}
