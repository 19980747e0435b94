/*
 * Runnable that AdManager.showBanner posts to show the banner of the given type on the UI thread.
 * It does nothing after release.
 */
package ads;

class ShowBannerTask implements Runnable {
    final AdManager owner;
	private final String adType;

    ShowBannerTask(AdManager owner, String adType) {
        this.owner = owner;
        this.adType = adType;
    }
    
    @Override
    public void run() {
        if (owner.adProvider != null)
            owner.adProvider.showBanner(adType);
    }
}
