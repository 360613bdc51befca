/*
 * Stand-in for the app's backend, which can't be had here: the calls of profiles, following channels, editing my profile and cheers.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Instant;
import java.util.Map;

final class Profiles {
    private Profiles() {
    }

    /** Profile field (as the app reads and sends it) → key of the user's seed entry. */
    private static final Map<String, String> FIELDS = Map.ofEntries(
            Map.entry("FirstName", "firstName"), Map.entry("LastName", "lastName"), Map.entry("Email", "email"),
            Map.entry("ContactEmail", "contactEmail"), Map.entry("Title", "title"), Map.entry("Department", "department"),
            Map.entry("Location", "location"), Map.entry("Phone", "phone"), Map.entry("Skills", "skills"),
            Map.entry("Expertise", "expertise"), Map.entry("AboutMe", "aboutMe"), Map.entry("Birthday", "birthday"),
            Map.entry("Anniversary", "anniversary"));

    static void register(Backend b) {
        // ProfileSettingsRepository: GET users/profile/settings?language=; PUT users/profile/me (before users/profile/{id})
        b.signedIn("GET", "/api/users/profile/settings", Profiles::settings);
        b.signedIn("PUT", "/api/users/profile/me", Profiles::saveMe);
        // ProfileRepositoryImpl: GET users/profile/<id> (NEW), channels/<id> (V2), the gateway profile; DELETE channels/<id>/subscribe
        b.signedIn("GET", "/api/users/profile/{id}", Profiles::userProfile);
        b.signedIn("GET", "/api/proxy/limeadegateway/profile", Profiles::gatewayProfile);
        b.signedIn("GET", "/api/v2/channels/{id}", Profiles::channelProfile);
        b.signedIn("DELETE", "/api/v2/channels/{id}/subscribe", Profiles::subscribe);
        // ProfileSettingsRepository.saveImage: POST profile/image, profile/banner (multipart, part "file"); the pictures
        // it stores are served at {server}/pictures/<name>
        b.signedIn("POST", "/api/v2/profile/image", call -> savePicture(call, "imageUrl"));
        b.signedIn("POST", "/api/v2/profile/banner", call -> savePicture(call, "banner"));
        b.open("GET", "/pictures/{name}", Profiles::picture);
        // CheersRepositoryImpl (NEW): GET kudos/term, kudos/channel, kudos/definitions?count=&skip=, v2/profile/mycheers; POST kudos
        b.signedIn("GET", "/api/kudos/term", Profiles::cheerTerm);
        b.signedIn("GET", "/api/kudos/channel", Profiles::cheerChannel);
        b.signedIn("GET", "/api/kudos/definitions", Profiles::cheerDefinitions);
        b.signedIn("GET", "/api/v2/profile/mycheers", Profiles::myCheers);
        b.signedIn("POST", "/api/kudos", Profiles::sendCheer);
    }

    static String displayName(JsonObject user) {
        String first = Data.string(user, "firstName");
        String last = Data.string(user, "lastName");
        return ((first == null ? "" : first) + " " + (last == null ? "" : last)).trim();
    }

    /** A user's profile in the shape UserProfile.fromJson reads. */
    static JsonObject userJson(JsonObject user) {
        JsonObject p = new JsonObject();
        p.addProperty("OneUserId", user.get("oneUserId").getAsLong());
        p.addProperty("DisplayName", displayName(user));
        for (Map.Entry<String, String> f : FIELDS.entrySet()) p.addProperty(f.getKey(), Data.string(user, f.getValue()));
        p.addProperty("Image", Data.string(user, "imageUrl"));
        p.addProperty("Banner", Data.string(user, "banner"));
        p.addProperty("ModifiedDate", Data.string(user, "modifiedDate"));
        p.addProperty("Revision", user.has("revision") ? user.get("revision").getAsString() : "1");
        p.addProperty("EnableChat", !user.has("enableChat") || user.get("enableChat").getAsBoolean());
        p.addProperty("EnableCheers", !user.has("enableCheers") || user.get("enableCheers").getAsBoolean());
        return p;
    }

    private static void userProfile(Call call) throws IOException {
        JsonObject user;
        try {
            user = call.data.user(Long.parseLong(call.param("id")));
        } catch (NumberFormatException e) {
            user = null;
        }
        if (user == null || !Data.string(user, "tenant").equals(Data.string(call.user(), "tenant"))) {
            call.status(404);
            return;
        }
        call.json(200, userJson(user));
    }

    /** The ONE gateway's profile of the signed-in user: {"Data": {"me": {points, employer_domain}}}. */
    private static void gatewayProfile(Call call) throws IOException {
        JsonObject user = call.user();
        JsonObject me = new JsonObject();
        me.addProperty("points", user.has("points") ? user.get("points").getAsString() : null);
        String email = Data.string(user, "email");
        me.addProperty("employer_domain", email != null && email.contains("@") ? email.substring(email.indexOf('@') + 1) : null);
        JsonObject data = new JsonObject();
        data.add("me", me);
        JsonObject answer = new JsonObject();
        answer.add("Data", data);
        call.json(200, answer);
    }

    static JsonObject channel(Call call, String id) {
        JsonObject channel = call.data.find("channels", "id", id);
        return channel != null && Data.string(channel, "tenant").equals(Data.string(call.user(), "tenant")) ? channel : null;
    }

    static boolean subscribed(JsonObject channel, JsonObject user) {
        if (channel.has("mandatory") && channel.get("mandatory").getAsBoolean()) return true;
        return channel.has("subscribers") && channel.getAsJsonArray("subscribers").contains(user.get("oneUserId"));
    }

    /** A channel in the shape ChannelProfile.fromJson reads, with the signed-in user's subscription. */
    static JsonObject channelJson(JsonObject channel, JsonObject user) {
        JsonObject c = new JsonObject();
        c.addProperty("Id", channel.get("id").getAsLong());
        c.addProperty("Name", Data.string(channel, "name"));
        c.addProperty("Description", Data.string(channel, "description"));
        c.addProperty("Image", Data.string(channel, "image"));
        c.addProperty("Banner", Data.string(channel, "banner"));
        c.addProperty("Mandatory", channel.has("mandatory") && channel.get("mandatory").getAsBoolean());
        c.addProperty("Subscribed", subscribed(channel, user));
        return c;
    }

    private static void channelProfile(Call call) throws IOException {
        JsonObject channel = channel(call, call.param("id"));
        if (channel == null) {
            call.status(404);
            return;
        }
        call.json(200, channelJson(channel, call.user()));
    }

    /** The body is true to follow, false to stop following; a mandatory channel can't be left. */
    private static void subscribe(Call call) throws IOException {
        JsonObject channel = channel(call, call.param("id"));
        if (channel == null) {
            call.status(404);
            return;
        }
        String body = call.body().trim();
        if (!body.equals("true") && !body.equals("false")) {
            call.status(400);
            return;
        }
        if (channel.has("mandatory") && channel.get("mandatory").getAsBoolean()) {
            call.status(409);
            return;
        }
        if (!channel.has("subscribers")) channel.add("subscribers", new JsonArray());
        JsonArray subscribers = channel.getAsJsonArray("subscribers");
        JsonElement me = call.user().get("oneUserId");
        subscribers.remove(me);
        if (body.equals("true")) subscribers.add(me);
        call.status(204);
    }

    /** Uploaded profile pictures and banners by name. */
    private static final Map<String, byte[]> PICTURES = new java.util.HashMap<>();

    /** Stores the uploaded JPEG as the user's picture or banner; answers its new address as plain text. */
    private static void savePicture(Call call, String key) throws IOException {
        String contentType = call.header("Content-Type");
        String[] file = contentType == null || !contentType.startsWith("multipart/") ? null
                : Chat.multipart(call.bytes(), contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).get("file");
        if (file == null || file[1].isEmpty()) {
            call.status(400);
            return;
        }
        JsonObject user = call.user();
        String name = user.get("oneUserId").getAsLong() + "-" + key + "-" + (PICTURES.size() + 1) + ".jpg";
        PICTURES.put(name, file[1].getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
        String url = call.backend.url + "/pictures/" + name;
        user.addProperty(key, url);
        user.addProperty("modifiedDate", Instant.now().toString());
        call.text(200, url);
    }

    private static void picture(Call call) throws IOException {
        byte[] bytes = PICTURES.get(call.param("name"));
        if (bytes == null) call.status(404);
        else call.bytes(200, "image/jpeg", bytes);
    }

    /** Which profile fields the tenant shows and lets users edit, labelled in the asked language where it has one. */
    private static void settings(Call call) throws IOException {
        JsonObject settings = call.data.root.getAsJsonObject("profileSettings").deepCopy();
        String language = call.language();
        for (Map.Entry<String, JsonElement> e : settings.entrySet()) {
            JsonObject s = e.getValue().getAsJsonObject();
            if (s.has("Labels")) {
                JsonObject labels = s.remove("Labels").getAsJsonObject();
                s.add("Label", labels.has(language) ? labels.get(language) : labels.get("en"));
            }
        }
        call.json(200, settings);
    }

    /** Saves the editable fields the app sends (it sends every field of the profile it read); others stay. */
    private static void saveMe(Call call) throws IOException {
        JsonObject body = call.jsonBody();
        if (body == null) {
            call.status(400);
            return;
        }
        JsonObject user = call.user();
        JsonObject settings = call.data.root.getAsJsonObject("profileSettings");
        for (Map.Entry<String, String> f : FIELDS.entrySet()) {
            JsonObject setting = settings.getAsJsonObject(f.getKey());
            if (setting == null || !setting.get("Editable").getAsBoolean()) continue;
            JsonElement value = body.get(f.getKey());
            String text = value == null || value.isJsonNull() ? null : value.getAsString();
            if (text == null || text.isBlank()) user.remove(f.getValue());
            else user.addProperty(f.getValue(), text);
        }
        user.addProperty("modifiedDate", Instant.now().toString());
        user.addProperty("revision", (user.has("revision") ? user.get("revision").getAsInt() : 1) + 1);
        call.json(200, userJson(user));
    }

    private static JsonObject cheers(Call call) {
        return call.data.root.getAsJsonObject("cheers");
    }

    /** The tenant's word for a cheer, as plain text. */
    private static void cheerTerm(Call call) throws IOException {
        JsonObject terms = cheers(call).getAsJsonObject("term");
        String language = call.language();
        call.text(200, (terms.has(language) ? terms.get(language) : terms.get("en")).getAsString());
    }

    /** The channel that sent cheers are posted to. */
    private static void cheerChannel(Call call) throws IOException {
        JsonObject channel = channel(call, cheers(call).get("channelId").getAsString());
        JsonObject answer = new JsonObject();
        answer.addProperty("HasChannel", channel != null);
        answer.addProperty("ChannelId", channel == null ? null : channel.get("id").getAsInt());
        answer.addProperty("ChannelName", Data.string(channel, "name"));
        call.json(200, answer);
    }

    private static JsonObject definition(Call call, long id) {
        for (JsonElement e : cheers(call).getAsJsonArray("definitions")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private static void cheerDefinitions(Call call) throws IOException {
        int skip = call.query("skip") == null ? 0 : Integer.parseInt(call.query("skip"));
        int count = call.query("count") == null ? 100 : Integer.parseInt(call.query("count"));
        JsonArray all = cheers(call).getAsJsonArray("definitions");
        JsonArray list = new JsonArray();
        for (int i = skip; i < all.size() && list.size() < count; i++) {
            JsonObject d = all.get(i).getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("Id", d.get("id").getAsInt());
            o.addProperty("Name", Data.string(d, "name"));
            o.addProperty("Description", Data.string(d, "description"));
            o.addProperty("ImageUrl", Data.string(d, "imageUrl"));
            o.addProperty("LanguageCode", "en");
            o.addProperty("Localizations", (String) null);
            list.add(o);
        }
        JsonArray locales = new JsonArray();
        locales.add("en");
        JsonObject answer = new JsonObject();
        answer.addProperty("SelectedLocale", "en");
        answer.add("Locales", locales);
        answer.addProperty("TotalResults", all.size());
        answer.addProperty("StartIndex", skip);
        answer.addProperty("Count", list.size());
        answer.add("List", list);
        call.json(200, answer);
    }

    /** The cheers the signed-in user sent, newest first, as SentCheer reads them. */
    private static void myCheers(Call call) throws IOException {
        long me = call.user().get("oneUserId").getAsLong();
        JsonArray answer = new JsonArray();
        java.util.List<JsonObject> sent = call.data.list("sentCheers");
        for (int i = sent.size() - 1; i >= 0; i--) {
            JsonObject c = sent.get(i);
            if (c.get("from").getAsLong() != me) continue;
            JsonObject d = definition(call, c.get("template").getAsLong());
            JsonObject to = call.data.user(c.get("to").getAsLong());
            JsonObject o = new JsonObject();
            o.addProperty("title", Data.string(d, "name"));
            o.addProperty("image", Data.string(d, "imageUrl"));
            o.addProperty("message", Data.string(c, "message"));
            o.addProperty("date", Data.string(c, "date"));
            o.addProperty("sender", to == null ? null : displayName(to));
            answer.add(o);
        }
        call.json(200, answer);
    }

    /** {OneUserId, KudoTemplate, Locale, Message}: records the cheer from the signed-in user. */
    private static void sendCheer(Call call) throws IOException {
        JsonObject body = call.jsonBody();
        JsonObject me = call.user();
        if (body == null || !body.has("OneUserId") || body.get("OneUserId").isJsonNull()
                || !body.has("KudoTemplate") || body.get("KudoTemplate").isJsonNull()) {
            call.status(400);
            return;
        }
        JsonObject to = call.data.user(body.get("OneUserId").getAsLong());
        JsonObject template = definition(call, body.get("KudoTemplate").getAsLong());
        if (to == null || template == null || to == me) {
            call.status(to == me ? 409 : 404);
            return;
        }
        JsonObject cheer = new JsonObject();
        cheer.addProperty("from", me.get("oneUserId").getAsLong());
        cheer.addProperty("to", to.get("oneUserId").getAsLong());
        cheer.addProperty("template", template.get("id").getAsLong());
        cheer.addProperty("locale", Data.string(body, "Locale"));
        cheer.addProperty("message", Data.string(body, "Message"));
        cheer.addProperty("date", Instant.now().toString());
        call.data.record("sentCheers", cheer);
        call.data.record("cards", cheerCard(call, me, to, template, Data.string(body, "Message")));
        call.status(204);
    }

    /**
     * The card a sent cheer becomes, in the cheers channel: the sender's (their "my cheers" feed) and, through
     * "_cheered", the receiver's profile feed.
     */
    private static JsonObject cheerCard(Call call, JsonObject from, JsonObject to, JsonObject template, String message) {
        long id = 6100;
        for (JsonObject c : call.data.list("cards")) {
            long cardId = c.get("Id").getAsLong();
            if (cardId >= 6100 && cardId < 7000) id = Math.max(id, cardId + 1);
        }
        JsonObject actor = new JsonObject();
        actor.addProperty("DisplayName", displayName(from));
        actor.addProperty("Email", Data.string(from, "email"));
        actor.addProperty("PicUrl", Data.string(from, "imageUrl"));
        actor.addProperty("OneUserId", from.get("oneUserId").getAsLong());
        JsonObject card = new JsonObject();
        card.addProperty("Id", id);
        card.addProperty("AppId", "hub-cheer");
        card.addProperty("AppVersion", "1");
        card.addProperty("State", 0);
        card.addProperty("LanguageCode", "en");
        card.addProperty("CardDate", Instant.now().toString());
        card.addProperty("Title", displayName(from) + " cheered " + displayName(to) + ": " + Data.string(template, "name"));
        card.addProperty("CardTypeLabel", call.data.root.getAsJsonObject("cheers").getAsJsonObject("term").get("en").getAsString());
        card.addProperty("Important", "false");
        card.add("Actor", actor);
        JsonObject channel = channel(call, cheers(call).get("channelId").getAsString());
        if (channel != null) {
            JsonObject c = new JsonObject();
            c.addProperty("Id", channel.get("id").getAsLong());
            c.addProperty("Name", Data.string(channel, "name"));
            card.add("Channel", c);
        }
        JsonObject data = new JsonObject();
        data.addProperty("Message", message);
        card.add("Data", data);
        card.addProperty("_tenant", Data.string(from, "tenant"));
        card.addProperty("_feedType", "cheer");
        card.addProperty("_cheered", to.get("oneUserId").getAsLong());
        card.add("_favoriteOf", new JsonArray());
        card.add("_dismissedBy", new JsonArray());
        return card;
    }
}
