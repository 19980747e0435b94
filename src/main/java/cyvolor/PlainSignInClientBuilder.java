/*
 * g_2 builder that creates an n_2 from the options held in a SignInConfig. Unlike
 * SignInClientBuilder, it passes false and supplies no executor.
 */
package cyvolor;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.g_2;
import com.google.android.gms.common.api.q;
import com.google.android.gms.common.api.r;
import com.google.android.gms.common.internal.x;
import com.google.android.gms.signin.internal.n_2;

final class PlainSignInClientBuilder extends g_2<n_2, SignInConfig> {
  @Override
  public n_2 a(Context context, Looper looper, x clientSettings, SignInConfig config, q connectionCallbacks, r connectionFailedListener) {
    return new n_2(context, looper, false, clientSettings, config.getOptions(), connectionCallbacks, connectionFailedListener);
  }
}
