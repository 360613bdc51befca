/*
 * Stand-in for the Twilio Programmable Chat SDK (com.twilio:chat-android), which can't be had here.
 * Only the members the app calls, with simple in-process behaviour: callbacks run on the main looper,
 * channels, members and messages are kept in memory, and what this client sends is delivered back
 * through the registered listeners.
 */
package com.twilio.chat;

import java.util.UUID;

/** A member of one channel, identified by the user identity. */
public class Member {
    private final String sid;
    private final String identity;
    private final Channel channel;
    private volatile Long lastConsumedMessageIndex;

    Member(Channel channel, String identity) {
        this.sid = "MB" + UUID.randomUUID().toString().replace("-", "");
        this.channel = channel;
        this.identity = identity;
    }

    public String getSid() {
        return sid;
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
