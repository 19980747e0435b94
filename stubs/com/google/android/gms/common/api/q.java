// Stand-in for Google Play services: a client's connection callbacks.
package com.google.android.gms.common.api;

import android.os.Bundle;

public interface q {
    void onConnected(Bundle bundle);

    void onConnectionSuspended(int cause);
}
