package app.widget.text.helper;

import android.widget.EditText;

/**
 * Text of the password screen's inputs.
 */
public class EditTextHelper {
    /** The input's text without surrounding blanks. */
    public static String getText(EditText editText) {
        return editText.getText().toString().trim();
    }
}
