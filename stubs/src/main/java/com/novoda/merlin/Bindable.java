/*
 * Stand-in for Novoda Merlin (not served at any version here). This small replacement hands on to
 * the framework's ConnectivityManager; only the members the app calls are written.
 */
package com.novoda.merlin;

/**
 * Told the current network status when monitoring starts.
 */
public interface Bindable {
    void onBind(NetworkStatus networkStatus);
}
