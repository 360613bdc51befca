/*
 * Stand-in for the Twilio Programmable Chat SDK (com.twilio:chat-android), which can't be had here.
 * Only the members the app calls, with simple in-process behaviour: callbacks run on the main looper,
 * channels, members and messages are kept in memory, and what this client sends is delivered back
 * through the registered listeners.
 */
package com.twilio.chat;

import android.os.Handler;

import com.twilio.chat.internal.HandlerUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One channel, held in memory for the life of the process and shared by every client that fetches
 * its sid. It keeps its attributes, members and messages.
 */
public class Channel {
    private final String sid;
    private final Handler handler = HandlerUtil.mainHandler();
    private final List<ChannelListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, Member> members = new LinkedHashMap<>();
    private final Messages messages;
    private volatile JSONObject attributes = new JSONObject();
    /** Identity of the client that fetched this channel last; its own member. */
    private volatile String localIdentity;

    Channel(String sid) {
        this.sid = sid;
        this.messages = new Messages(this);
    }

    public String getSid() {
        return sid;
    }

    public Attributes getAttributes() {
        return new Attributes(attributes);
    }

    /** Replaces the attributes; listeners of the client get no event for it. */
    public void setAttributes(JSONObject attributes, StatusListener listener) {
        try {
            this.attributes = attributes != null ? new JSONObject(attributes.toString()) : new JSONObject();
        } catch (JSONException e) {
            post(() -> {
                if (listener != null) listener.onError(new ErrorInfo(400, 0, e.getMessage()));
            });
            return;
        }
        post(() -> {
            if (listener != null) listener.onSuccess();
        });
    }

    public Messages getMessages() {
        return messages;
    }

    /** Every channel is held in full in memory, so it is always fully synchronized. */
    public SynchronizationStatus getSynchronizationStatus() {
        return SynchronizationStatus.ALL;
    }

    public void addListener(ChannelListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ChannelListener listener) {
        listeners.remove(listener);
    }

    public void removeAllListeners() {
        listeners.clear();
    }

    /**
     * Signals that this client's user is typing. As with the real service, the typing member's own
     * client gets no typing event for it; only other members would.
     */
    public void typing() {
    }

    /** The current members, in join order. */
    public List<Member> getMembersList() {
        synchronized (members) {
            return new ArrayList<>(members.values());
        }
    }

    /** Makes the identity a member (silently: it already belongs to the channel on the server). */
    Member join(String identity) {
        if (identity == null) {
            return null;
        }
        localIdentity = identity;
        synchronized (members) {
            Member member = members.get(identity);
            if (member == null) {
                member = new Member(this, identity);
                members.put(identity, member);
            }
            return member;
        }
    }

    /** The member of the client that holds this channel, or null when its identity is unknown. */
    Member localMember() {
        String identity = localIdentity;
        if (identity == null) {
            return null;
        }
        synchronized (members) {
            return members.get(identity);
        }
    }

    String getLocalIdentity() {
        return localIdentity;
    }

    void post(Runnable runnable) {
        handler.post(runnable);
    }

    void dispatchMessageAdded(Message message) {
        post(() -> {
            for (ChannelListener listener : listeners) {
                listener.onMessageAdded(message);
            }
        });
    }

    void dispatchMemberUpdated(Member member, Member.UpdateReason reason) {
        post(() -> {
            for (ChannelListener listener : listeners) {
                listener.onMemberUpdated(member, reason);
            }
        });
    }

    @Override
    public String toString() {
        return "Channel{sid=" + sid + "}";
    }

    /** What changed in a channel update. */
    public enum UpdateReason {
        STATUS(0),
        LAST_CONSUMED_MESSAGE_INDEX(1),
        UNIQUE_NAME(2),
        FRIENDLY_NAME(3),
        ATTRIBUTES(4),
        LAST_MESSAGE(5),
        NOTIFICATION_LEVEL(6);

        private final int value;

        UpdateReason(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** How much of the channel is synchronized. */
    public enum SynchronizationStatus {
        NONE(0),
        IDENTIFIER(1),
        METADATA(2),
        ALL(3),
        FAILED(4);

        private final int value;

        SynchronizationStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
