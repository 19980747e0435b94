// Stand-in for the AppLovin network: what an AppLovin ad is registered with.
package adnetworks;

import android.app.Activity;

public class AppLovinAdConfig {
    final Activity activity;
    final String network;

    public AppLovinAdConfig(Activity activity, String network) {
        this.activity = activity;
        this.network = network;
    }
}
