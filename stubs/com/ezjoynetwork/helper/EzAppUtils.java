// Stand-in for the game engine's helper: keeps the player's coin balance.
package com.ezjoynetwork.helper;

import android.util.Log;

public class EzAppUtils {
    public static int coins;

    public static boolean onIAPSuccess(int productIndex, int coinAmount) {
        coins += coinAmount;
        Log.i("EzAppUtils", "product " + productIndex + ": " + coinAmount + " coins credited, balance " + coins);
        return true;
    }
}
