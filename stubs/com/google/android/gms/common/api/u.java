// Stand-in for Google Play services: where a client reports its service binding (a) and account validation (b).
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

public interface u {
    void a(ConnectionResult result);

    void b(ConnectionResult result);
}
