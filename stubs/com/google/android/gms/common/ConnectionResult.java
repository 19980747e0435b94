// Stand-in for Google Play services: the outcome of a connection step.
package com.google.android.gms.common;

import android.app.PendingIntent;

public class ConnectionResult {
    private final int errorCode;
    private final PendingIntent resolution;

    public ConnectionResult(int errorCode, PendingIntent resolution) {
        this.errorCode = errorCode;
        this.resolution = resolution;
    }

    public boolean b() {
        return errorCode == 0;
    }

    /**
     * Here any resolution counts, even with code 0, whereas Play services' ConnectionResult also
     * requires a nonzero error code.
     */
    public boolean hasResolution() {
        return resolution != null;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
