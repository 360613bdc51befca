/*
 * Stand-in for the Twilio Programmable Chat SDK (com.twilio:chat-android), which can't be had here.
 * Only the members the app calls, with simple in-process behaviour: callbacks run on the main looper,
 * channels, members and messages are kept in memory, and what this client sends is delivered back
 * through the registered listeners.
 */
package com.twilio.chat;

import android.content.Context;
import android.os.Handler;

import com.twilio.chat.internal.HandlerUtil;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The chat client. The user identity is read from the access token (the "grants.identity" claim of
 * a JWT); with a token that carries none, the client has no member of its own.
 */
public class ChatClient {
    private final Handler handler = HandlerUtil.mainHandler();
    private final List<ChatClientListener> listeners = new CopyOnWriteArrayList<>();
    private final Properties properties;
    private final Channels channels;
    private volatile String accessToken;
    private volatile String identity;
    private volatile ConnectionState connectionState = ConnectionState.CONNECTING;
    private volatile boolean disposed;

    private ChatClient(String accessToken, Properties properties) {
        this.properties = properties != null ? properties : new Properties.Builder().createProperties();
        this.accessToken = accessToken;
        this.identity = identityOf(accessToken);
        this.channels = new Channels(this);
    }

    /**
     * Creates a client. The listener gets it, or an error when the token is empty; once created, the
     * client reports itself connected and synchronized to its listeners.
     */
    public static void create(Context context, String accessToken, Properties properties,
                              CallbackListener<ChatClient> listener) {
        Handler main = HandlerUtil.mainHandler();
        if (accessToken == null || accessToken.isEmpty()) {
            main.post(() -> listener.onError(new ErrorInfo(401, 20101, "Invalid access token")));
            return;
        }
        ChatClient client = new ChatClient(accessToken, properties);
        main.post(() -> {
            listener.onSuccess(client);
            client.connected();
        });
    }

    private void connected() {
        if (disposed) {
            return;
        }
        connectionState = ConnectionState.CONNECTED;
        for (ChatClientListener listener : listeners) {
            listener.onConnectionStateChange(ConnectionState.CONNECTED);
        }
        for (ChatClientListener listener : listeners) {
            listener.onClientSynchronization(SynchronizationStatus.COMPLETED);
        }
    }

    public Properties getProperties() {
        return properties;
    }

    public Channels getChannels() {
        return channels;
    }

    public String getMyIdentity() {
        return identity;
    }

    public ConnectionState getConnectionState() {
        return connectionState;
    }

    public void addListener(ChatClientListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ChatClientListener listener) {
        listeners.remove(listener);
    }

    public void removeAllListeners() {
        listeners.clear();
    }

    /** Replaces the access token; an empty token is an error. */
    public void updateToken(String accessToken, StatusListener listener) {
        if (accessToken == null || accessToken.isEmpty()) {
            post(() -> {
                if (listener != null) listener.onError(new ErrorInfo(401, 20101, "Invalid access token"));
            });
            return;
        }
        this.accessToken = accessToken;
        String newIdentity = identityOf(accessToken);
        if (newIdentity != null) {
            identity = newIdentity;
        }
        post(() -> {
            if (listener != null) listener.onSuccess();
        });
    }

    /** Disconnects; the client is not used afterwards. */
    public void dispose() {
        disposed = true;
        connectionState = ConnectionState.DISCONNECTED;
        listeners.clear();
    }

    public void shutdown() {
        dispose();
    }

    void post(Runnable runnable) {
        handler.post(runnable);
    }

    /** The "grants.identity" claim of a JWT access token, or null. */
    private static String identityOf(String token) {
        if (token == null) {
            return null;
        }
        String[] parts = token.split("\\.");
        if (parts.length < 2) {
            return null;
        }
        try {
            String payload = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
            JSONObject json = new JSONObject(payload);
            JSONObject grants = json.optJSONObject("grants");
            String identity = grants != null ? grants.optString("identity", null) : null;
            return identity != null && !identity.isEmpty() ? identity : null;
        } catch (IllegalArgumentException | org.json.JSONException e) {
            return null;
        }
    }

    /** Client settings. */
    public static class Properties {
        private final String region;

        private Properties(String region) {
            this.region = region;
        }

        public String getRegion() {
            return region;
        }

        public static class Builder {
            private String region = "us1";

            public Builder setRegion(String region) {
                this.region = region;
                return this;
            }

            public Properties createProperties() {
                return new Properties(region);
            }
        }
    }

    /** State of the connection to the service. */
    public enum ConnectionState {
        CONNECTING,
        CONNECTED,
        DISCONNECTED,
        DENIED,
        FATAL_ERROR
    }

    /** How far the client has synchronized. */
    public enum SynchronizationStatus {
        STARTED(0),
        CHANNELS_COMPLETED(1),
        COMPLETED(2),
        FAILED(3);

        private final int value;

        SynchronizationStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
