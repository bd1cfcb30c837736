package com.bririno.brinovan.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LineViewTest {
    private final LineView view = new LineView(RuntimeEnvironment.getApplication());
    private final ArrayList<String> times = list("2024-05-01 10:00:00", "2024-05-01 10:00:01", "2024-05-01 10:00:02");
    private int errors;

    private static ArrayList<String> list(String... values) {
        return new ArrayList<>(Arrays.asList(values));
    }

    private void setPrices(ArrayList<String> prices, int value) {
        view.setValues(prices, times, list(), list(), list(), list(), list(), list(), list(), list(),
                80, value, false, 900, true, 0);
    }

    @Test
    public void refusesPricesThatDoNotMatchTheTimesOrTheCount() {
        view.setOnDataErrorListener(() -> errors++);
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
        assertEquals("110", canvas.texts.get(0));
        assertTrue(canvas.texts.contains("105"));
        assertTrue(canvas.texts.contains("100"));
    }
}
