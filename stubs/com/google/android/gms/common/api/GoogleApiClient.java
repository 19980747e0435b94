// Stand-in for Google Play services: the client whose looper runs the connection.
package com.google.android.gms.common.api;

import android.os.Looper;

public class GoogleApiClient {
    private final Looper looper;

    public GoogleApiClient(Looper looper) {
        this.looper = looper;
    }

    public Looper getLooper() {
        return looper;
    }
}
