/*
 * Declares a binder interface with one call that returns an Account. It has an abstract
 * service-side Stub and a client Proxy bound to the IAccountAccessor descriptor. The Proxy reads
 * the reply parcel as a presence flag followed by the account.
 */
package app.parcel.internal;

import android.accounts.Account;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzb;

/**
 * Binder interface that hands out an {@link Account}.
 */
public interface AccountAccessor extends IInterface {

    Account getAccount() throws RemoteException;

    abstract class Stub extends zzb implements AccountAccessor {
        public static final int VERSION = 0;

        protected Stub() {
            super(null);
        }

        public static final class Proxy extends zza implements AccountAccessor {
            public Proxy(IBinder remote) {
                super(remote, "com.google.android.gms.common.internal.IAccountAccessor");
            }

            @Override
            public final Account getAccount() throws RemoteException {
                Parcel parcel = this.zza(2, this.zza());
                Parcelable.Creator<Account> creator = Account.CREATOR;
                // A leading int of 0 marks no account and yields null. Any other value means an
                // Account follows, and it is read with Account.CREATOR.
                Account result = parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
                parcel.recycle();
                return result;
            }
        }
    }
}
