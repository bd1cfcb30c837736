/*
 * Abstract AccountAccessor stub that adds only a zero DEFAULT_CODE constant.
 */
package app.parcel.internal;

public abstract class ConstantsHolder extends AccountAccessor.Stub {
    public static final int DEFAULT_CODE = 0;
}
