/*
 * Stand-in for the Twilio Programmable Chat SDK (com.twilio:chat-android), which can't be had here.
 * Only the members the app calls, with simple in-process behaviour: callbacks run on the main looper,
 * channels, members and messages are kept in memory, and what this client sends is delivered back
 * through the registered listeners.
 */
package com.twilio.chat;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Looks up channels by sid. The channels themselves live for the whole process. */
public class Channels {
    private static final Map<String, Channel> ALL = new ConcurrentHashMap<>();

    private final ChatClient client;

    Channels(ChatClient client) {
        this.client = client;
    }

    /**
     * Gives the channel with that sid; the client's user is one of its members. An empty sid is an
     * error.
     */
    public void getChannel(String channelSidOrUniqueName, CallbackListener<Channel> listener) {
        if (channelSidOrUniqueName == null || channelSidOrUniqueName.isEmpty()) {
            client.post(() -> {
                if (listener != null) listener.onError(new ErrorInfo(404, 50300, "Channel not found"));
            });
            return;
        }
        Channel channel = ALL.computeIfAbsent(channelSidOrUniqueName, Channel::new);
        channel.join(client.getMyIdentity());
        client.post(() -> {
            if (listener != null) listener.onSuccess(channel);
        });
    }
}
