/*
 * Stand-in for the Twilio Programmable Chat SDK (com.twilio:chat-android), which can't be had here, nor its service.
 * Only the members the app calls. It signs in with the token the app gets from chat/token/1 (a JWT: grants.identity,
 * and "sync", where the backend stand-in serves this stand-in's protocol, backend/Chat.java /twilio/...), reads channel
 * state from there and follows its event feed; callbacks and events run on the main looper.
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
