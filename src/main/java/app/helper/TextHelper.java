package app.helper;

import android.widget.EditText;

/**
 * Text of the app's input fields.
 */
public class TextHelper {

    /** The field's text without surrounding spaces. */
    public static String getText(EditText edit) {
        return edit.getText().toString().trim();
    }
}
