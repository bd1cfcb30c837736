package app.support.text.builder;

import android.widget.EditText;

/**
 * Text helpers of the list rows and forms.
 */
public final class JsonHelper {
    private JsonHelper() {
    }

    /** A builder that starts with text. */
    public static StringBuilder startBuilder(String text) {
        return new StringBuilder(text);
    }

    /** Appends first and second to builder and returns the whole text. */
    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    /** The input's text without leading and trailing blanks. */
    public static String getText(EditText input) {
        return input.getText().toString().trim();
    }
}
