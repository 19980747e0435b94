/*
 * Per-API listener that reports service binding through a and account validation through b to a
 * ConnectingState. Both follow the same path: check the looper, take the owner's lock, act only in
 * the matching step (0 or 1), record a failure when result.b() is false, and move on when
 * isStepComplete reports the step is done.
 */
package cyvolor;

import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.u;
import com.google.android.gms.common.internal.bp;

import java.lang.ref.WeakReference;

class ServiceBindingListener implements u {
    /**
     * A weak reference, so this listener does not keep the ConnectingState alive. If that state
     * has been collected, reports are silently dropped.
     */
    private final WeakReference<ConnectingState> ownerRef;
    private final a_2<?> apiClient;
    private final int apiIndex;
    
    public ServiceBindingListener(ConnectingState owner, a_2<?> client, int index) {
        this.ownerRef = new WeakReference<>(owner);
        this.apiClient = client;
        this.apiIndex = index;
    }
    
    @Override
    public void a(ConnectionResult result) {
        ConnectingState owner = this.ownerRef.get();
        if (owner != null) {
            // The current Looper is compared with the host client's Looper, and the result is
            // passed to bp.a with this message before any state is touched.
            bp.a(Looper.myLooper() == owner.host.apiClient.getLooper(),
                "onReportServiceBinding must be called on the GoogleApiClient handler thread");
            owner.lock.lock();
            try {
                // Reports arriving outside the expected connection step are ignored.
                if (!owner.isInStep(0)) {
                    return;
                }
                // The failure is recorded with this listener's client and index, so the owner
                // knows which API reported it. Completion is checked whether or not the result
                // failed.
                if (!result.b()) {
                    owner.recordFailure(result, this.apiClient, this.apiIndex);
                }
                if (owner.isStepComplete()) {
                    owner.onServiceBindingComplete();
                }
            } finally {
                owner.lock.unlock();
        	}
        }
    }
    
    @Override
    public void b(ConnectionResult result) {
        ConnectingState owner = this.ownerRef.get();
        if (owner != null) {
            bp.a(Looper.myLooper() == owner.host.apiClient.getLooper(),
                "onReportAccountValidation must be called on the GoogleApiClient handler thread");
            owner.lock.lock();
            try {
                // Same rule as step 0: account validation reports count only while the owner is in
                // step 1.
                if (!owner.isInStep(1)) {
                    return;
                }
                if (!result.b()) {
                    owner.recordFailure(result, this.apiClient, this.apiIndex);
                }
                if (owner.isStepComplete()) {
                    owner.onAccountValidationComplete();
                }
            } finally {
                owner.lock.unlock();
            }
        }
    }
}
