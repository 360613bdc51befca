/*
 * Stand-in for the Twilio Programmable Chat SDK (com.twilio:chat-android), which can't be had here, nor its service.
 * Only the members the app calls. It signs in with the token the app gets from chat/token/1 (a JWT: grants.identity,
 * and "sync", where the backend stand-in serves this stand-in's protocol, backend/Chat.java /twilio/...), reads channel
 * state from there and follows its event feed; callbacks and events run on the main looper.
 */
package com.twilio.chat;

import org.json.JSONObject;

/** The channels of the client's user, fetched from the service by sid. */
public class Channels {
    private final ChatClient client;

    Channels(ChatClient client) {
        this.client = client;
    }

    /** Gives the channel with that sid, as the service holds it now; an error when the user is not a member. */
    public void getChannel(String channelSidOrUniqueName, CallbackListener<Channel> listener) {
        client.call("GET", "/channels/" + channelSidOrUniqueName, null, new CallbackListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                Channel channel = client.held.computeIfAbsent(channelSidOrUniqueName, sid -> new Channel(client, sid));
                channel.update(json);
                if (listener != null) listener.onSuccess(channel);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                // Any failure, a network error included, becomes code 50300 "Channel not found"
                // here, with only the HTTP status kept; the real SDK reports the actual cause.
                if (listener != null) listener.onError(new ErrorInfo(errorInfo.getStatus(), 50300, "Channel not found"));
            }
        });
    }
}
