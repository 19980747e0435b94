// Stand-in for Google Play services: an API client, connected one step at a time.
package com.google.android.gms.common.api;

public interface h_2 {
    void zza(u listener);

    void validateAccount();

    void getRemoteService();
}
