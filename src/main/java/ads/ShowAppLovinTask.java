/*
 * UI-thread Runnable that shows the "applovin" interstitial, if the provider still exists.
 */
package ads;

class ShowAppLovinTask implements Runnable {
    final AdManager owner;

    ShowAppLovinTask(AdManager owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        if (owner.adProvider != null)
            owner.adProvider.showInterstitial("applovin");
    }
}
