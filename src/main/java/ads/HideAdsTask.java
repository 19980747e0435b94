/*
 * Runnable that AdManager.hideBanner posts to hide the banner on the UI thread. It does nothing
 * after release.
 */
package ads;

class HideAdsTask implements Runnable {
    final AdManager owner;

    HideAdsTask(AdManager owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        if (owner.adProvider != null)
            owner.adProvider.hideBanner();
    }
}
