package app.support.text.builder;

/**
 * Text builders of the list rows.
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
}
