package app.helper.view.text;

import android.widget.EditText;

/**
 * Text helper of the deposit details screen.
 */
public class EditTextUtils {

    // The input's text without surrounding blanks.
    public static String getText(EditText editText) {
        return editText.getText().toString().trim();
    }
}
