/*
 * UI-thread Runnable that registers an ad network config with the provider. For "admob", both the
 * unit id and the token must be non-empty, or nothing is added. "applovin" needs no ids, and any
 * other type is ignored.
 */
package ads;

import adnetworks.AdmobAdConfig;
import adnetworks.AppLovinAdConfig;

class RegisterAdTask implements Runnable {
    final AdManager owner;
    private final String adType;
    private final String adUnitId;
    private final String adToken;

    RegisterAdTask(AdManager owner, String type, String unit, String token) {
        this.owner = owner;
        this.adType = type;
        this.adUnitId = unit;
        this.adToken = token;
    }
                    
    @Override
    public void run() {                    	                    	
        // This returns early if release has already cleared the provider.
        if (owner.adProvider == null)
            return;
        if ( this.adType.equals("admob") ) {
            // adUnitId and adToken are assumed non-null here, because isEmpty is called on them
            // directly.
            if (!this.adUnitId.isEmpty() && !this.adToken.isEmpty()) {
                owner.adProvider.addProvider(this.adType, new AdmobAdConfig(owner.activity, "admob", this.adUnitId, this.adToken));
            }
        } else if ( this.adType.equals("applovin") ){
            owner.adProvider.addProvider(this.adType, new AppLovinAdConfig(owner.activity, "applovin"));
        }
    }
}
