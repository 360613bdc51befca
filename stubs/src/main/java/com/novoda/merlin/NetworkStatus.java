/*
 * Stand-in for Novoda Merlin (not served at any version here). This small replacement hands on to
 * the framework's ConnectivityManager; only the members the app calls are written.
 */
package com.novoda.merlin;

/**
 * Whether a network is available.
 */
public final class NetworkStatus {
    private final boolean available;

    private NetworkStatus(boolean available) {
        this.available = available;
    }

    static NetworkStatus newAvailableInstance() {
        return new NetworkStatus(true);
    }

    static NetworkStatus newUnavailableInstance() {
        return new NetworkStatus(false);
    }

    public boolean isAvailable() {
        return available;
    }
}
