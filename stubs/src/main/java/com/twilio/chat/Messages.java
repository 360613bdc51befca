/*
 * Stand-in for the Twilio Programmable Chat SDK (com.twilio:chat-android), which can't be had here.
 * Only the members the app calls, with simple in-process behaviour: callbacks run on the main looper,
 * channels, members and messages are kept in memory, and what this client sends is delivered back
 * through the registered listeners.
 */
package com.twilio.chat;

import java.util.ArrayList;
import java.util.List;

/** The messages of one channel, in index order, and this client's read position. */
public class Messages {
    private final Channel channel;
    private final List<Message> messages = new ArrayList<>();

    Messages(Channel channel) {
        this.channel = channel;
    }

    /**
     * Adds a message from this client's user with the next index. The listener gets the message,
     * and the channel's listeners get onMessageAdded.
     */
    public void sendMessage(Message.Options options, CallbackListener<Message> listener) {
        final Message message;
        synchronized (messages) {
            long index = messages.isEmpty() ? 0 : messages.get(messages.size() - 1).getMessageIndex() + 1;
            message = new Message(channel, index, channel.getLocalIdentity(),
                    options != null ? options.body : null, options != null ? options.attributes : null);
            messages.add(message);
        }
        channel.post(() -> {
            if (listener != null) listener.onSuccess(message);
        });
        channel.dispatchMessageAdded(message);
    }

    /** The messages held for the channel, oldest first. */
    public List<Message> getMessagesList() {
        synchronized (messages) {
            return new ArrayList<>(messages);
        }
    }

    /** The read position of this client's user, or null when none has been set. */
    public Long getLastConsumedMessageIndex() {
        Member member = channel.localMember();
        return member != null ? member.getLastConsumedMessageIndex() : null;
    }

    /**
     * Stores the read position of this client's user. The listener gets the number of messages
     * after that index, and the channel's listeners get the member update.
     */
    public void setLastConsumedMessageIndexWithResult(long lastConsumedMessageIndex, CallbackListener<Long> listener) {
        Member member = channel.localMember();
        if (member != null) {
            member.setLastConsumedMessageIndex(lastConsumedMessageIndex);
        }
        long unconsumed = 0;
        synchronized (messages) {
            for (Message message : messages) {
                if (message.getMessageIndex() > lastConsumedMessageIndex) unconsumed++;
            }
        }
        final long result = unconsumed;
        channel.post(() -> {
            if (listener != null) listener.onSuccess(result);
        });
        if (member != null) {
            channel.dispatchMemberUpdated(member, Member.UpdateReason.LAST_CONSUMED_MESSAGE_INDEX);
        }
    }
}
