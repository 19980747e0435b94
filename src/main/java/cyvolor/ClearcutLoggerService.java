/*
 * Binder interface through which a client sends one log event and gets its status back through the
 * callbacks.
 */
package cyvolor;

import android.os.IInterface;

import com.google.android.gms.clearcut.LogEventParcelable;

public interface ClearcutLoggerService extends IInterface {
    void logEvent(ClearcutLoggerCallbacks callbacks, LogEventParcelable logEvent);
}
