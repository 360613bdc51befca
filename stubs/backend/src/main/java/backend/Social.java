/*
 * Stand-in for the app's backend, which can't be had here: the calls of likes and comments on cards. A card's likes
 * (user ids) and comments live in the seed card's own keys "_likes" and "_comments" (each comment with its "_likes"
 * and "_replies"). The translate calls are no translation service: they answer with the stored text marked with the
 * asked language ("[de] text"), computed from that text.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers signed-in handlers that read and change the seed cards held by call.data: a card found
 * through Cards.cardOf keeps its likers' user ids in "_likes" and its comments in "_comments", and
 * each comment keeps its own "_likes" and "_replies". The comment calls go through findComment,
 * which searches only cards that Cards.cardOf also returns and gives back the card, the list
 * holding the entry and the entry itself, so that delete can remove the entry from its own list.
 * New comments and replies get their id from nextId, one above the highest id on any card. Likes
 * are toggled by user id and never added twice. Paged calls count pages from 1 and cut the list by
 * start index and count.
 */
final class Social {
    private Social() {
    }

    static void register(Backend b) {
        // SocialRepository (ApiVersion.NEW: /api/)
        b.signedIn("POST", "/api/corpComm/like/{id}", call -> likeCard(call, true));
        b.signedIn("POST", "/api/corpComm/unlike/{id}", call -> likeCard(call, false));
        b.signedIn("GET", "/api/corpComm/GetLikesPaged/{id}/{page}/{count}", Social::cardLikes);
        b.signedIn("GET", "/api/corpComm/GetComments/{id}", Social::comments);
        b.signedIn("GET", "/api/corpComm/GetReplies/{id}", Social::replies);
        b.signedIn("POST", "/api/corpComm/comment/{id}", Social::comment);
        b.signedIn("POST", "/api/corpComm/comment/reply/{id}", Social::reply);
        b.signedIn("POST", "/api/corpComm/comment/delete/{id}", Social::delete);
        b.signedIn("POST", "/api/corpComm/like/comment/{id}", call -> likeComment(call, true));
        b.signedIn("POST", "/api/corpComm/unlike/comment/{id}", call -> likeComment(call, false));
        b.signedIn("GET", "/api/corpComm/GetLikes/comment/{id}", Social::commentLikes);
        b.signedIn("GET", "/api/corpComm/TranslateComments/{page}/{count}/{id}/{language}", Social::translateComments);
        b.signedIn("GET", "/api/corpComm/TranslateReplies/{page}/{count}/{id}/{language}/{comment}", Social::translateReplies);
    }

    static JsonArray list(JsonObject o, String key) {
        if (!o.has(key)) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    static long me(Call call) {
        return call.user().get("oneUserId").getAsLong();
    }

    /** What the card's detail reads as its "SocialMetadata" for this user. */
    static JsonObject metadata(JsonObject card, long userId) {
        JsonObject m = new JsonObject();
        m.addProperty("CardId", card.get("Id").getAsString());
        m.addProperty("LikesCount", list(card, "_likes").size());
        m.addProperty("LikedByUser", list(card, "_likes").contains(new JsonPrimitive(userId)));
        m.addProperty("CommentsCount", list(card, "_comments").size());
        return m;
    }

    private static boolean toggle(JsonArray likes, long userId, boolean like) {
        JsonPrimitive id = new JsonPrimitive(userId);
        if (like && !likes.contains(id)) likes.add(id);
        if (!like) likes.remove(id);
        return true;
    }

    private static void likeCard(Call call, boolean like) throws IOException {
        JsonObject card = Cards.cardOf(call, call.param("id"));
        if (card == null) {
            call.status(404);
            return;
        }
        toggle(list(card, "_likes"), me(call), like);
        call.status(204);
    }

    /** A liker or author as the app's SocialUser reads it. */
    private static void addUser(Call call, JsonObject out, long userId) {
        JsonObject user = call.data.user(userId);
        out.addProperty("OneUserId", userId);
        out.addProperty("UserName", user == null ? null
                : (Data.string(user, "firstName") + " " + Data.string(user, "lastName")).trim());
        out.addProperty("UserPicUrl", user == null ? null : Data.string(user, "imageUrl"));
    }

    private static JsonObject likes(Call call, JsonArray ids, long messageId, int from, int count) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, from); i < ids.size() && out.size() < count; i++) {
            JsonObject like = new JsonObject();
            like.addProperty("MessageId", messageId);
            addUser(call, like, ids.get(i).getAsLong());
            out.add(like);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Count", ids.size());
        answer.add("Likes", out);
        return answer;
    }

    /** Page numbers start at 1. */
    private static void cardLikes(Call call) throws IOException {
        JsonObject card = Cards.cardOf(call, call.param("id"));
        if (card == null) {
            call.status(404);
            return;
        }
        int page = Integer.parseInt(call.param("page"));
        int count = Integer.parseInt(call.param("count"));
        call.json(200, likes(call, list(card, "_likes"), card.get("Id").getAsLong(), (page - 1) * count, count));
    }

    private static JsonObject served(Call call, JsonObject comment) {
        JsonObject out = new JsonObject();
        out.addProperty("Id", comment.get("Id").getAsLong());
        addUser(call, out, comment.get("OneUserId").getAsLong());
        out.addProperty("Comment", Data.string(comment, "Comment"));
        out.addProperty("LanguageCode", Data.string(comment, "LanguageCode"));
        out.addProperty("HasLiked", list(comment, "_likes").contains(new JsonPrimitive(me(call))));
        out.addProperty("LikeCount", list(comment, "_likes").size());
        out.addProperty("ReplyCount", list(comment, "_replies").size());
        out.addProperty("Timestamp", Data.string(comment, "Timestamp"));
        return out;
    }

    private static JsonArray served(Call call, JsonArray comments) {
        JsonArray out = new JsonArray();
        for (JsonElement e : comments) out.add(served(call, e.getAsJsonObject()));
        return out;
    }

    private static void comments(Call call) throws IOException {
        JsonObject card = Cards.cardOf(call, call.param("id"));
        if (card == null) {
            call.status(404);
            return;
        }
        call.json(200, served(call, list(card, "_comments")));
    }

    /** A comment or reply by id, with the list that holds it and its card: [card, list, comment]. */
    private static Object[] findComment(Call call, String id) {
        for (JsonObject card : call.data.list("cards")) {
            if (Cards.cardOf(call, card.get("Id").getAsString()) == null) continue;
            JsonArray comments = list(card, "_comments");
            for (JsonElement e : comments) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("Id").getAsString().equals(id)) return new Object[] {card, comments, c};
                for (JsonElement r : list(c, "_replies")) {
                    if (r.getAsJsonObject().get("Id").getAsString().equals(id)) return new Object[] {card, list(c, "_replies"), r.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    private static void replies(Call call) throws IOException {
        Object[] found = findComment(call, call.param("id"));
        if (found == null) {
            call.status(404);
            return;
        }
        call.json(200, served(call, list((JsonObject) found[2], "_replies")));
    }

    /** The next free comment id: one above the highest in any card. */
    private static long nextId(Call call) {
        long max = 3500;
        for (JsonObject card : call.data.list("cards")) {
            for (JsonElement e : list(card, "_comments")) {
                max = Math.max(max, e.getAsJsonObject().get("Id").getAsLong());
                for (JsonElement r : list(e.getAsJsonObject(), "_replies")) max = Math.max(max, r.getAsJsonObject().get("Id").getAsLong());
            }
        }
        return max + 1;
    }

    /** The body is the comment as a JSON string; an empty one is refused. Answers the new comment's id. */
    private static void add(Call call, JsonArray to) throws IOException {
        String text;
        try {
            JsonElement body = JsonParser.parseString(call.body());
            text = body.isJsonPrimitive() ? body.getAsString() : null;
        } catch (RuntimeException e) {
            text = null;
        }
        if (text == null || text.isBlank()) {
            call.status(400);
            return;
        }
        JsonObject comment = new JsonObject();
        long id = nextId(call);
        comment.addProperty("Id", id);
        comment.addProperty("OneUserId", me(call));
        comment.addProperty("Comment", text);
        comment.addProperty("LanguageCode", Data.string(call.user(), "languageCode"));
        comment.addProperty("Timestamp", Instant.now().toString());
        to.add(comment);
        call.json(200, new JsonPrimitive(id));
    }

    private static void comment(Call call) throws IOException {
        JsonObject card = Cards.cardOf(call, call.param("id"));
        if (card == null || (card.has("_commentsClosed") && card.get("_commentsClosed").getAsBoolean())) { // its publisher closed its comments
            call.status(404);
            return;
        }
        add(call, list(card, "_comments"));
    }

    private static void reply(Call call) throws IOException {
        Object[] found = findComment(call, call.param("id"));
        if (found == null) {
            call.status(404);
            return;
        }
        add(call, list((JsonObject) found[2], "_replies"));
    }

    /** Only the author deletes a comment (with its replies). */
    private static void delete(Call call) throws IOException {
        Object[] found = findComment(call, call.param("id"));
        if (found == null) {
            call.status(404);
            return;
        }
        JsonObject comment = (JsonObject) found[2];
        if (comment.get("OneUserId").getAsLong() != me(call)) {
            call.status(403);
            return;
        }
        ((JsonArray) found[1]).remove(comment);
        call.status(204);
    }

    private static void likeComment(Call call, boolean like) throws IOException {
        Object[] found = findComment(call, call.param("id"));
        if (found == null) {
            call.status(404);
            return;
        }
        toggle(list((JsonObject) found[2], "_likes"), me(call), like);
        call.status(204);
    }

    private static void commentLikes(Call call) throws IOException {
        Object[] found = findComment(call, call.param("id"));
        if (found == null) {
            call.status(404);
            return;
        }
        JsonObject comment = (JsonObject) found[2];
        call.json(200, likes(call, list(comment, "_likes"), comment.get("Id").getAsLong(), 0, Integer.MAX_VALUE));
    }

    /** The comments' texts in the asked language: here the stored text marked with that language. */
    private static JsonArray translated(JsonArray comments, String language, int page, int count) {
        List<JsonElement> all = new ArrayList<>();
        comments.forEach(all::add);
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * count); i < all.size() && out.size() < count; i++) {
            JsonObject c = all.get(i).getAsJsonObject();
            String text = Data.string(c, "Comment");
            JsonObject t = new JsonObject();
            t.addProperty("Id", c.get("Id").getAsLong());
            t.addProperty("Comment", language.equalsIgnoreCase(Data.string(c, "LanguageCode")) ? text : "[" + language + "] " + text);
            out.add(t);
        }
        return out;
    }

    private static void translateComments(Call call) throws IOException {
        JsonObject card = Cards.cardOf(call, call.param("id"));
        if (card == null) {
            call.status(404);
            return;
        }
        call.json(200, translated(list(card, "_comments"), call.param("language"),
                Integer.parseInt(call.param("page")), Integer.parseInt(call.param("count"))));
    }

    private static void translateReplies(Call call) throws IOException {
        Object[] found = findComment(call, call.param("comment"));
        if (found == null) {
            call.status(404);
            return;
        }
        call.json(200, translated(list((JsonObject) found[2], "_replies"), call.param("language"),
                Integer.parseInt(call.param("page")), Integer.parseInt(call.param("count"))));
    }
}
