package ads;

class ShowAppLovinTask implements Runnable {
    final AdManager owner;

    ShowAppLovinTask(AdManager owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        owner.adProvider.showInterstitial("applovin");
    }
}
