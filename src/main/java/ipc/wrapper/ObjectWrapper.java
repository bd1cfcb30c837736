package ipc.wrapper;

import android.os.IBinder;
import android.os.IInterface;

import ipc.base.RemoteBinder;
import ipc.base.RemoteProxy;

public interface ObjectWrapper extends IInterface {
    /**
     * Stub and Proxy must use the same descriptor string so both binder ends agree on the
     * interface.
     */
    public static class Stub extends RemoteBinder implements ObjectWrapper {
        public static final int DEFAULT_VALUE;

        static {
            DEFAULT_VALUE = 0;
        }

        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        public static final class Proxy extends RemoteProxy implements ObjectWrapper {
            public Proxy(IBinder iBinder) {
                super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
            }
        }
    }
}
