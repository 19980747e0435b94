/*
 * Game activity that creates the shared AdManager and ties its ads to the activity lifecycle.
 * onCreate sets the static app reference, replaces AdManager.instance and starts billing, so the
 * manager exists before any pause, resume or destroy reaches it. onCreateDialog builds the two
 * billing error dialogs by id.
 */
package com.ezjoynetwork.pocketbasketball;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.ezjoynetwork.render.GameActivity;

import ads.AdManager;

public class GameApp extends GameActivity {
    public static GameApp app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
        // Each creation replaces the shared instance, so BillingObserver callbacks after this go
        // to this activity's manager.
        AdManager.instance = new AdManager(this);
        AdManager.instance.initBilling(this);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            // Id 1 is the store-failure dialog and id 2 the unsupported-billing dialog; any other
            // id goes to the superclass.
            case 1:
                return new AlertDialog.Builder(this)
                        .setMessage("The store could not be reached, or the purchase request failed. Please try again later.")
                        .setPositiveButton("OK", null)
                        .create();
            case 2:
                return new AlertDialog.Builder(this)
                        .setMessage("In-app billing is not supported on this device.")
                        .setPositiveButton("OK", null)
                        .create();
            default:
                return super.onCreateDialog(id);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdManager.instance.pauseAds();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager.instance.resumeAds();
    }

    @Override
    protected void onDestroy() {
        // Ads are torn down and the manager released before the superclass destroy runs.
        AdManager.instance.destroyAds();
        AdManager.instance.release();
        super.onDestroy();
    }
}
