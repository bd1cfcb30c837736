package app.common.text.builder;

import android.widget.EditText;

/**
 * Text helpers of the withdraw screen.
 */
public class JsonHelper {

    // The input's text without surrounding blanks.
    public static String textOf(EditText editText) {
        return editText.getText().toString().trim();
    }

    // A builder holding a, b and c in that order.
    public static StringBuilder concatBuilder(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    // A builder holding a then b.
    public static StringBuilder prefixBuilder(String a, String b) {
        return new StringBuilder(a).append(b);
    }

    public static String concat(String a, String b) {
        return a + b;
    }
}
