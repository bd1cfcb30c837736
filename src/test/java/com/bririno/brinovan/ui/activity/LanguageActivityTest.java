/*
 * Checks that picking a language on LanguageActivity stores it in UserPrefs and restarts the app
 * on MainActivity as a new, cleared task. mainWords builds that main screen from the restart
 * intent and collects its tab labels and four me-tab row labels, so the test can compare whole
 * word lists. The test switches to Portuguese and then back to English, checking the main screen
 * words and a freshly opened LanguageActivity title after each switch.
 */
package com.bririno.brinovan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testing.BackendRule.click;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import app.cache.UserPrefs;

import com.bririno.brinovan.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import testing.BackendRule;

/** The language chosen is stored, the app restarts on the main screen, and screens show it. */
@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {
    @Rule
    public final BackendRule server = new BackendRule();

    @After
    public void tearDown() {
        UserPrefs.setLanguage("en");
        Locale.setDefault(Locale.US);
    }

    private static String title(LanguageActivity screen) {
        return ((TextView) screen.findViewById(R.id.header_title)).getText().toString();
    }

    /** The main screen that the restart opens: its tab names and a few me-tab rows. */
    private static List<String> mainWords(Intent restart) {
        // The main screen is built from the restart intent, so the main screen opens with that
        // intent, exactly as the restart would open it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, restart).setup();
        MainActivity main = controller.get();
        // Tapping the me tab creates MeFragment, whose rows are read below.
        main.findViewById(R.id.rb_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> words = new ArrayList<>();
        for (int id : new int[]{R.id.rb_trade, R.id.rb_history, R.id.rb_rank, R.id.rb_activity, R.id.rb_me}) {
            words.add(((TextView) main.findViewById(id)).getText().toString());
        }
        for (int id : new int[]{R.id.me_withdraw, R.id.me_faq, R.id.me_language, R.id.me_sign_out}) {
            // Each me-tab row is a ViewGroup whose first child holds its label.
            words.add(((TextView) ((ViewGroup) main.meFragment.getView().findViewById(id)).getChildAt(0)).getText().toString());
        }
        // The main screen is torn down so that it does not stay alive into the next language
        // switch.
        controller.pause().stop().destroy();
        return words;
    }

    @Test
    public void portugueseThenEnglishRestartTheAppInThatLanguage() {
        UserPrefs.setLanguage("en");
        LanguageActivity screen = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        assertEquals("Language", title(screen));

        // Choosing Portuguese stores "pt" and starts MainActivity with NEW_TASK | CLEAR_TASK,
        // which drops the old back stack.
        click(screen.findViewById(R.id.language_bx));
        assertEquals("pt", UserPrefs.getLanguage());
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.bririno.brinovan.ui.activity.MainActivity", restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        assertEquals(List.of("Negociar", "Histórico", "Ranking", "Atividades", "Perfil", "Sacar", "Perguntas frequentes", "Idioma", "Sair"),
                mainWords(restart));
        // A LanguageActivity built after the switch shows "Idioma", so screens opened later pick
        // up the stored language.
        screen = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        assertEquals("Idioma", title(screen));

        click(screen.findViewById(R.id.language_english));
        assertEquals("en", UserPrefs.getLanguage());
        assertEquals(List.of("Trade", "History", "Rank", "Activity", "Me", "Withdraw", "FAQ", "Language", "Sign out"),
                mainWords(shadowOf(screen).getNextStartedActivity()));
        screen = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        assertEquals("Language", title(screen));
    }
}
