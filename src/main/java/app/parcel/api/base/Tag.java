/*
 * Empty interface that declares no methods or constants.
 */
package app.parcel.api.base;

public interface Tag {
}
