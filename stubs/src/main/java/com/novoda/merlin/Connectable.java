/*
 * Stand-in for Novoda Merlin (not served at any version here). This small replacement hands on to
 * the framework's ConnectivityManager; only the members the app calls are written.
 */
package com.novoda.merlin;

/**
 * Told when the device's network connection becomes available.
 */
public interface Connectable {
    void onConnect();
}
