/*
 * Runs on the render thread and asks EzAppUtils.onIAPSuccess to grant the coins for the product
 * index. Only when that returns true does it post the confirmation toast back to the UI thread.
 */
package ads;

import com.ezjoynetwork.helper.EzAppUtils;
import com.ezjoynetwork.render.GameActivity;

class VerifyPurchaseTask implements Runnable {
    final AdManager owner;
    private final int productIndex;
    private final int coinAmount;

    VerifyPurchaseTask(AdManager owner, int productIndex, int coinAmount) {
        this.owner = owner;
        this.productIndex = productIndex;
        this.coinAmount = coinAmount;
    }
    
    @Override
    public void run() {
        if (EzAppUtils.onIAPSuccess(this.productIndex, this.coinAmount))
            GameActivity.instance.runOnUiThread(new PurchaseToastTask(this));
    }
}
