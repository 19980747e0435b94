/*
 * Handles the sign-in account check for a ConnectingState while holding its lock. When result.b()
 * holds, sign-in is marked validated and connecting resumes. A result with no resolution drops
 * sign-in and resumes without it, and any other result fails the connection.
 */
package cyvolor;

import com.google.android.gms.common.ConnectionResult;

public class AccountValidationCallbacks {
    final ConnectingState owner;

    AccountValidationCallbacks(ConnectingState owner) {
        this.owner = owner;
    }

    public void onAccountValidated(ConnectionResult result) {
        owner.lock.lock();
        try {
            if (result.b()) {
                owner.signInValidated = true;
                owner.continueConnecting();
            } else if (owner.shouldRetry(result)) {
                owner.clearSignIn();
                owner.continueConnecting();
            } else {
                owner.failConnecting(result);
            }
        } finally {
            owner.lock.unlock();
        }
    }
}
