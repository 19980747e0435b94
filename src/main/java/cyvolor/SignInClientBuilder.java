/*
 * g_2 builder that creates an n_2 from SignInOptions. It falls back to SignInOptions.DEFAULT when
 * none are given and passes true.
 */
package cyvolor;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.g_2;
import com.google.android.gms.common.api.q;
import com.google.android.gms.common.api.r;
import com.google.android.gms.common.internal.x;
import com.google.android.gms.signin.internal.n_2;

import java.util.concurrent.Executors;

final class SignInClientBuilder extends g_2<n_2, SignInOptions> {
  @Override
  public n_2 a(Context context, Looper looper, x clientSettings, SignInOptions options, q connectionCallbacks, r connectionFailedListener) {
    if (options == null)
      options = SignInOptions.DEFAULT;
    // Each call creates a new single-thread executor, so every client built here gets its own
    // executor.
    return new n_2(context, looper, true, clientSettings, options, connectionCallbacks, connectionFailedListener, Executors.newSingleThreadExecutor());
  }
}
