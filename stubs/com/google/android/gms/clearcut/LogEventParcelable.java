// Stand-in for Google Play services: one event for the logger service, as bytes.
package com.google.android.gms.clearcut;

public class LogEventParcelable {
    public final byte[] data;

    public LogEventParcelable(byte[] data) {
        this.data = data;
    }
}
