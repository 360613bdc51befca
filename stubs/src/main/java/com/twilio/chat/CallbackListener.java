/*
 * Stand-in for the Twilio Programmable Chat SDK (com.twilio:chat-android), which can't be had here, nor its service.
 * Only the members the app calls. It signs in with the token the app gets from chat/token/1 (a JWT: grants.identity,
 * and "sync", where the backend stand-in serves this stand-in's protocol, backend/Chat.java /twilio/...), reads channel
 * state from there and follows its event feed; callbacks and events run on the main looper.
 */
package com.twilio.chat;

/** Receives the result of an asynchronous call. */
public abstract class CallbackListener<T> {
    public abstract void onSuccess(T result);

    public void onError(ErrorInfo errorInfo) {
    }
}
