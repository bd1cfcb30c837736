/*
 * Empty public class that declares no fields, constructors or methods.
 */
package app.parcel.api.base;

public class BaseMarker {

}
