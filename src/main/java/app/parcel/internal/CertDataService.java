/*
 * Declares the two calls on the certificate data binder: an int version and an object wrapper.
 */
package app.parcel.internal;

import android.os.IInterface;
import android.os.RemoteException;

import ipc.wrapper.ObjectWrapper;

/**
 * Binder interface for certificate data.
 */
public interface CertDataService extends IInterface {
    int getVersion() throws RemoteException;

    ObjectWrapper getWrapper() throws RemoteException;
}
