// Stand-in for the store's billing service: unreachable and unpaid unless a test's own setStore call says otherwise.
package com.ezjoynetwork.billing;

import android.content.Context;

public class BillingService {
    private static boolean reachable;
    private static boolean paying;
    private Context context;

    public static void setStore(boolean reachable, boolean paying) {
        BillingService.reachable = reachable;
        BillingService.paying = paying;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public boolean checkBillingSupported() {
        if (!reachable) {
            return false;
        }
        for (BillingObserver observer : BillingObservers.observers) {
            observer.onBillingSupported(true);
        }
        return true;
    }

    public boolean requestPurchase(String productId, String developerPayload) {
        if (!reachable || !paying) {
            return false;
        }
        context.getSharedPreferences(Inventory.PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(productId, true).apply();
        for (BillingObserver observer : BillingObservers.observers) {
            observer.onPurchaseStateChange(productId, developerPayload);
        }
        return true;
    }

    public void unbind() {
        context = null;
    }
}
