/*
 * Drives a connection over several API clients through numbered steps under one reentrant lock.
 * Step 0 binds every client, step 1 calls validateAccount on each client, and step 2 calls
 * getRemoteService on each client. Step -1 means not started, finished or failed. begin posts the
 * binding work to the client's looper. continueConnecting moves to step 1 once binding is done and
 * any sign-in is validated. onConnected and onConnectionFailed count step 2 down and report a
 * single outcome to the host's listeners. pending counts the clients still to answer in the
 * current step, and recordFailure keeps the failure with the lowest index.
 */
package cyvolor;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.g_2;
import com.google.android.gms.common.api.h_2;
import com.google.android.gms.common.internal.x;
import com.google.android.gms.signin.internal.n_2;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class ConnectingState implements ConnectionEventHandler {
    final Lock lock = new ReentrantLock();
    final ApiClientHost host;
    final Context context;
    final GoogleApiAvailability availabilityChecker;
    n_2 signInClient;
    boolean signInEnabled;
    boolean signInValidated;
    private final Map<a_2<?>, h_2> clients;
    /**
     * -1 before begin and after an outcome has been reported; 0, 1 or 2 while connecting.
     */
    private int step = -1;
    /**
     * Clients in the current step that have not answered yet; startStep resets it to the client
     * count.
     */
    private int pending;
    private ConnectionResult failure;
    /**
     * Index of the client whose failure is held, so that a failure from a lower index can replace
     * it.
     */
    private int failureIndex;

    public <O> ConnectingState(ApiClientHost host, Context context, GoogleApiAvailability availabilityChecker, Map<a_2<?>, h_2> clients,
            g_2<n_2, O> signInBuilder, O signInOptions, x clientSettings) {
        this.host = host;
        this.context = context;
        this.availabilityChecker = availabilityChecker;
        this.clients = clients;
        // Without a builder there is no sign-in client, and continueConnecting never waits on
        // sign-in. The same callbacks object is passed as both listener arguments.
        if (signInBuilder != null) {
            ClientConnectionCallbacks callbacks = new ClientConnectionCallbacks(this);
            signInClient = signInBuilder.a(context, host.apiClient.getLooper(), clientSettings, signInOptions, callbacks, callbacks);
            signInEnabled = true;
        }
    }

    public void begin() {
        lock.lock();
        try {
            startStep(0);
            Map<h_2, ServiceBindingListener> listeners = new LinkedHashMap<>();
            int index = 0;
            // Indices follow the map's iteration order, so with a LinkedHashMap the first client
            // inserted gets index 0 and wins over later ones in recordFailure.
            for (Map.Entry<a_2<?>, h_2> client : clients.entrySet()) {
                listeners.put(client.getValue(), new ServiceBindingListener(this, client.getKey(), index++));
            }
            // Binding runs later on the client's looper, after this method has released the lock.
            host.execute(new ConnectionInitTask(this, listeners));
        } finally {
            lock.unlock();
        }
    }

    private void startStep(int step) {
        this.step = step;
        pending = clients.size();
    }

    boolean isInStep(int step) {
        return this.step == step;
    }

    void recordFailure(ConnectionResult result, a_2<?> apiClient, int apiIndex) {
        // The first report is always kept. Example: reports from index 1 (code 8), index 0 (code
        // 7), then index 2 (code 9) leave code 7 held, because 0 < 1 replaces it and 2 < 0 does
        // not.
        if (failure == null || apiIndex < failureIndex) {
            failure = result;
            failureIndex = apiIndex;
        }
    }

    boolean isStepComplete() {
        // With three clients, the first two calls return false. The third call brings pending to
        // zero, then either fails with the held failure or returns true.
        if (--pending > 0) {
            return false;
        }
        if (failure != null) {
            failConnecting(failure);
            return false;
        }
        return true;
    }

    void onServiceBindingComplete() {
        continueConnecting();
    }

    void continueConnecting() {
        // Returns early unless the state is in step 0, every client has answered, and sign-in is
        // either off or already validated. This method takes no lock; the shown callers already
        // hold it.
        if (!isInStep(0) || pending > 0 || (signInEnabled && !signInValidated)) {
            return;
        }
        startStep(1);
        for (h_2 client : clients.values()) {
            client.validateAccount();
        }
    }

    void onAccountValidationComplete() {
        startStep(2);
        for (h_2 client : clients.values()) {
            client.getRemoteService();
        }
    }

    void failConnecting(ConnectionResult result) {
        // Once step is -1, later failures are dropped, so the listeners hear at most one outcome.
        if (step < 0) {
            return;
        }
        step = -1;
        host.connectionFailedListener.onConnectionFailed(result);
    }

    boolean shouldRetry(ConnectionResult result) {
        // A result with no resolution lets connecting carry on without sign-in; a result with a
        // resolution ends it.
        return !result.hasResolution();
    }

    void clearSignIn() {
        signInClient = null;
        signInEnabled = false;
    }

    @Override
    public void onConnected(Bundle bundle) {
        lock.lock();
        try {
            // Only the last client to answer can get true from isStepComplete here. Setting step
            // to -1 stops any further report.
            if (isInStep(2) && isStepComplete()) {
                step = -1;
                host.connectionCallbacks.onConnected(bundle);
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result, a_2<?> apiClient, int apiIndex) {
        lock.lock();
        try {
            if (isInStep(2)) {
                recordFailure(result, apiClient, apiIndex);
                // The result is ignored. If this is the last answer, isStepComplete reports the
                // held failure itself.
                isStepComplete();
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Passes the cause through without the lock or a step check.
        host.connectionCallbacks.onConnectionSuspended(cause);
    }
}
