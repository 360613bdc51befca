/*
 * Stand-in for the Twilio Programmable Chat SDK (com.twilio:chat-android), which can't be had here, nor its service.
 * Only the members the app calls. It signs in with the token the app gets from chat/token/1 (a JWT: grants.identity,
 * and "sync", where the backend stand-in serves this stand-in's protocol, backend/Chat.java /twilio/...), reads channel
 * state from there and follows its event feed; callbacks and events run on the main looper.
 */
package com.twilio.chat;

import android.content.Context;
import android.os.Handler;

import com.twilio.chat.internal.HandlerUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The chat client of one user (the token's identity): the channels it holds and the events of the service. */
public class ChatClient {
    private final Handler handler = HandlerUtil.mainHandler();
    private final List<ChatClientListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * The region passed in Properties is only stored and never picks a server here; every request
     * goes to the token's "sync" address, while the real SDK uses the region to choose the data
     * center it connects to.
     */
    private final ExecutorService calls = Executors.newSingleThreadExecutor(r -> daemon(r, "twilio-chat-calls"));
    private final Properties properties;
    private final Channels channels;
    /** The channels this client has fetched, by sid. */
    final Map<String, Channel> held = new ConcurrentHashMap<>();
    private final String syncUrl;
    private volatile String accessToken;
    private volatile String identity;
    private volatile ConnectionState connectionState = ConnectionState.CONNECTING;
    private volatile boolean disposed;

    private ChatClient(String accessToken, JSONObject payload, Properties properties) {
        this.properties = properties != null ? properties : new Properties.Builder().createProperties();
        this.accessToken = accessToken;
        this.identity = payload.optJSONObject("grants").optString("identity");
        this.syncUrl = payload.optString("sync");
        this.channels = new Channels(this);
    }

    /** Creates a client; the listener gets it, or an error for a token that is not one of the service's. */
    public static void create(Context context, String accessToken, Properties properties,
                              CallbackListener<ChatClient> listener) {
        Handler main = HandlerUtil.mainHandler();
        JSONObject payload = payloadOf(accessToken);
        // Here the token is checked only by decoding its payload locally; the real SDK has the
        // token checked by the service.
        if (payload == null || payload.optJSONObject("grants") == null || payload.optString("sync").isEmpty()) {
            main.post(() -> listener.onError(new ErrorInfo(401, 20101, "Invalid access token")));
            return;
        }
        ChatClient client = new ChatClient(accessToken, payload, properties);
        main.post(() -> {
            listener.onSuccess(client);
            client.connected();
        });
    }

    /**
     * Connecting here succeeds at once: listeners get CONNECTED and then COMPLETED directly, with
     * no STARTED or CHANNELS_COMPLETED step as the real SDK reports, and the state never becomes
     * DENIED or FATAL_ERROR.
     */
    private void connected() {
        if (disposed) return;
        connectionState = ConnectionState.CONNECTED;
        for (ChatClientListener listener : listeners) listener.onConnectionStateChange(ConnectionState.CONNECTED);
        for (ChatClientListener listener : listeners) listener.onClientSynchronization(SynchronizationStatus.COMPLETED);
        daemon(this::followEvents, "twilio-chat-events").start();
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
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(ChatClientListener listener) {
        listeners.remove(listener);
    }

    /** Replaces the access token (same identity); an empty token is an error. */
    public void updateToken(String accessToken, StatusListener listener) {
        if (payloadOf(accessToken) == null) {
            post(() -> {
                if (listener != null) listener.onError(new ErrorInfo(401, 20101, "Invalid access token"));
            });
            return;
        }
        this.accessToken = accessToken;
        post(() -> {
            if (listener != null) listener.onSuccess();
        });
    }

    /** Disconnects; the client is not used afterwards. */
    public void dispose() {
        disposed = true;
        connectionState = ConnectionState.DISCONNECTED;
        listeners.clear();
        calls.shutdown();
    }

    void post(Runnable runnable) {
        handler.post(runnable);
    }

    Handler handler() {
        return handler;
    }

    /** One call of the service's protocol; the answer's JSON, or IOException("<status>") for another status than 200. */
    JSONObject request(String method, String path, JSONObject body) throws IOException, JSONException {
        HttpURLConnection c = (HttpURLConnection) new URL(syncUrl + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("X-Twilio-Token", accessToken);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = c.getResponseCode();
        if (status != 200) {
            c.disconnect();
            throw new IOException(Integer.toString(status));
        }
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Makes the call off the main thread; the listener (may be null) gets the answer on the main looper. */
    void call(String method, String path, JSONObject body, CallbackListener<JSONObject> listener) {
        if (disposed) return;
        calls.execute(() -> {
            try {
                JSONObject answer = request(method, path, body);
                if (listener != null) post(() -> listener.onSuccess(answer));
            } catch (IOException | JSONException e) {
                int status = e.getMessage() != null && e.getMessage().matches("\\d+") ? Integer.parseInt(e.getMessage()) : 0;
                // Errors of a call here always carry code 0 and the HTTP status, or 0 for a
                // network or JSON failure, instead of the service's error code.
                if (listener != null) post(() -> listener.onError(new ErrorInfo(status, 0, String.valueOf(e.getMessage()))));
            }
        });
    }

    /** Follows the event feed from the moment of connecting (what came before is in the channels' state). */
    private void followEvents() {
        long since = -1;
        while (!disposed) {
            try {
                JSONObject answer = request("GET", "/events?since=" + since, null);
                JSONArray events = answer.getJSONArray("events");
                for (int i = 0; i < events.length(); i++) {
                    JSONObject event = events.getJSONObject(i);
                    post(() -> apply(event));
                }
                since = answer.getLong("last");
                Thread.sleep(200);
            } catch (IOException | JSONException e) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ie) {
                    return;
                }
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** One event of the feed, on the main looper. */
    private void apply(JSONObject event) {
        if (disposed) return;
        String type = event.optString("type");
        String sid = event.optString("channel");
        String who = event.optString("identity");
        Channel channel = held.get(sid);
        if (channel == null) {
            // Added to a channel this client doesn't hold yet: it joins it.
            if ("memberAdded".equals(type) && who.equals(identity)) {
                channels.getChannel(sid, new CallbackListener<Channel>() {
                    @Override
                    public void onSuccess(Channel joined) {
                        for (ChatClientListener listener : listeners) listener.onChannelJoined(joined);
                    }
                });
            }
            return;
        }
        switch (type) {
            case "messageAdded":
                channel.messageAdded(new Message(channel, event.optJSONObject("message")));
                break;
            case "memberAdded":
                channel.memberAdded(who);
                break;
            case "memberDeleted":
                channel.memberDeleted(who);
                if (who.equals(identity)) held.remove(sid);
                break;
            case "memberUpdated":
                channel.memberUpdated(who, event.optLong("index"));
                break;
            case "typing":
                if (!who.equals(identity)) channel.typingStarted(who);
                break;
            default:
                break;
        }
    }

    private static Thread daemon(Runnable runnable, String name) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        return thread;
    }

    /** The payload of a JWT access token, or null. */
    private static JSONObject payloadOf(String token) {
        String[] parts = token == null ? new String[0] : token.split("\\.");
        if (parts.length < 2) return null;
        try {
            return new JSONObject(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException | JSONException e) {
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
