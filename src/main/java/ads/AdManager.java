/*
 * Connects the game to an ad provider and an in-app billing service. The constructor creates the
 * AdProvider, initBilling sets up the billing observer, service, inventory and product list, and
 * release drops or closes each of them. Ad calls are posted to the UI thread as small Runnable
 * tasks, and each task checks adProvider again, so a task queued before release does nothing. A
 * finished purchase is matched to its index in productIds and passed to the render thread as a
 * VerifyPurchaseTask.
 */
package ads;

import android.app.Activity;

import com.ezjoynetwork.billing.BillingService;
import com.ezjoynetwork.billing.BillingObserver;
import com.ezjoynetwork.billing.Inventory;
import com.ezjoynetwork.billing.BillingObservers;
import com.ezjoynetwork.billing.Sku;
import com.ezjoynetwork.pocketbasketball.GameApp;
import com.ezjoynetwork.render.GameActivity;

import adnetworks.AdProvider;

public class AdManager {
	/**
	 * Package-private so the task classes in this package can read it when they run. Null after
	 * release.
	 */
	AdProvider adProvider = null;
    private BillingService billingService;	
	private BillingObserver billingObserver;
	private Inventory inventory;
	private String[] productIds;
    final Activity activity;
	
    public static AdManager instance = null;
    /**
     * Read by handlePurchaseResult: 1 means the service is connected, 0 means billing is
     * unsupported, and any other value, including the starting -1, is treated as not connected.
     */
    private int billingState = -1;
    
    
    public AdManager(Activity activity) {
        this.activity = activity;
        adProvider = new AdProvider();
    }
    
	/**
	 * Linear search over productIds that returns the position of the first match, so
	 * "jewels_maze2_coin_003" gives 2. initBilling must have run first, or productIds is null.
	 */
	private int indexOfProduct(String productId) {
		int i;
		for (i=0; i< productIds.length; i++)
			if ( productIds[i].equals(productId) )
				break;
		
		// When nothing matches, the loop ends with i equal to the length (5), which maps to -1.
		if ( i >= productIds.length || i < 0)
			return -1;
		
		return i;
	}
    

    // release
    public final void release() {
        if (adProvider != null) 
            adProvider = null;
        
        // The observer is unregistered before the reference is cleared, so it stops getting
        // billing events.
        if (billingObserver != null) {
            BillingObservers.unregister(billingObserver);
            billingObserver = null;
        }
    
        if (inventory != null) {
            inventory.close();
            inventory = null;
        }
        
        if (billingService != null) {
            billingService.unbind();
            billingService = null;
        }
    }

	
	public void setBillingState(int state) {
		this.billingState = state;
	}
		
	/**
	 * sel indexes productIds (0 to 4), and coins is sent as a string with the request. Dialog 1
	 * covers both a refused request and no connection. Dialog 2 covers unsupported billing.
	 */
	public void handlePurchaseResult(int sel, int coins) {
		if ( billingState == 1 ) {
			// If billing service was connected, but purchase request was failed.
			if ( !billingService.requestPurchase(productIds[sel], Integer.toString(coins)) ) {
				GameApp.app.showDialog(1);
			}
		} else if ( this.billingState == 0 ) {
			// Billing Service is not supported.
			GameApp.app.showDialog(2);
		} else {
			// Billing Service was not connected.
			GameApp.app.showDialog(1);
		}
	}
	
    /**
     * The observer is registered and the product list is set before checkBillingSupport runs. This
     * method must run before handlePurchaseResult, onPurchaseComplete or isPurchased, because
     * those use fields that stay null until it runs.
     */
    public final void initBilling(final Activity activity) {   
    	billingObserver = new BillingObserver(activity);
    	billingService = new BillingService();
    	billingService.setContext(activity);
    	BillingObservers.register(billingObserver);

    	inventory = new Inventory(activity);

    	productIds = new String[] {"jewels_maze2_coin_001",
				  	"jewels_maze2_coin_002",
				  	"jewels_maze2_coin_003",
				  	"jewels_maze2_coin_004",
				  	"jewels_maze2_coin_005"};
    	
		// Check whether the 'in-app billing' service is supported or not.
		checkBillingSupport();
    }
    
    /**
     * Unknown product ids are ignored. A coins value that is not numeric makes Integer.parseInt
     * throw NumberFormatException on the calling thread.
     */
    public void onPurchaseComplete(String productId, String coins) {
    	final int productIndex = indexOfProduct(productId);
    	if (productIndex != -1) {
    		final int coinAmount = Integer.parseInt(coins);
    		GameActivity.instance.runOnRenderThread(new VerifyPurchaseTask(this, productIndex, coinAmount));
        }
    }
    
    public void loadAdWithIds(String adType, String units, String accountId) {
    	GameActivity.instance.runOnUiThread(new RegisterAdTask(this, adType, units, accountId));    	
    }
    
    public boolean isPurchased(Sku sku) {
    	return inventory.isPurchased(sku);
    }

    public boolean isAdReady(String adType) {
		return adProvider == null ? false : adProvider.isReady(adType);
    }
    
    public void loadAdmobBanner() {
        loadBanner("admob");
    }
    
    /**
     * The task is queued only if the provider exists now, and LoadBannerTask checks again when it
     * runs.
     */
    public void loadBanner(String adType) {
    	if (adProvider != null) {
    		GameActivity.instance.runOnUiThread(new LoadBannerTask(this, adType));    	
    	}
    }
    
    public void showAdmobBanner() {
        showBanner("admob");
    }
    
    public void showBanner(String adType) {
    	if (adProvider != null) {
    		GameActivity.instance.runOnUiThread(new ShowBannerTask(this, adType));    	
    	}
    }
    
    public void hideAds() {
    	hideBanner();
    }
    
    public boolean isAdLoaded(String adType) {
		return adProvider == null ? false : adProvider.isLoaded(adType);
    }
    
    /**
     * Shows only when the "applovin" ad is loaded, and the display itself happens later on the UI
     * thread.
     */
    public void showAppLovinAd(String adType) {
    	if (isAdLoaded("applovin")) {
    		GameActivity.instance.runOnUiThread(new ShowAppLovinTask(this));    		
    	}
    }
    
    public boolean canShowInterstitial() {
    	return isInterstitialReady();
    }
    
    /**
     * Returns true when the show was queued, not when the ad has appeared.
     */
    public boolean tryShowAppLovinAd() {
    	if (isAdLoaded("applovin")) {
    		showAppLovinAd("applovin");
    		return true;
    	}
    	
    	return false;
    }
    
    public boolean isAdmobReady() {
    	return isAdLoaded("admob");
    }
    
    public void hideBanner() {
    	if (adProvider != null) {
    		GameActivity.instance.runOnUiThread(new HideAdsTask(this));
    	}
    }
    
    public boolean isInterstitialReady() {
		return adProvider == null ? false : adProvider.isInterstitialReady();
    }
    
    /**
     * Unlike the banner calls, pause, resume and destroy run directly on the calling thread.
     */
    public void pauseAds() {
    	if (adProvider != null) 
    		adProvider.pause();
    }
    
    public void resumeAds() {
    	if (adProvider != null) 
    		adProvider.resume();    	
    }
    
    public void destroyAds() {
    	if (adProvider != null) 
    		adProvider.destroy();   
    }
    
	/**
	 * Checks whether the 'in-app billing service' is supported or not.
	 */	
    public void checkBillingSupport() {
        // This only writes billingState when the check fails. A positive result leaves the value
        // to setBillingState.
        if (!billingService.checkBillingSupported()) { 
        	billingState = -1;
        }
    }    
}
