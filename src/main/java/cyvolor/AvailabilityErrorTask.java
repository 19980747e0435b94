/*
 * Task that fails the owner's connection with the stored result, running under the owner's lock
 * through LockedTask.
 */
package cyvolor;

import com.google.android.gms.common.ConnectionResult;

class AvailabilityErrorTask extends LockedTask {
    private final ConnectionResult result;

    AvailabilityErrorTask(ConnectionInitTask initTask, ConnectingState owner, ConnectionResult result) {
        super(owner);
        this.result = result;
    }

    @Override
    void runLocked() {
        owner.failConnecting(result);
    }
}
