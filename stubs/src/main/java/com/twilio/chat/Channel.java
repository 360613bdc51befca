/*
 * Stand-in for the Twilio Programmable Chat SDK (com.twilio:chat-android), which can't be had here, nor its service.
 * Only the members the app calls. It signs in with the token the app gets from chat/token/1 (a JWT: grants.identity,
 * and "sync", where the backend stand-in serves this stand-in's protocol, backend/Chat.java /twilio/...), reads channel
 * state from there and follows its event feed; callbacks and events run on the main looper.
 */
package com.twilio.chat;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** One channel as this client holds it: attributes, members with their read positions, and its listeners. */
public class Channel {
    /** How long a typing member stays typing without a new signal. */
    private static final long TYPING_MILLIS = 5000;

    final ChatClient client;
    private final String sid;
    private final List<ChannelListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, Member> members = new LinkedHashMap<>();
    private final Messages messages;
    private volatile JSONObject attributes = new JSONObject();

    Channel(ChatClient client, String sid) {
        this.client = client;
        this.sid = sid;
        this.messages = new Messages(this);
    }

    /** Takes the service's state: {sid, attributes, members: [{identity, lastConsumedMessageIndex}]}. */
    void update(JSONObject json) {
        attributes = json.optJSONObject("attributes") != null ? json.optJSONObject("attributes") : new JSONObject();
        JSONArray list = json.optJSONArray("members");
        synchronized (members) {
            members.clear();
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject m = list.optJSONObject(i);
                Member member = new Member(this, m.optString("identity"));
                if (m.has("lastConsumedMessageIndex")) member.setLastConsumedMessageIndex(m.optLong("lastConsumedMessageIndex"));
                members.put(member.getIdentity(), member);
            }
        }
    }

    public String getSid() {
        return sid;
    }

    public Attributes getAttributes() {
        return new Attributes(attributes);
    }

    public Messages getMessages() {
        return messages;
    }

    /** The channel's state comes whole from the service. */
    public SynchronizationStatus getSynchronizationStatus() {
        return SynchronizationStatus.ALL;
    }

    public void addListener(ChannelListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(ChannelListener listener) {
        listeners.remove(listener);
    }

    public void removeAllListeners() {
        listeners.clear();
    }

    /** Tells the other members' clients that this user is typing. */
    public void typing() {
        client.call("POST", "/channels/" + sid + "/typing", new JSONObject(), null);
    }

    private Member member(String identity) {
        synchronized (members) {
            return members.get(identity);
        }
    }

    Member localMember() {
        return member(client.getMyIdentity());
    }

    // Events of the feed, on the main looper

    void messageAdded(Message message) {
        for (ChannelListener listener : listeners) listener.onMessageAdded(message);
    }

    void memberAdded(String identity) {
        Member member;
        synchronized (members) {
            if (members.containsKey(identity)) return;
            member = new Member(this, identity);
            members.put(identity, member);
        }
        for (ChannelListener listener : listeners) listener.onMemberAdded(member);
    }

    void memberDeleted(String identity) {
        Member member;
        synchronized (members) {
            member = members.remove(identity);
        }
        if (member != null) for (ChannelListener listener : listeners) listener.onMemberDeleted(member);
    }

    void memberUpdated(String identity, long lastConsumedMessageIndex) {
        Member member = member(identity);
        if (member == null) return;
        member.setLastConsumedMessageIndex(lastConsumedMessageIndex);
        for (ChannelListener listener : listeners) listener.onMemberUpdated(member, Member.UpdateReason.LAST_CONSUMED_MESSAGE_INDEX);
    }

    /** A typing signal: typing starts, and ends when no new signal comes for a while. */
    void typingStarted(String identity) {
        Member member = member(identity);
        if (member == null) return;
        client.handler().removeCallbacksAndMessages(member);
        for (ChannelListener listener : listeners) listener.onTypingStarted(this, member);
        client.handler().postDelayed(() -> {
            for (ChannelListener listener : listeners) listener.onTypingEnded(this, member);
        }, member, TYPING_MILLIS);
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
