/*
 * Client proxy for the ICertData binder interface. Each method reads one reply parcel and recycles
 * it before returning. One reply holds a strong binder that becomes an ObjectWrapper, the other an
 * int version.
 */
package app.parcel.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zza;
import ipc.wrapper.ObjectWrapper;

/**
 * Client-side proxy for {@link CertDataService}.
 */
public final class CertDataClient extends zza implements CertDataService {
    public CertDataClient(IBinder remote) {
        super(remote, "com.google.android.gms.common.internal.ICertData");
    }

    @Override
    public final ObjectWrapper getWrapper() throws RemoteException {
        Parcel parcel = this.zza(1, this.zza());
        int code = ObjectWrapper.Stub.DEFAULT_VALUE;
        ObjectWrapper result = null;
        
        IBinder iBinder = parcel.readStrongBinder();
        if (iBinder != null) {
            IInterface iface = iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            // If the binder lives in this process and already implements ObjectWrapper, it is used
            // directly. Otherwise a Proxy wraps the remote binder. A null binder gives a null
            // result.
            result = iface instanceof ObjectWrapper ? (ObjectWrapper) iface : new ObjectWrapper.Stub.Proxy(iBinder);
        }

        parcel.recycle();
        return result;
    }

    @Override
    public final int getVersion() throws RemoteException {
        Parcel parcel = this.zza(2, this.zza());
        int result = parcel.readInt();
        parcel.recycle();
        return result;
    }
}
