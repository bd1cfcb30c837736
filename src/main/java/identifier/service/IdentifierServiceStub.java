/*
 * Abstract Binder base for IdentifierService; subclasses must implement getId, setLimitAdTracking
 * and asBinder.
 */
package identifier.service;

import android.os.Binder;
import android.os.IInterface;

public abstract class IdentifierServiceStub extends Binder implements IdentifierService, IInterface {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }
}
