/*
 * Stand-in for the Twilio Programmable Chat SDK (com.twilio:chat-android), which can't be had here.
 * Only the members the app calls, with simple in-process behaviour: callbacks run on the main looper,
 * channels, members and messages are kept in memory, and what this client sends is delivered back
 * through the registered listeners.
 */
package com.twilio.chat;

/** Events of one channel. */
public interface ChannelListener {
    void onMemberAdded(Member member);

    void onMemberDeleted(Member member);

    void onMemberUpdated(Member member, Member.UpdateReason reason);

    void onMessageAdded(Message message);

    void onMessageDeleted(Message message);

    void onMessageUpdated(Message message, Message.UpdateReason reason);

    void onSynchronizationChanged(Channel channel);

    void onTypingEnded(Channel channel, Member member);

    void onTypingStarted(Channel channel, Member member);
}
