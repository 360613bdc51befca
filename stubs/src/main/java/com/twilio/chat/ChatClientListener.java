/*
 * Stand-in for the Twilio Programmable Chat SDK (com.twilio:chat-android), which can't be had here, nor its service.
 * Only the members the app calls. It signs in with the token the app gets from chat/token/1 (a JWT: grants.identity,
 * and "sync", where the backend stand-in serves this stand-in's protocol, backend/Chat.java /twilio/...), reads channel
 * state from there and follows its event feed; callbacks and events run on the main looper.
 */
package com.twilio.chat;

/** Client-wide events. */
public interface ChatClientListener {
    void onAddedToChannelNotification(String channelSid);

    void onChannelAdded(Channel channel);

    void onChannelDeleted(Channel channel);

    void onChannelInvited(Channel channel);

    void onChannelJoined(Channel channel);

    void onChannelSynchronizationChange(Channel channel);

    void onChannelUpdated(Channel channel, Channel.UpdateReason reason);

    void onClientSynchronization(ChatClient.SynchronizationStatus status);

    void onConnectionStateChange(ChatClient.ConnectionState state);

    void onError(ErrorInfo errorInfo);

    void onInvitedToChannelNotification(String channelSid);

    void onNewMessageNotification(String channelSid, String messageSid, long messageIndex);

    void onNotificationFailed(ErrorInfo errorInfo);

    void onNotificationSubscribed();

    void onRemovedFromChannelNotification(String channelSid);

    void onTokenAboutToExpire();

    void onTokenExpired();

    void onUserSubscribed(User user);

    void onUserUnsubscribed(User user);

    void onUserUpdated(User user, User.UpdateReason reason);
}
