// Stand-in for the ad networks: keeps each registered network's config and its ad, logging each action.
package adnetworks;

import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AdProvider {
    private static final String TAG = "AdProvider";
    private final Map<String, Object> configs = new HashMap<>();
    private final Set<String> loaded = new HashSet<>();

    public void addProvider(String adType, Object config) {
        configs.put(adType, config);
        Log.i(TAG, "registered " + adType);
    }

    public boolean isReady(String adType) {
        return configs.containsKey(adType);
    }

    public void loadBanner(String adType) {
        if (isReady(adType)) {
            loaded.add(adType);
            Log.i(TAG, "loaded " + adType + " ad");
        }
    }

    public boolean isLoaded(String adType) {
        return loaded.contains(adType);
    }

    public void showBanner(String adType) {
        if (isLoaded(adType)) {
            Log.i(TAG, "showing " + adType + " banner");
        }
    }

    public void hideBanner() {
        Log.i(TAG, "banner hidden");
    }

    public boolean isInterstitialReady() {
        return isLoaded("applovin");
    }

    public void showInterstitial(String adType) {
        if (loaded.remove(adType)) {
            Log.i(TAG, "showing " + adType + " interstitial");
        }
    }

    public void pause() {
        Log.i(TAG, "paused");
    }

    public void resume() {
        Log.i(TAG, "resumed");
    }

    public void destroy() {
        configs.clear();
        loaded.clear();
        Log.i(TAG, "destroyed");
    }
}
