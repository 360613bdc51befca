/*
 * Stand-in for the Twilio Programmable Chat SDK (com.twilio:chat-android), which can't be had here, nor its service.
 * Only the members the app calls. It signs in with the token the app gets from chat/token/1 (a JWT: grants.identity,
 * and "sync", where the backend stand-in serves this stand-in's protocol, backend/Chat.java /twilio/...), reads channel
 * state from there and follows its event feed; callbacks and events run on the main looper.
 */
package com.twilio.chat;

import org.json.JSONException;
import org.json.JSONObject;

/** The messages of one channel: this user's read position in it. */
public class Messages {
    private final Channel channel;

    Messages(Channel channel) {
        this.channel = channel;
    }

    /**
     * Stores this user's read position with the service; the listener gets how many messages follow it, and the
     * members' clients get the member update through the event feed.
     */
    public void setLastConsumedMessageIndexWithResult(long lastConsumedMessageIndex, CallbackListener<Long> listener) {
        JSONObject body = new JSONObject();
        try {
            body.put("index", lastConsumedMessageIndex);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        channel.client.call("POST", "/channels/" + channel.getSid() + "/consumed", body, new CallbackListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject answer) {
                if (listener != null) listener.onSuccess(answer.optLong("unconsumed"));
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                if (listener != null) listener.onError(errorInfo);
            }
        });
    }
}
