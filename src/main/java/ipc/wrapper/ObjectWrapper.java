/*
 * Binder interface with no methods of its own. Stub and Proxy hand the same descriptor string to
 * their superclasses, so a Proxy built on a Stub's binder names the same interface; Stub's
 * DEFAULT_VALUE is a constant 0.
 */
package ipc.wrapper;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzb;

public interface ObjectWrapper extends IInterface {
    public static class Stub extends zzb implements ObjectWrapper {
        public static final int DEFAULT_VALUE;

        static {
            DEFAULT_VALUE = 0;
        }

        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        public static final class Proxy extends zza implements ObjectWrapper {
            public Proxy(IBinder iBinder) {
                super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
            }
        }
    }
}
