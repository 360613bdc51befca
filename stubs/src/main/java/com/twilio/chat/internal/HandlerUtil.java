/*
 * Stand-in for the Twilio Programmable Chat SDK (com.twilio:chat-android), which can't be had here.
 * Only the members the app calls, with simple in-process behaviour: callbacks run on the main looper,
 * channels, members and messages are kept in memory, and what this client sends is delivered back
 * through the registered listeners.
 */
package com.twilio.chat.internal;

import android.os.Handler;
import android.os.Looper;

/** Creates the handler that listener callbacks are delivered on. */
public final class HandlerUtil {
    private HandlerUtil() {
    }

    /** A handler on the calling thread's looper, or on the main looper when the thread has none. */
    public static Handler setupListenerHandler() {
        Looper looper = Looper.myLooper();
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        return new Handler(looper);
    }

    /** A handler on the main looper. */
    public static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
