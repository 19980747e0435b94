/*
 * Forwards store callbacks to the shared AdManager. Billing support becomes state 1 and no support
 * becomes state 0; a purchase change passes its product id and payload through unchanged.
 */
package com.ezjoynetwork.billing;

import android.app.Activity;

import ads.AdManager;

public class BillingObserver {
    public BillingObserver(Activity activity) {
    }

    public void onBillingSupported(boolean supported) {
        AdManager.instance.setBillingState(supported ? 1 : 0);
    }

    public void onPurchaseStateChange(String productId, String developerPayload) {
        AdManager.instance.onPurchaseComplete(productId, developerPayload);
    }
}
