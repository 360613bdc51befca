/*
 * Stand-in for the Twilio Programmable Chat SDK (com.twilio:chat-android), which can't be had here, nor its service.
 * Only the members the app calls. It signs in with the token the app gets from chat/token/1 (a JWT: grants.identity,
 * and "sync", where the backend stand-in serves this stand-in's protocol, backend/Chat.java /twilio/...), reads channel
 * state from there and follows its event feed; callbacks and events run on the main looper.
 */
package com.twilio.chat;

import org.json.JSONObject;

/** One message of a channel, as the event feed gives it: {sid, index, author, body, attributes}. */
public class Message {
    private final Channel channel;
    private final JSONObject json;

    Message(Channel channel, JSONObject json) {
        this.channel = channel;
        this.json = json != null ? json : new JSONObject();
    }

    public String getSid() {
        return json.optString("sid");
    }

    public String getChannelSid() {
        return channel.getSid();
    }

    public Channel getChannel() {
        return channel;
    }

    public long getMessageIndex() {
        // A message whose JSON lacks an index reads as 0 here; the real SDK always gives the index
        // the service assigned.
        return json.optLong("index");
    }

    public String getAuthor() {
        return json.optString("author");
    }

    public String getMessageBody() {
        return json.optString("body");
    }

    public Attributes getAttributes() {
        return new Attributes(json.optJSONObject("attributes"));
    }

    /** What changed in a message update. */
    public enum UpdateReason {
        BODY(0),
        ATTRIBUTES(1);

        private final int value;

        UpdateReason(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
