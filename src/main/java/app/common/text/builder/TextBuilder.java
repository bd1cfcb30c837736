package app.common.text.builder;

/**
 * Text builders of the withdraw screen and the list rows.
 */
public class TextBuilder {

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

    /** Appends first and second to builder and returns the whole text. */
    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
