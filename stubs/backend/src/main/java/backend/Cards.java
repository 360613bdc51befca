/*
 * Stand-in for the app's backend, which can't be had here: the calls of a card's detail, its actions, bookmarks and dismissal, and opening a card by id.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Instant;
import java.util.Map;

final class Cards {
    private Cards() {
    }

    static void register(Backend b) {
        // CardRepository.fetchCardJson: GET cards/card/<id>/
        b.signedIn("GET", "/api/v2/cards/card/{id}", Cards::card);
        // (the definition fetch, POST app/card/<definition id>/<language>, is the Hub's)
        // ActionsDelegate.postAppMessage: POST execute/method (MicroAppRequest)
        b.signedIn("POST", "/api/v2/execute/method", Cards::executeMethod);
        // ActionsDelegate.executeShareAction: POST badging/clientmetric {CardId, Action}
        b.signedIn("POST", "/api/v2/badging/clientmetric", Cards::clientMetric);
        // RouteNavigation.trackOneLink: GET https://<server>/track/<trackid>
        b.open("GET", "/track/{trackid}", Cards::track);
        // Pictures and pages the seeded cards and users point at ({server}/media/<name>)
        b.open("GET", "/media/{name}", Cards::media);
    }

    /** The seeded card with this id in the user's tenant, or null. */
    static JsonObject cardOf(Call call, String id) {
        JsonObject card = call.data.find("cards", "Id", id);
        if (card == null) return null;
        String tenant = Data.string(card, "_tenant");
        return tenant == null || tenant.equals(Data.string(call.user(), "tenant")) ? card : null;
    }

    /** The object as the app gets it: without the server's own keys (those starting with "_"). */
    static JsonObject served(JsonObject o) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (!e.getKey().startsWith("_")) out.add(e.getKey(), e.getValue().deepCopy());
        }
        return out;
    }

    private static void card(Call call) throws IOException {
        JsonObject card = cardOf(call, call.param("id"));
        if (card == null || (card.has("State") && card.get("State").getAsInt() == 3)) {
            call.status(404);
            return;
        }
        JsonObject out = served(card);
        long me = call.user().get("oneUserId").getAsLong();
        // Bookmarks are per user (the Hub's "_favoriteOf")
        if (card.has("_favoriteOf")) out.addProperty("IsFavorite", card.getAsJsonArray("_favoriteOf").contains(new JsonPrimitive(me)));
        addSocial(call.data, card, out, me);
        call.json(200, out);
    }

    /** A poll card's state for this user, from its votes ("_votes": user id → the place's Value): their choice and the tally. */
    private static void addPoll(JsonObject card, JsonObject data, long me) {
        JsonElement mine = card.getAsJsonObject("_votes").get(String.valueOf(me));
        for (JsonElement place : data.getAsJsonArray("places")) {
            JsonObject p = place.getAsJsonObject();
            p.addProperty("Selected", mine != null && mine.getAsString().equals(Data.string(p, "Value")));
        }
        data.addProperty("hasVote", mine != null);
        data.addProperty("results", pollResults(card));
    }

    /** "Thai Garden 1 · Pizza Roma 1 · Salad Bar 0": the votes per place, in the card's order. */
    private static String pollResults(JsonObject card) {
        StringBuilder out = new StringBuilder();
        for (JsonElement place : card.getAsJsonObject("Data").getAsJsonArray("places")) {
            String value = Data.string(place.getAsJsonObject(), "Value");
            long votes = card.getAsJsonObject("_votes").entrySet().stream().filter(v -> v.getValue().getAsString().equals(value)).count();
            out.append(out.length() == 0 ? "" : " · ").append(Data.string(place.getAsJsonObject(), "ChoiceLabel")).append(' ').append(votes);
        }
        return out.toString();
    }

    /**
     * The card's state for this user: the social field's (its "SocialMetadata", for a card whose definition has a social
     * field or that holds likes or comments), from the card's likes and comments (see Social); a poll's, from its votes.
     */
    static void addSocial(Data data, JsonObject card, JsonObject out, long me) {
        JsonObject definition = data.find("cardDefinitions", "Id", Data.string(card, "AppId"));
        boolean socialField = definition != null && definition.toString().contains("\"Type\":\"Social\"");
        if ((socialField || card.has("_likes") || card.has("_comments")) && out.has("Data")) {
            out.getAsJsonObject("Data").add("SocialMetadata", Social.metadata(card, me));
        }
        if (card.has("_votes") && out.has("Data")) addPoll(card, out.getAsJsonObject("Data"), me);
    }

    /**
     * The card methods that the seeded definitions invoke, by MethodName (<view model>_<action>). Answers the method's
     * parameters by name, in the order the request's action lists them, or an "Error" node the app shows.
     */
    private static void executeMethod(Call call) throws IOException {
        JsonObject request = call.jsonBody();
        if (request == null || !request.has("MethodName")) {
            call.status(400);
            return;
        }
        JsonObject params = request.get("MethodParams") != null && request.get("MethodParams").isJsonObject()
                ? request.getAsJsonObject("MethodParams") : new JsonObject();
        // A card method whose system can't be reached ("cardServices"): the connection ends without an answer
        JsonObject service = call.data.find("cardServices", "method", Data.string(request, "MethodName"));
        if (service != null && !service.get("reachable").getAsBoolean()) return;
        JsonObject answer = new JsonObject();
        switch (Data.string(request, "MethodName")) {
            case "PlaceModel_Vote": {
                JsonObject card = request.has("CardId") ? cardOf(call, request.get("CardId").getAsString()) : null;
                if (card == null || !params.has("places") || !params.get("places").isJsonArray()) {
                    call.status(400);
                    return;
                }
                for (JsonElement place : params.getAsJsonArray("places")) {
                    JsonObject p = place.getAsJsonObject();
                    if (p.has("Selected") && p.get("Selected").getAsBoolean()) {
                        card.getAsJsonObject("_votes").addProperty(call.user().get("oneUserId").getAsString(), Data.string(p, "Value"));
                    }
                }
                JsonObject out = new JsonObject();
                out.addProperty("results", pollResults(card));
                answer.add("MethodParams", out);
                break;
            }
            case "AnnouncementModel_SendFeedback": {
                String feedback = Data.string(params, "feedback");
                if (feedback == null || feedback.isBlank()) {
                    JsonObject error = new JsonObject();
                    error.addProperty("Message", "Please write your feedback before you send it.");
                    error.addProperty("StatusCode", 400);
                    answer.add("Error", error);
                    break;
                }
                JsonObject record = new JsonObject();
                record.addProperty("cardId", request.has("CardId") ? request.get("CardId").getAsLong() : -1);
                record.addProperty("oneUserId", call.user().get("oneUserId").getAsLong());
                record.addProperty("feedback", feedback.trim());
                record.addProperty("at", Instant.now().toString());
                call.data.record("cardFeedback", record);
                JsonObject out = new JsonObject();
                out.addProperty("feedback", "");
                out.addProperty("reply", "Thank you, " + Data.string(call.user(), "firstName") + ". We received: " + feedback.trim());
                answer.add("MethodParams", out);
                break;
            }
            default:
                // not a card's method: a micro-app's, by the same call
                MicroApps.executeMethod(call);
                return;
        }
        call.json(200, answer);
    }

    private static void clientMetric(Call call) throws IOException {
        JsonObject body = call.jsonBody();
        if (body == null) {
            call.status(400);
            return;
        }
        body.addProperty("oneUserId", call.user().get("oneUserId").getAsLong());
        body.addProperty("at", Instant.now().toString());
        call.data.record("clientMetrics", body);
        call.status(204);
    }

    private static void track(Call call) throws IOException {
        JsonObject click = new JsonObject();
        click.addProperty("trackId", call.param("trackid"));
        click.addProperty("at", Instant.now().toString());
        call.data.record("linkTracks", click);
        call.status(204);
    }

    /** A picture (a plain coloured square) for a .png name, else a small page titled with the name. */
    private static void media(Call call) throws IOException {
        String name = call.param("name");
        if (name.endsWith(".png")) {
            call.bytes(200, "image/png", picture(name, 64, 64));
        } else {
            call.html(200, "<html><head><title>" + name + "</title></head><body><h1>" + name + "</h1></body></html>");
        }
    }

    /** A PNG of the given size in one colour taken from {@code name}. */
    static byte[] picture(String name, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(name.hashCode() & 0xffffff));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
