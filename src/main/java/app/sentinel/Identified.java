/*
 * Declares an empty generic marker interface that has no members.
 */
package app.sentinel;

public interface Identified<R>
{
}
