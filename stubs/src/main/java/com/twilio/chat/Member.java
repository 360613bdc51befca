/*
 * Stand-in for the Twilio Programmable Chat SDK (com.twilio:chat-android), which can't be had here, nor its service.
 * Only the members the app calls. It signs in with the token the app gets from chat/token/1 (a JWT: grants.identity,
 * and "sync", where the backend stand-in serves this stand-in's protocol, backend/Chat.java /twilio/...), reads channel
 * state from there and follows its event feed; callbacks and events run on the main looper.
 */
package com.twilio.chat;

/** A member of one channel, identified by the user identity. */
public class Member {
    private final String identity;
    private final Channel channel;
    private volatile Long lastConsumedMessageIndex;

    Member(Channel channel, String identity) {
        this.channel = channel;
        this.identity = identity;
    }

    public String getSid() {
        // The sid is made up here from the channel sid and the identity; in the real SDK a member
        // sid comes from the service.
        return "MB" + channel.getSid() + "_" + identity;
    }

    public String getIdentity() {
        return identity;
    }

    public Channel getChannel() {
        return channel;
    }

    /** Index of the last message this member has read, or null when none has been set. */
    public Long getLastConsumedMessageIndex() {
        return lastConsumedMessageIndex;
    }

    void setLastConsumedMessageIndex(Long index) {
        lastConsumedMessageIndex = index;
    }

    /** What changed in a member update. */
    public enum UpdateReason {
        LAST_CONSUMED_MESSAGE_INDEX(0),
        LAST_CONSUMPTION_TIMESTAMP(1),
        ATTRIBUTES(2);

        private final int value;

        UpdateReason(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
