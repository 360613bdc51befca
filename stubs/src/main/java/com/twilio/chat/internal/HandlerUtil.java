/*
 * Stand-in for the Twilio Programmable Chat SDK (com.twilio:chat-android), which can't be had here, nor its service.
 * Only the members the app calls. It signs in with the token the app gets from chat/token/1 (a JWT: grants.identity,
 * and "sync", where the backend stand-in serves this stand-in's protocol, backend/Chat.java /twilio/...), reads channel
 * state from there and follows its event feed; callbacks and events run on the main looper.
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
