/*
 * Collects key=value strings in insertion order. It joins them inside braces after the target's
 * simple class name.
 */
package app.parcel.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Builds a {@code Name{key=value, ...}} description of an object.
 */
public final class ToStringHelper {
    public final Object target;
    public final List<String> entries;

    public ToStringHelper(Object target, Placeholder ignored) {
        // A null target fails here with a NullPointerException, so toString never meets a null
        // target.
        this.target = Objects.requireNonNull(target, "null reference");
        this.entries = new ArrayList<>();
    }

    public final ToStringHelper add(String source, Object value) {
        entries.add(source + "=" + String.valueOf(value));
        return this;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder(100).append(target.getClass().getSimpleName()).append('{');
        int n = entries.size();
        for (int i = 0; i < n; i++) {
            builder.append(entries.get(i));
            // The separator is skipped after the last entry. Two entries give Foo{a=1, b=2}, and
            // none give Foo{}.
            if (i < n - 1) builder.append(", ");
        }
        return builder.append('}').toString();
    }
}
