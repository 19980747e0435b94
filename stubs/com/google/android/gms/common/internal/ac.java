// Stand-in for Google Play services: a client that binds the service a() names and reports each step on its looper.
package com.google.android.gms.common.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.h_2;
import com.google.android.gms.common.api.q;
import com.google.android.gms.common.api.r;
import com.google.android.gms.common.api.u;

public abstract class ac implements h_2 {
    private final Context context;
    private final Handler handler;
    private final q connectionCallbacks;
    private final r connectionFailedListener;
    private u listener;
    private IInterface service;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            handler.post(() -> {
                service = b(binder);
                listener.a(result());
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            handler.post(() -> {
                service = null;
                connectionCallbacks.onConnectionSuspended(1);
            });
        }
    };

    protected ac(Context context, Looper looper, int serviceId, x clientSettings, q connectionCallbacks, r connectionFailedListener) {
        this.context = context;
        this.handler = new Handler(looper);
        this.connectionCallbacks = connectionCallbacks;
        this.connectionFailedListener = connectionFailedListener;
    }

    protected abstract String a();

    protected abstract IInterface b(IBinder binder);

    protected abstract String b();

    private ConnectionResult result() {
        return new ConnectionResult(service == null ? 9 : 0, null);
    }

    @Override
    public void zza(u listener) {
        this.listener = listener;
        Intent intent = new Intent(a()).setPackage("com.google.android.gms");
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            handler.post(() -> listener.a(result()));
        }
    }

    @Override
    public void validateAccount() {
        handler.post(() -> listener.b(result()));
    }

    @Override
    public void getRemoteService() {
        handler.post(() -> {
            if (service == null) {
                connectionFailedListener.onConnectionFailed(result());
            } else {
                connectionCallbacks.onConnected(null);
            }
        });
    }

    protected IInterface zzqs() {
        if (service == null) {
            throw new IllegalStateException("Not connected: the service " + b() + " is not bound.");
        }
        return service;
    }
}
