package identifier.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class IdentifierServiceProxy implements IdentifierService, IInterface {
    public final IBinder remote;
    public final String descriptor;

    public IdentifierServiceProxy(IBinder iBinder) {
        this.remote = iBinder;
        this.descriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = Parcel.obtain();
        obtainAndWriteInterfaceToken.writeInterfaceToken(descriptor);
        // Transaction codes 1 and 2 must match the codes the remote service expects.
        Parcel transactAndReadException = transactAndRead(1, obtainAndWriteInterfaceToken);
        String readString = transactAndReadException.readString();
        transactAndReadException.recycle();
        return readString;
    }

    @Override
    public final boolean setLimitAdTracking(boolean enabled) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = Parcel.obtain();
        obtainAndWriteInterfaceToken.writeInterfaceToken(descriptor);
        // Reading the constant loads ServiceConstants.
        int flag = ServiceConstants.FLAG_NONE;
        obtainAndWriteInterfaceToken.writeInt(enabled ? 1 : 0);
        obtainAndWriteInterfaceToken = transactAndRead(2, obtainAndWriteInterfaceToken);
        // Any nonzero reply int means true.
        enabled = obtainAndWriteInterfaceToken.readInt() != 0;
        obtainAndWriteInterfaceToken.recycle();
        return enabled;
    }

    /**
     * Recycles the request in every case. Returns the reply for the caller to read and recycle. A
     * RuntimeException, including one rethrown by readException, recycles the reply first.
     */
    public final Parcel transactAndRead(int i, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            // Flags 0 make a blocking call that waits for the reply.
            this.remote.transact(i, parcel, obtain, 0);
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }
}
