/*
 * Sign-in client callbacks for a ConnectingState. A connection starts account validation. A
 * failure either clears sign-in and continues, or ends the connection attempt. Suspension is
 * ignored.
 */
package cyvolor;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.q;
import com.google.android.gms.common.api.r;

class ClientConnectionCallbacks implements q, r {
    final ConnectingState owner;

    ClientConnectionCallbacks(ConnectingState owner) {
        this.owner = owner;
    }
    
    @Override
    public void onConnected(Bundle bundle) {
        this.owner.signInClient.validateAccount(new AccountValidationCallbacks(this.owner));
    }
    
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // The owner's lock wraps both the shouldRetry decision and the state change it picks, and
        // the finally block releases the lock even if either throws.
        owner.lock.lock();
        try {
        	if ( this.owner.shouldRetry(result) ) {
                this.owner.clearSignIn();
                this.owner.continueConnecting();
            } else {
                this.owner.failConnecting(result);
            }
        } finally {
            owner.lock.unlock();
        }
    }
    
    @Override
    public void onConnectionSuspended(int cause) {
    }
}
