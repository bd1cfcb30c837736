/*
 * Declares an empty generic marker interface, which NullValue.NullTypedValue implements.
 */
package app.sentinel;

public interface Tagged<R>
{
}
