/*
 * Binder base for the logger service, registered under the service descriptor. A binder that lives
 * in the same process resolves back to this object.
 */
package cyvolor;

import android.os.Binder;
import android.os.IBinder;

public abstract class ClearcutLoggerServiceStub extends Binder implements ClearcutLoggerService {
    private static final String DESCRIPTOR = "com.google.android.gms.clearcut.internal.IClearcutLoggerService";

    public ClearcutLoggerServiceStub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static ClearcutLoggerService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // For a binder from another process queryLocalInterface gives null, so this returns null
        // instead of a proxy.
        return (ClearcutLoggerService) binder.queryLocalInterface(DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
