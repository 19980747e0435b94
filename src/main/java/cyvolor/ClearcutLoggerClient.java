/*
 * Subclass of ac for the clearcut logger service. The constructor passes 40 along with the
 * settings and both callback objects. a() and b() return the two fixed clearcut service strings,
 * and b(IBinder) wraps a binder through ClearcutLoggerServiceStub.asInterface. logEvent casts the
 * zzqs() result to ClearcutLoggerService and forwards the callbacks and event unchanged.
 */
package cyvolor;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.clearcut.LogEventParcelable;
import com.google.android.gms.common.api.q;
import com.google.android.gms.common.api.r;
import com.google.android.gms.common.internal.ac;
import com.google.android.gms.common.internal.x;

public class ClearcutLoggerClient extends ac {
  public ClearcutLoggerClient(Context context, Looper looper, x clientSettings, q connectionCallbacks, r connectionFailedListener) {
    super(context, looper, 40, clientSettings, connectionCallbacks, connectionFailedListener);
  }

  @Override
  protected String a() {
    return "com.google.android.gms.clearcut.service.START";
  }

  protected ClearcutLoggerService toClearcutService(IBinder binder) {
    return ClearcutLoggerServiceStub.asInterface(binder);
  }

  public void logEvent(final ClearcutLoggerCallbacks eventContext, final LogEventParcelable logEvent) {
    ((ClearcutLoggerService)zzqs()).logEvent(eventContext, logEvent);
  }

  @Override
protected IInterface b(IBinder binder) {
    return toClearcutService(binder);
  }

  @Override
protected String b() {
    return "com.google.android.gms.clearcut.internal.IClearcutLoggerService";
  }
}
