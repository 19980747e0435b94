/*
 * Runnable that AdManager.loadBanner posts to load the banner of the given type on the UI thread.
 * It does nothing once the provider is released.
 */
package ads;

class LoadBannerTask implements Runnable {
    final AdManager owner;
	private final String adType;

    LoadBannerTask(AdManager owner, String adType) {
        this.owner = owner;
        this.adType = adType;
    }
    
    @Override
    public void run() {
        if (owner.adProvider != null)
            owner.adProvider.loadBanner(adType);
    }
}
