/*
 * Stand-in for the app's backend, which can't be had here: the stand-in server's data, kept in memory. It starts as
 * backend/seed.json and every call that changes something changes it here, so the next call sees the change.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Data {
    final JsonObject root;

    /** Issued sign-ins by access token and by refresh token. */
    private final Map<String, Session> byAccessToken = new HashMap<>();
    private final Map<String, Session> byRefreshToken = new HashMap<>();

    static final class Session {
        final long userId;
        final String accessToken;
        final String refreshToken;
        final long expiresAtMillis;
        /** When the user signed in (a refreshed sign-in keeps the time of the first). */
        final long signedInAtMillis;

        Session(long userId, String accessToken, String refreshToken, long expiresAtMillis, long signedInAtMillis) {
            this.userId = userId;
            this.accessToken = accessToken;
            this.refreshToken = refreshToken;
            this.expiresAtMillis = expiresAtMillis;
            this.signedInAtMillis = signedInAtMillis;
        }

        long expiresInSeconds() {
            return Math.max(0, (expiresAtMillis - System.currentTimeMillis()) / 1000);
        }
    }

    Data(JsonObject seed) {
        this.root = seed;
    }

    List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray array = root.has(name) ? root.getAsJsonArray(name) : new JsonArray();
        for (JsonElement e : array) out.add(e.getAsJsonObject());
        return out;
    }

    /** The entry of the named list whose key equals value (ignoring case), or null. */
    JsonObject find(String list, String key, String value) {
        if (value == null) return null;
        for (JsonObject o : list(list)) {
            if (o.has(key) && value.equalsIgnoreCase(o.get(key).getAsString())) return o;
        }
        return null;
    }

    JsonObject program(String code) {
        return find("programs", "code", code);
    }

    JsonObject tenant(String id) {
        return find("tenants", "id", id);
    }

    JsonObject user(long id) {
        return find("users", "oneUserId", Long.toString(id));
    }

    /** A user by the name typed at sign-in: the e-mail address or the user name. */
    JsonObject userByLogin(String login) {
        JsonObject user = find("users", "email", login);
        return user != null ? user : find("users", "userName", login);
    }

    static String string(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private long tokenLifetimeSeconds() {
        JsonObject auth = root.getAsJsonObject("auth");
        return auth != null && auth.has("tokenLifetimeSeconds") ? auth.get("tokenLifetimeSeconds").getAsLong() : 3600;
    }

    /** Signs the user in: a new access token and refresh token. */
    Session issue(JsonObject user) {
        return issue(user, tokenLifetimeSeconds());
    }

    /** Signs the user in with an access token that lasts lifetimeSeconds. */
    Session issue(JsonObject user, long lifetimeSeconds) {
        return issue(user, lifetimeSeconds, System.currentTimeMillis());
    }

    private Session issue(JsonObject user, long lifetimeSeconds, long signedInAtMillis) {
        Session s = new Session(user.get("oneUserId").getAsLong(),
                UUID.randomUUID().toString().replace("-", ""),
                UUID.randomUUID().toString().replace("-", ""),
                System.currentTimeMillis() + lifetimeSeconds * 1000, signedInAtMillis);
        byAccessToken.put(s.accessToken, s);
        byRefreshToken.put(s.refreshToken, s);
        return s;
    }

    /** The user of a valid (issued, unexpired) access token, or null. */
    JsonObject userForAccessToken(String token) {
        Session s = byAccessToken.get(token);
        if (s == null || System.currentTimeMillis() >= s.expiresAtMillis) return null;
        return user(s.userId);
    }

    /** Trades a refresh token for a new sign-in; the old tokens stop working. Null for an unknown refresh token. */
    Session refresh(String refreshToken) {
        Session old = byRefreshToken.remove(refreshToken);
        if (old == null) return null;
        byAccessToken.remove(old.accessToken);
        JsonObject user = user(old.userId);
        return user == null ? null : issue(user, tokenLifetimeSeconds(), old.signedInAtMillis);
    }

    /**
     * Whether the sign-in of this access token has been ended by the user's employer: a user with "_sessionSeconds" is
     * signed out that many seconds after signing in.
     */
    boolean sessionEnded(String accessToken) {
        Session s = byAccessToken.get(accessToken);
        JsonObject user = s == null ? null : user(s.userId);
        return user != null && user.has("_sessionSeconds")
                && System.currentTimeMillis() >= s.signedInAtMillis + user.get("_sessionSeconds").getAsLong() * 1000;
    }

    /** Appends an entry to the named record list (usage reports and the like). */
    void record(String list, JsonObject entry) {
        if (!root.has(list)) root.add(list, new JsonArray());
        root.getAsJsonArray(list).add(entry);
    }
}
