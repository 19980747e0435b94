// Stand-in for Google Play services: builds an API's client.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.x;

public abstract class g_2<T, O> {
    public abstract T a(Context context, Looper looper, x clientSettings, O options, q connectionCallbacks, r connectionFailedListener);
}
