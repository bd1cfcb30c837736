/*
 * Provides two shared placeholder instances, one Identified and one Tagged, each built from an
 * empty class that holds no state.
 */
package app.sentinel;

public class NullValue<R>
    implements Identified<R>
{
    public static final NullValue<?> EMPTY = new NullValue<>();

    public static final Tagged<?> EMPTY_TYPED = new NullTypedValue<>();

    public static class NullTypedValue<R>
        implements Tagged<R>
    {
    }
}
