/*
 * Stand-in for the Twilio Programmable Chat SDK (com.twilio:chat-android), which can't be had here.
 * Only the members the app calls, with simple in-process behaviour: callbacks run on the main looper,
 * channels, members and messages are kept in memory, and what this client sends is delivered back
 * through the registered listeners.
 */
package com.twilio.chat;

/** Receives the result of an asynchronous call. */
public abstract class CallbackListener<T> {
    public abstract void onSuccess(T result);

    public void onError(ErrorInfo errorInfo) {
    }
}
