/*
 * Stand-in for Novoda Merlin (not served at any version here). This small replacement hands on to
 * the framework's ConnectivityManager; only the members the app calls are written.
 */
package com.novoda.merlin;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the default network through ConnectivityManager while bound, and tells the registered
 * listeners on the main thread: bindables the status at bind time, connectables when a network
 * becomes available, disconnectables when it is lost.
 */
public final class Merlin {
    private final Context context;
    private final boolean connectableCallbacks;
    private final boolean disconnectableCallbacks;
    private final boolean bindableCallbacks;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Connectable> connectables = new ArrayList<>();
    private final List<Disconnectable> disconnectables = new ArrayList<>();
    private final List<Bindable> bindables = new ArrayList<>();
    private ConnectivityManager.NetworkCallback networkCallback;

    private Merlin(Context context, boolean connectableCallbacks, boolean disconnectableCallbacks, boolean bindableCallbacks) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.connectableCallbacks = connectableCallbacks;
        this.disconnectableCallbacks = disconnectableCallbacks;
        this.bindableCallbacks = bindableCallbacks;
    }

    public void bind() {
        final ConnectivityManager connectivityManager = connectivityManager();
        if (networkCallback == null && connectivityManager != null) {
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    mainHandler.post(Merlin.this::notifyConnect);
                }

                @Override
                public void onLost(Network network) {
                    mainHandler.post(Merlin.this::notifyDisconnect);
                }
            };
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
        }
        mainHandler.post(this::notifyBind);
    }

    public void unbind() {
        ConnectivityManager connectivityManager = connectivityManager();
        if (networkCallback != null && connectivityManager != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
        networkCallback = null;
        connectables.clear();
        disconnectables.clear();
        bindables.clear();
    }

    public void registerConnectable(Connectable connectable) {
        if (connectableCallbacks && !connectables.contains(connectable)) connectables.add(connectable);
    }

    public void registerDisconnectable(Disconnectable disconnectable) {
        if (disconnectableCallbacks && !disconnectables.contains(disconnectable)) disconnectables.add(disconnectable);
    }

    public void registerBindable(Bindable bindable) {
        if (bindableCallbacks && !bindables.contains(bindable)) bindables.add(bindable);
    }

    private ConnectivityManager connectivityManager() {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private void notifyConnect() {
        for (Connectable connectable : new ArrayList<>(connectables)) connectable.onConnect();
    }

    private void notifyDisconnect() {
        for (Disconnectable disconnectable : new ArrayList<>(disconnectables)) disconnectable.onDisconnect();
    }

    private void notifyBind() {
        NetworkStatus status = new MerlinsBeard.Builder().build(context).isConnected()
                ? NetworkStatus.newAvailableInstance()
                : NetworkStatus.newUnavailableInstance();
        for (Bindable bindable : new ArrayList<>(bindables)) bindable.onBind(status);
    }

    public static class Builder {
        private boolean connectableCallbacks;
        private boolean disconnectableCallbacks;
        private boolean bindableCallbacks;

        public Builder withConnectableCallbacks() {
            connectableCallbacks = true;
            return this;
        }

        public Builder withDisconnectableCallbacks() {
            disconnectableCallbacks = true;
            return this;
        }

        public Builder withBindableCallbacks() {
            bindableCallbacks = true;
            return this;
        }

        public Merlin build(Context context) {
            return new Merlin(context, connectableCallbacks, disconnectableCallbacks, bindableCallbacks);
        }
    }
}
