/*
 * Receives per-client connection events. Each failure carries the API and its index, so a handler
 * can rank failures.
 */
package cyvolor;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.a_2;

public interface ConnectionEventHandler {
    void onConnected(Bundle bundle);

    void onConnectionFailed(ConnectionResult result, a_2<?> apiClient, int apiIndex);

    void onConnectionSuspended(int cause);
}
