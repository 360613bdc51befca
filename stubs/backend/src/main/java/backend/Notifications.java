/*
 * Stand-in for the app's backend, which can't be had here: the calls of search, the notification centre and push settings.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class Notifications {
    private Notifications() {
    }

    static void register(Backend b) {
        // NotificationCenterServiceImpl: GET notificationcenter/messages
        b.signedIn("GET", "/api/v2/notificationcenter/messages", Notifications::messages);
        // Search: ChannelRepository GET channels; CardRepository GET and StartSearchCoroutine POST "/cards/search/?q=&count=&skip="
        // (the leading slash of that relative path doubles the one after the API version, as the app sends it)
        b.signedIn("GET", "/api/v2/channels", Notifications::channels);
        b.signedIn("GET", "/api/v2//cards/search", Notifications::searchCards);
        b.signedIn("POST", "/api/v2//cards/search", Notifications::searchCards);
        // PushNotificationSettingsImpl: POST profile/subscribed/2; DELETE profile/subscribe/<source>/2 with true or false
        b.signedIn("POST", "/api/v2/profile/subscribed/2", Notifications::pushSettings);
        b.signedIn("DELETE", "/api/v2/profile/subscribe/{source}/2", Notifications::setPushSetting);
        // PushNotificationUtils (OLD): DELETE SubscribeToPush, RefreshToken, UnSubscribeFromPush with {token, deviceType, deviceId, brand}
        b.signedIn("DELETE", "/2013-01/SubscribeToPush", call -> pushDevice(call, true));
        b.signedIn("DELETE", "/2013-01/RefreshToken", call -> pushDevice(call, true));
        b.signedIn("DELETE", "/2013-01/UnSubscribeFromPush", call -> pushDevice(call, false));
    }

    /** The signed-in user's notification-centre items, newest first, in the shape NotificationCenterResponse reads. */
    private static void messages(Call call) throws IOException {
        long started = System.nanoTime();
        long me = call.user().get("oneUserId").getAsLong();
        List<JsonObject> mine = call.data.list("notificationCentre").stream()
                .filter(n -> n.get("oneUserId").getAsLong() == me)
                .sorted(Comparator.comparing((JsonObject n) -> n.get("date").getAsString()).reversed())
                .collect(Collectors.toList());
        JsonArray list = new JsonArray();
        long syncToken = 0;
        for (JsonObject n : mine) {
            JsonObject m = new JsonObject();
            m.addProperty("Id", n.get("id").getAsLong());
            m.addProperty("Date", n.get("date").getAsString());
            m.addProperty("Title", Data.string(n, "title"));
            m.addProperty("Description", Data.string(n, "description"));
            if (n.has("cardId")) m.addProperty("CardId", n.get("cardId").getAsLong());
            if (n.has("chatChannelId")) m.addProperty("ChatChannelId", n.get("chatChannelId").getAsLong());
            if (n.has("chatMessageId")) m.addProperty("ChatMessageId", n.get("chatMessageId").getAsLong());
            list.add(m);
            syncToken = Math.max(syncToken, n.get("id").getAsLong());
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("ElapsedMilliseconds", (System.nanoTime() - started) / 1_000_000);
        answer.addProperty("SyncToken", Long.toString(syncToken));
        answer.addProperty("StartIndex", 0);
        answer.addProperty("Count", list.size());
        answer.add("List", list);
        call.json(200, answer);
    }

    /** The tenant's channels, each with whether the signed-in user follows it. */
    private static void channels(Call call) throws IOException {
        JsonObject user = call.user();
        JsonArray list = new JsonArray();
        for (JsonObject channel : call.data.list("channels")) {
            if (Data.string(channel, "tenant").equals(Data.string(user, "tenant"))) list.add(Profiles.channelJson(channel, user));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Count", list.size());
        answer.add("List", list);
        call.json(200, answer);
    }

    /** Whether any text of the card (title, body, fields at any depth) contains the words of the query. */
    private static boolean mentions(JsonElement e, String word) {
        if (e.isJsonPrimitive()) return e.getAsJsonPrimitive().isString() && e.getAsString().toLowerCase().contains(word);
        if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) if (mentions(c, word)) return true;
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) {
                if (!c.getKey().toLowerCase().endsWith("url") && mentions(c.getValue(), word)) return true;
            }
        }
        return false;
    }

    /** A card as the app sees it: without the server-only keys (those starting with "_"). */
    private static JsonObject shown(JsonObject card, long me) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> e : card.entrySet()) {
            if (!e.getKey().startsWith("_")) copy.add(e.getKey(), e.getValue().deepCopy());
        }
        copy.addProperty("IsFavorite", card.has("_favoriteOf") && card.getAsJsonArray("_favoriteOf").contains(new JsonPrimitive(me)));
        return copy;
    }

    /** The user's cards (their tenant's, not dismissed) whose text holds every word of q, newest first, paged by skip and count. */
    private static void searchCards(Call call) throws IOException {
        JsonObject user = call.user();
        long me = user.get("oneUserId").getAsLong();
        String q = call.query("q") == null ? "" : call.query("q").trim().toLowerCase();
        int skip = call.query("skip") == null ? 0 : Integer.parseInt(call.query("skip"));
        int count = call.query("count") == null ? 25 : Integer.parseInt(call.query("count"));
        List<JsonObject> found = new ArrayList<>();
        if (!q.isEmpty()) {
            for (JsonObject card : call.data.list("cards")) {
                String tenant = Data.string(card, "_tenant");
                if (tenant != null && !tenant.equals(Data.string(user, "tenant"))) continue;
                if (card.has("_dismissedBy") && card.getAsJsonArray("_dismissedBy").contains(new JsonPrimitive(me))) continue;
                JsonObject shown = shown(card, me);
                boolean all = true;
                for (String word : q.split("\\s+")) all &= mentions(shown, word);
                if (all) found.add(shown);
            }
        }
        found.sort(Comparator.comparing((JsonObject c) -> Data.string(c, "CardDate")).reversed());
        JsonArray list = new JsonArray();
        for (int i = skip; i < found.size() && list.size() < count; i++) list.add(found.get(i));
        JsonObject answer = new JsonObject();
        answer.addProperty("TotalResults", found.size());
        answer.addProperty("StartIndex", skip);
        answer.addProperty("Count", list.size());
        answer.add("List", list);
        call.json(200, answer);
    }

    /** CommentSource of the app, by ordinal: the alert types a user can switch. */
    private static final String[] SOURCES = {"Default", "CommentOnMyCard", "CommentAfterMyComment", "ChatMessage", "Mention"};

    /** The user's entry in pushSubscriptions, made on first use with the tenant's defaults (all on). */
    private static JsonObject subscription(Call call) {
        long me = call.user().get("oneUserId").getAsLong();
        for (JsonObject s : call.data.list("pushSubscriptions")) {
            if (s.get("oneUserId").getAsLong() == me) return s;
        }
        JsonObject s = new JsonObject();
        s.addProperty("oneUserId", me);
        s.add("alerts", new JsonObject());
        s.add("devices", new JsonArray());
        call.data.record("pushSubscriptions", s);
        return s;
    }

    private static void pushSettings(Call call) throws IOException {
        JsonObject alerts = subscription(call).getAsJsonObject("alerts");
        JsonObject answer = new JsonObject();
        for (int i = 1; i < SOURCES.length; i++) {
            answer.addProperty(SOURCES[i], !alerts.has(SOURCES[i]) || alerts.get(SOURCES[i]).getAsBoolean());
        }
        call.json(200, answer);
    }

    private static void setPushSetting(Call call) throws IOException {
        int source;
        try {
            source = Integer.parseInt(call.param("source"));
        } catch (NumberFormatException e) {
            source = -1;
        }
        String body = call.body().trim();
        if (source < 1 || source >= SOURCES.length || !(body.equals("true") || body.equals("false"))) {
            call.status(400);
            return;
        }
        subscription(call).getAsJsonObject("alerts").addProperty(SOURCES[source], Boolean.parseBoolean(body));
        call.status(204);
    }

    /** Registers (or drops) the device's push token for the user; answers true as the app expects. */
    private static void pushDevice(Call call, boolean subscribe) throws IOException {
        JsonObject body = call.jsonBody();
        String deviceId = Data.string(body, "deviceId");
        if (body == null || deviceId == null) {
            call.status(400);
            return;
        }
        JsonArray devices = subscription(call).getAsJsonArray("devices");
        for (int i = devices.size() - 1; i >= 0; i--) {
            if (deviceId.equals(Data.string(devices.get(i).getAsJsonObject(), "deviceId"))) devices.remove(i);
        }
        if (subscribe) {
            JsonObject device = new JsonObject();
            device.addProperty("deviceId", deviceId);
            device.addProperty("token", Data.string(body, "token"));
            device.addProperty("deviceType", Data.string(body, "deviceType"));
            device.addProperty("brand", Data.string(body, "brand"));
            devices.add(device);
        }
        call.text(200, "true");
    }
}
