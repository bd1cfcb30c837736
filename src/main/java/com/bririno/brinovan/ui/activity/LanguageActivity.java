/*
 * Lets the user pick Portuguese ("pt") or English ("en") for the app. Tapping a choice that
 * differs from the stored language saves the code in UserPrefs, applies the locale to this
 * activity, and starts MainActivity in a fresh task. Clearing the old task means screens built in
 * the old language are not left on the back stack.
 */
package com.bririno.brinovan.ui.activity;

import app.ui.fragment.BaseActivity;
import app.ui.binding.HeaderBinding;
import app.ui.binding.TitleViews;
import app.cache.UserPrefs;
import app.util.AppUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririno.brinovan.R;

import java.util.Locale;

/**
 * description: 语言
 */

public class LanguageActivity extends BaseActivity {

    /**
     * The code below treats binding.title as the Portuguese choice and binding.subtitle as
     * English, so their meaning depends on the order of the views given to the constructor.
     */
    public TitleViews binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_language, null, false);
        // requireView makes a missing id fail at creation, with the resource name in the message.
        TextView languageBx = (TextView) requireView(view, R.id.language_bx);
        TextView languageEnglish = (TextView) requireView(view, R.id.language_english);
        HeaderBinding headerBinding = HeaderBinding.bind(requireView(view, R.id.view_header));
        // The cast requires the layout's root to be a LinearLayout.
        LinearLayout root = (LinearLayout) view;
        binding = new TitleViews(root, languageBx, languageEnglish, headerBinding);
        setContentView(root);

        TextView title = binding.extra.titleText;
        LinearLayout headerBack = binding.extra.layout;
        TextView portugueseText = binding.title;
        TextView englishText = binding.subtitle;

        title.setText(getResources().getString(R.string.me_language));

        headerBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        portugueseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the language already stored does nothing. This check runs before
                // notClickedWithin500ms(), so such a tap is not passed to it; the English handler runs
                // the two checks in the opposite order.
                if (!AppUtils.stringEquals(UserPrefs.getLanguage(), "pt")) {
                    if (!AppUtils.notClickedWithin500ms()) return;
                    // Saved before the locale is applied and the task is restarted, so the choice
                    // is kept in UserPrefs after this activity is gone.
                    UserPrefs.setLanguage("pt");
                    Locale locale = new Locale("pt");
                    AppUtils.setLocaleLanguage(LanguageActivity.this, locale);

                    Intent intent = new Intent();
                    // The class is named by a string built from the package name, for example
                    // "com.bririno.brinovan.ui.activity.MainActivity" when getPackageName()
                    // returns "com.bririno.brinovan".
                    intent.setClassName(getPackageName(), getPackageName() + ".ui.activity.MainActivity");
                    // NEW_TASK together with CLEAR_TASK removes every activity in the current
                    // task, this one included, before MainActivity starts, so Back cannot return
                    // to screens in the old language.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });

        englishText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the click check runs first, so even a tap on the current language is passed
                // to notClickedWithin500ms().
                if (!AppUtils.notClickedWithin500ms()) return;
                // Same save, locale change and restart as the Portuguese handler, with "en".
                if (!AppUtils.stringEquals(UserPrefs.getLanguage(), "en")) {
                    UserPrefs.setLanguage("en");
                    Locale locale = new Locale("en");
                    AppUtils.setLocaleLanguage(LanguageActivity.this, locale);

                    Intent intent = new Intent();
                    intent.setClassName(getPackageName(), getPackageName() + ".ui.activity.MainActivity");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });

    }

    /** Finds a required child view or fails with the view's resource name. */
    private static View requireView(View root, int id) {
        // Fails at creation with the resource name in the message, so a layout that lacks a
        // required id is found at once.
        View child = root.findViewById(id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(id)));
        }
        return child;
    }
}
