/*
 * Empty final class with no members; ToStringHelper's constructor takes one as a parameter.
 */
package app.parcel.internal;

public final class Placeholder {
}
