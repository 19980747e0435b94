// Stand-in for the AdMob network: what an AdMob ad is registered with.
package adnetworks;

import android.app.Activity;

public class AdmobAdConfig {
    final Activity activity;
    final String network;
    final String adUnitId;
    final String token;

    public AdmobAdConfig(Activity activity, String network, String adUnitId, String token) {
        this.activity = activity;
        this.network = network;
        this.adUnitId = adUnitId;
        this.token = token;
    }
}
