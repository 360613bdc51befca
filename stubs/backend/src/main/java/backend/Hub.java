/*
 * Stand-in for the app's backend, which can't be had here: the calls of the main screen, the Hub and tasks (cards and their definitions, card sync, badges).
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

/**
 * Cards live in the seed's "cards" list, each in the shape the app parses (Card2.create), plus server-only keys:
 * "_tenant" (whose users get it; without it, every user), "_feedType" ("cheer" for cheers), "_favoriteOf" and "_dismissedBy" (user ids).
 * Card definitions live in "cardDefinitions", in the shape CardDefinition.create parses.
 */
final class Hub {
    private Hub() {
    }

    static void register(Backend b) {
        // StreamDataService: GET app/cards?language=&count= (the card definitions)
        b.signedIn("GET", "/api/v2/app/cards", Hub::definitions);
        // CardRepository.loadCardDefinition for a card whose definition is not loaded yet: POST app/card/<id>/<language>
        b.signedIn("POST", "/api/v2/app/card/{id}/{language}", Hub::definition);
        // StreamDataService, CardRepository feeds: GET cards/sync/?language=&count=[&filter=tasks|fav|user:<id>|channel:<id>|feedtype:mycheers]
        b.signedIn("GET", "/api/v2/cards/sync", Hub::sync);
        // CardRepository.toggleCardBookmarked: POST / DELETE cards/favorites with the card id as body
        b.signedIn("POST", "/api/v2/cards/favorites", call -> favorite(call, true));
        b.signedIn("DELETE", "/api/v2/cards/favorites", call -> favorite(call, false));
        // DismissCardCoroutine: DELETE cards/dismiss/<id>
        b.signedIn("DELETE", "/api/v2/cards/dismiss/{id}", Hub::dismiss);
    }

    private static void definitions(Call call) throws IOException {
        JsonArray out = new JsonArray();
        for (JsonObject d : call.data.list("cardDefinitions")) out.add(visible(d));
        call.json(200, out);
    }

    private static void definition(Call call) throws IOException {
        JsonObject d = call.data.find("cardDefinitions", "Id", call.param("id"));
        if (d == null) {
            call.status(404);
            return;
        }
        call.json(200, visible(d));
    }

    /** The user's cards of one feed, newest first, at most count of them; "Count" is how many the feed holds. */
    private static void sync(Call call) throws IOException {
        JsonObject user = call.user();
        long me = user.get("oneUserId").getAsLong();
        String filter = call.query("filter");
        List<JsonObject> feed = new ArrayList<>();
        for (JsonObject card : call.data.list("cards")) {
            if (!forTenant(card, user) || has(card, "_dismissedBy", me)) continue;
            if (inFeed(call.data, card, filter, me)) feed.add(card);
        }
        feed.sort(Comparator.comparing((JsonObject c) -> Data.string(c, "CardDate")).reversed());
        int count = parseInt(call.query("count"), 50);
        JsonArray list = new JsonArray();
        for (JsonObject card : feed.subList(0, Math.min(count, feed.size()))) {
            JsonObject shown = visible(card);
            shown.addProperty("IsFavorite", has(card, "_favoriteOf", me));
            Cards.addSocial(call.data, card, shown, me);
            list.add(shown);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Count", feed.size());
        answer.add("List", list);
        call.json(200, answer);
    }

    private static boolean inFeed(Data data, JsonObject card, String filter, long me) {
        if (filter == null || filter.isEmpty()) return true;
        if (filter.equals("tasks")) {
            JsonObject definition = data.find("cardDefinitions", "Id", Data.string(card, "AppId"));
            return definition != null && definition.has("CardType") && definition.get("CardType").getAsInt() == 0
                    && (!card.has("State") || card.get("State").getAsInt() == 0);
        }
        if (filter.equals("fav")) return has(card, "_favoriteOf", me);
        if (filter.equals("feedtype:mycheers")) return "cheer".equals(Data.string(card, "_feedType")) && actor(card) == me;
        if (filter.startsWith("user:")) {
            int user = parseInt(filter.substring(5), -2);
            // A cheer card shows in the feed of its sender and of the one cheered (Profiles.cheerCard)
            return actor(card) == user || card.has("_cheered") && card.get("_cheered").getAsLong() == user;
        }
        if (filter.startsWith("channel:")) {
            JsonObject channel = card.has("Channel") && card.get("Channel").isJsonObject() ? card.getAsJsonObject("Channel") : null;
            return channel != null && channel.get("Id").getAsLong() == parseInt(filter.substring(8), -2);
        }
        return false;
    }

    /** Bookmarks the card named by the body (its id) for the user, or takes the bookmark away. */
    private static void favorite(Call call, boolean on) throws IOException {
        JsonObject card = card(call, call.body().trim());
        if (card == null) {
            call.status(404);
            return;
        }
        mark(card, "_favoriteOf", call.user().get("oneUserId").getAsLong(), on);
        call.status(204);
    }

    /** The card no longer shows in the user's feeds. */
    private static void dismiss(Call call) throws IOException {
        JsonObject card = card(call, call.param("id"));
        if (card == null) {
            call.status(404);
            return;
        }
        mark(card, "_dismissedBy", call.user().get("oneUserId").getAsLong(), true);
        call.status(204);
    }

    private static JsonObject card(Call call, String id) {
        JsonObject card = call.data.find("cards", "Id", id);
        return card != null && forTenant(card, call.user()) ? card : null;
    }

    /** A card without "_tenant" goes to every tenant's users. */
    private static boolean forTenant(JsonObject card, JsonObject user) {
        String tenant = Data.string(card, "_tenant");
        return tenant == null || tenant.equals(Data.string(user, "tenant"));
    }

    private static void mark(JsonObject card, String key, long userId, boolean on) {
        if (!card.has(key)) card.add(key, new JsonArray());
        JsonArray ids = card.getAsJsonArray(key);
        ids.remove(new JsonPrimitive(userId));
        if (on) ids.add(userId);
    }

    private static boolean has(JsonObject card, String key, long userId) {
        return card.has(key) && card.getAsJsonArray(key).contains(new JsonPrimitive(userId));
    }

    private static long actor(JsonObject card) {
        JsonObject actor = card.has("Actor") && card.get("Actor").isJsonObject() ? card.getAsJsonObject("Actor") : null;
        return actor != null && actor.has("OneUserId") ? actor.get("OneUserId").getAsLong() : -1;
    }

    /** A copy without the server-only keys. */
    private static JsonObject visible(JsonObject o) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (!e.getKey().startsWith("_")) copy.add(e.getKey(), e.getValue().deepCopy());
        }
        return copy;
    }

    private static int parseInt(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
