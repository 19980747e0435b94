/*
 * Holds the GoogleApiClient with its success and failure listeners, and runs tasks on a Handler
 * built on the client's looper. Posted work therefore runs on that looper's thread, in the order
 * it was posted.
 */
package cyvolor;

import android.os.Handler;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.q;
import com.google.android.gms.common.api.r;

public class ApiClientHost {
    final GoogleApiClient apiClient;
    final q connectionCallbacks;
    final r connectionFailedListener;
    private final Handler handler;

    public ApiClientHost(GoogleApiClient apiClient, q connectionCallbacks, r connectionFailedListener) {
        this.apiClient = apiClient;
        this.connectionCallbacks = connectionCallbacks;
        this.connectionFailedListener = connectionFailedListener;
        this.handler = new Handler(apiClient.getLooper());
    }

    /**
     * Queues the task instead of running it inline, so the caller returns, and releases any lock
     * it holds, before the task runs.
     */
    void execute(Runnable task) {
        handler.post(task);
    }
}
