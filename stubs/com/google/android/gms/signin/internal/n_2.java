// Stand-in for Google Play services' sign-in client: signs in with the device's Google account.
package com.google.android.gms.signin.internal;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.q;
import com.google.android.gms.common.api.r;
import com.google.android.gms.common.internal.x;

import java.util.Arrays;
import java.util.concurrent.Executor;

import cyvolor.AccountValidationCallbacks;
import cyvolor.SignInOptions;

public class n_2 {
    public final SignInOptions options;
    private final Context context;
    private final Handler handler;
    private final q connectionCallbacks;
    private final r connectionFailedListener;
    private Account account;

    public n_2(Context context, Looper looper, boolean required, x clientSettings, SignInOptions options, q connectionCallbacks, r connectionFailedListener) {
        this.options = options;
        this.context = context;
        this.handler = new Handler(looper);
        this.connectionCallbacks = connectionCallbacks;
        this.connectionFailedListener = connectionFailedListener;
    }

    public n_2(Context context, Looper looper, boolean required, x clientSettings, SignInOptions options, q connectionCallbacks, r connectionFailedListener, Executor executor) {
        this(context, looper, required, clientSettings, options, connectionCallbacks, connectionFailedListener);
    }

    private Account[] accounts() {
        return AccountManager.get(context).getAccountsByType("com.google");
    }

    public void connect() {
        handler.post(() -> {
            Account[] accounts = accounts();
            if (accounts.length == 0) {
                connectionFailedListener.onConnectionFailed(new ConnectionResult(4, null));
            } else {
                account = accounts[0];
                connectionCallbacks.onConnected(null);
            }
        });
    }

    public void validateAccount(AccountValidationCallbacks callbacks) {
        handler.post(() -> callbacks.onAccountValidated(new ConnectionResult(Arrays.asList(accounts()).contains(account) ? 0 : 4, null)));
    }
}
