// Stand-in for Google Play services: tells whether the Play services package is on the device.
package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageManager;

public class GoogleApiAvailability {
    /**
     * Only package presence is checked here, unlike Play services, which also reports outdated or
     * disabled packages.
     */
    public int checkAvailability(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return 0;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }
}
