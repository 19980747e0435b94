/*
 * UI-thread Runnable that shows a fixed long toast. VerifyPurchaseTask posts it only after the
 * purchase reward has been granted.
 */
package ads;

import android.widget.Toast;

import com.ezjoynetwork.pocketbasketball.GameApp;

class PurchaseToastTask implements Runnable {
    final VerifyPurchaseTask verifyTask;

    PurchaseToastTask(VerifyPurchaseTask verifyTask) {
        this.verifyTask = verifyTask;
    }
    
    @Override
    public void run() {
        Toast.makeText(GameApp.app, String.format("Congratulations, the coins you purchased have been received!"), Toast.LENGTH_LONG).show();
    }
}
