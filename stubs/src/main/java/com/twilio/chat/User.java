/*
 * Stand-in for the Twilio Programmable Chat SDK (com.twilio:chat-android), which can't be had here, nor its service.
 * Only the members the app calls. It signs in with the token the app gets from chat/token/1 (a JWT: grants.identity,
 * and "sync", where the backend stand-in serves this stand-in's protocol, backend/Chat.java /twilio/...), reads channel
 * state from there and follows its event feed; callbacks and events run on the main looper.
 */
package com.twilio.chat;

/** A chat user. */
public class User {
    private final String identity;
    private final String friendlyName;

    public User(String identity, String friendlyName) {
        this.identity = identity;
        this.friendlyName = friendlyName;
    }

    public String getIdentity() {
        return identity;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    /** What changed in a user update. */
    public enum UpdateReason {
        FRIENDLY_NAME(0),
        ATTRIBUTES(1),
        REACHABILITY_ONLINE(2),
        REACHABILITY_NOTIFIABLE(3);

        private final int value;

        UpdateReason(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
