/*
 * Runs under the owner's lock through LockedTask and starts the connection. A nonzero code from
 * checkAvailability is wrapped in a ConnectionResult and sent to AvailabilityErrorTask through
 * host.execute. A zero code connects the sign-in client when sign-in is on, then hands each key
 * its callback.
 */
package cyvolor;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.h_2;
import com.google.android.gms.common.api.u;

import java.util.Iterator;
import java.util.Map;

class ConnectionInitTask extends LockedTask {
    final ConnectingState owner;
    private final Map<h_2, u> callbacksByKey;
    
    public ConnectionInitTask(ConnectingState owner, Map callbacks) {
        super(owner);
        this.owner = owner;
        this.callbacksByKey = callbacks;
    }
    
    @Override
    public void runLocked() {
        int errorCode = owner.availabilityChecker.checkAvailability(owner.context);
        if (errorCode != 0) {
            ConnectionResult result = new ConnectionResult(errorCode, null);
            owner.host.execute(new AvailabilityErrorTask(this, owner, result));
        } else {
            // The sign-in client is connected before the per-key loop starts.
            if (owner.signInEnabled) {
                owner.signInClient.connect();
            }
            
            Iterator<h_2> iterator = this.callbacksByKey.keySet().iterator();
            while (iterator.hasNext()) {
                h_2 key = iterator.next();
                // Each h_2 key gets the u value stored under it through zza, in the map's
                // iteration order.
                key.zza(this.callbacksByKey.get(key));
            }
        }
    }
}
