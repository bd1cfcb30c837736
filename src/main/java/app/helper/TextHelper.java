package app.helper;

import android.widget.EditText;

/**
 * Text of the app's input fields and labels.
 */
public class TextHelper {

    /** The field's text without surrounding spaces. */
    public static String getText(EditText edit) {
        return edit.getText().toString().trim();
    }

    /** A builder that starts with text. */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
