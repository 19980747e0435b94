// Stand-in for the store's inventory: the products bought, kept in the app's preferences.
package com.ezjoynetwork.billing;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class Inventory {
    static final String PREFERENCES = "inventory";
    private SharedPreferences purchases;

    public Inventory(Activity activity) {
        purchases = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public boolean isPurchased(Sku sku) {
        return purchases.getBoolean(sku.productId, false);
    }

    public void close() {
        purchases = null;
    }
}
