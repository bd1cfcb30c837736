package app.parcel.internal;

import android.accounts.Account;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import ipc.base.ParcelSupport;
import ipc.base.RemoteProxy;
import ipc.base.RemoteStub;

/**
 * Binder interface that hands out an {@link Account}.
 */
public interface AccountAccessor extends IInterface {

    Account getAccount() throws RemoteException;

    abstract class Stub extends RemoteStub implements AccountAccessor {
        public static final int VERSION = 0;

        protected Stub() {
            super(null);
        }

        public static final class Proxy extends RemoteProxy implements AccountAccessor {
            public Proxy(IBinder remote) {
                // This descriptor string names the interface the remote binder must implement.
                super(remote, "com.google.android.gms.common.internal.IAccountAccessor");
            }

            @Override
            public final Account getAccount() throws RemoteException {
                // Transaction code 2 must match the code the remote side handles for getAccount.
                Parcel parcel = this.transact(2, this.obtainParcel());
                Parcelable.Creator<Account> creator = Account.CREATOR;
                int marker = ParcelSupport.MARKER;
                // A leading int of 0 means no account was written, so null is returned.
                Account result = parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
                parcel.recycle();
                return result;
            }
        }
    }
}
