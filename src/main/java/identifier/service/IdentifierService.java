/*
 * Binder interface with two remote calls: fetch an id string, and set a boolean flag.
 */
package identifier.service;

import android.os.IInterface;
import android.os.RemoteException;

public interface IdentifierService extends IInterface {
    String getId() throws RemoteException;

    boolean setLimitAdTracking(boolean enabled) throws RemoteException;
}
