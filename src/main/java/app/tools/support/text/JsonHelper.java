package app.tools.support.text;

import android.widget.EditText;

/**
 * Text helper of the deposit screen.
 */
public class JsonHelper {

    // The input's text without surrounding blanks.
    public static String getInputText(EditText editText) {
        return editText.getText().toString().trim();
    }
}
