package com.bririno.brinovan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testing.BackendRule.click;

import android.content.Intent;
import android.widget.TextView;

import app.cache.UserPrefs;

import com.bririno.brinovan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/** Job 20: the language chosen is stored, the app restarts on the main screen, and screens show it. */
@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

    @After
    public void tearDown() {
        UserPrefs.setLanguage("en");
        Locale.setDefault(Locale.US);
    }

    private static String title(LanguageActivity screen) {
        return ((TextView) screen.findViewById(R.id.header_title)).getText().toString();
    }

    @Test
    public void portugueseThenEnglishRestartTheAppInThatLanguage() {
        UserPrefs.setLanguage("en");
        LanguageActivity screen = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        assertEquals("Language", title(screen));

        click(screen.findViewById(R.id.language_bx));
        assertEquals("pt", UserPrefs.getLanguage());
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.bririno.brinovan.ui.activity.MainActivity", restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        screen = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        assertEquals("Idioma", title(screen));

        click(screen.findViewById(R.id.language_english));
        assertEquals("en", UserPrefs.getLanguage());
        screen = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        assertEquals("Language", title(screen));
    }
}
