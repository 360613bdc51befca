/*
 * Stand-in for the app's backend, which can't be had here: the calls of chat (PrilavikChatService's chat/... calls),
 * and, at /twilio/..., the small sync protocol that the Twilio Programmable Chat stand-in (stubs/com/twilio/chat)
 * speaks in place of Twilio's service: channel state, read positions, typing, and an event feed. Both sides answer
 * from the same data: seed lists chatChannels and chatMessages, and what the calls change.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class Chat {
    private Chat() {
    }

    private static final DateTimeFormatter DATE =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    /** Twilio tokens handed out, and whose they are. */
    private static final Map<String, Long> TOKENS = new HashMap<>();
    /** The Twilio event feed: position i holds event number i + 1. */
    private static final List<JsonObject> EVENTS = new ArrayList<>();
    /** Uploaded attachments by file id. */
    private static final Map<String, byte[]> FILES = new HashMap<>();

    static void register(Backend b) {
        b.signedIn("POST", "/api/v2/chat/token/1", Chat::token);
        b.signedIn("POST", "/api/v2/chat/User/Channels", Chat::channels);
        b.signedIn("GET", "/api/v2/chat/User/Channels/{id}", Chat::channel);
        b.signedIn("GET", "/api/v2/chat/Channels/{id}/Messages", Chat::conversation);
        b.signedIn("GET", "/api/v2/chat/Channels/{id}/Messages/{message}", Chat::message);
        b.signedIn("POST", "/api/v2/chat/Channels/{id}/Message", Chat::send);
        b.signedIn("POST", "/api/v2/chat/Channels/{id}/RichMessage", Chat::send);
        b.signedIn("GET", "/api/v2/chat/Users", Chat::search);
        b.signedIn("GET", "/api/v2/chat/Users/Names", Chat::names);
        b.signedIn("POST", "/api/v2/chat/Channels", Chat::create);
        b.signedIn("POST", "/api/v2/chat/Channels/{id}/Invite", Chat::invite);
        b.signedIn("POST", "/api/v2/chat/Channels/{id}/Leave", Chat::leave);
        b.signedIn("DELETE", "/api/v2/chat/Channels/{id}/Notify", Chat::notify);
        b.signedIn("POST", "/api/v2/chat/Channels/{id}/reportabuse", Chat::reportAbuse);
        b.open("GET", "/api/v2/chat/files/{file}", Chat::file);
        // The Twilio stand-in's protocol; the caller is named by its Twilio token (X-Twilio-Token).
        b.open("GET", "/twilio/channels/{sid}", Chat::twilioChannel);
        b.open("POST", "/twilio/channels/{sid}/consumed", Chat::twilioConsumed);
        b.open("POST", "/twilio/channels/{sid}/typing", Chat::twilioTyping);
        b.open("GET", "/twilio/events", Chat::twilioEvents);
    }

    // --- the data ---

    private static long id(JsonObject o) {
        return o.get("id").getAsLong();
    }

    private static JsonObject channelById(Call call, String id) {
        return call.data.find("chatChannels", "id", id);
    }

    private static List<Long> ids(JsonObject channel, String key) {
        List<Long> ids = new ArrayList<>();
        if (channel.has(key)) channel.getAsJsonArray(key).forEach(e -> ids.add(e.getAsLong()));
        return ids;
    }

    private static boolean isMember(JsonObject channel, long userId) {
        return ids(channel, "members").contains(userId);
    }

    /** The channel of that id if the caller belongs to it; else answers 404 and gives null. */
    private static JsonObject myChannel(Call call) throws IOException {
        JsonObject channel = channelById(call, call.param("id"));
        if (channel == null || !isMember(channel, id(call))) {
            call.status(404);
            return null;
        }
        return channel;
    }

    private static long id(Call call) {
        return call.user().get("oneUserId").getAsLong();
    }

    private static List<JsonObject> messages(Call call, JsonObject channel) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : call.data.list("chatMessages")) {
            if (m.get("channel").getAsLong() == id(channel)) out.add(m);
        }
        return out;
    }

    /** The read position of a member, -1 before the first message. */
    private static long consumed(JsonObject channel, long userId) {
        JsonObject consumed = channel.getAsJsonObject("consumed");
        String key = Long.toString(userId);
        return consumed != null && consumed.has(key) ? consumed.get(key).getAsLong() : -1;
    }

    private static String name(JsonObject user) {
        return Data.string(user, "firstName") + " " + Data.string(user, "lastName");
    }

    private static JsonObject actor(Call call, long userId) {
        JsonObject user = call.data.user(userId);
        JsonObject a = new JsonObject();
        a.addProperty("Id", userId);
        a.addProperty("Name", user == null ? "" : name(user));
        a.addProperty("Email", user == null ? "" : Data.string(user, "email"));
        a.add("Revision", JsonNull.INSTANCE);
        a.add("Image", JsonNull.INSTANCE);
        a.addProperty("Title", Data.string(user, "jobTitle"));
        return a;
    }

    private static JsonObject messageJson(Call call, JsonObject m) {
        JsonObject json = new JsonObject();
        json.addProperty("Id", id(m));
        json.addProperty("Message", Data.string(m, "message"));
        json.addProperty("UserId", m.get("userId").getAsLong());
        json.add("Sender", actor(call, m.get("userId").getAsLong()));
        json.addProperty("Index", m.get("index").getAsLong());
        json.addProperty("DateCreated", Data.string(m, "dateCreated"));
        json.addProperty("ClientPostId", Data.string(m, "clientPostId"));
        if (m.has("attachment")) {
            JsonObject file = m.getAsJsonObject("attachment");
            String url = call.backend.url + "/api/v2/chat/files/" + Data.string(file, "id");
            JsonObject a = new JsonObject();
            a.addProperty("FileName", Data.string(file, "name"));
            a.addProperty("FileId", url);
            a.addProperty("MimeType", Data.string(file, "mimeType"));
            a.addProperty("Thumbnail", url);
            json.add("Attachment", a);
        }
        return json;
    }

    /** A channel as the caller sees it: a direct one is titled with the other member's name. */
    private static JsonObject channelJson(Call call, JsonObject channel, long viewer) {
        List<Long> members = ids(channel, "members");
        String title = Data.string(channel, "title");
        if (title == null) {
            for (long member : members) {
                if (member != viewer) title = actor(call, member).get("Name").getAsString();
            }
        }
        List<JsonObject> messages = messages(call, channel);
        long read = consumed(channel, viewer);
        int unread = 0;
        for (JsonObject m : messages) if (m.get("index").getAsLong() > read) unread++;
        JsonObject json = new JsonObject();
        json.addProperty("Id", id(channel));
        json.addProperty("Title", title == null ? "" : title);
        json.addProperty("Key", Data.string(channel, "key"));
        json.addProperty("ChannelType", channel.get("type").getAsInt());
        json.addProperty("UnreadMessages", unread);
        json.addProperty("DateCreated", Data.string(channel, "dateCreated"));
        json.addProperty("MemberCount", members.size());
        json.add("Icon", JsonNull.INSTANCE);
        if (!messages.isEmpty()) json.add("LastMessage", messageJson(call, messages.get(messages.size() - 1)));
        json.add("CreatedBy", actor(call, channel.get("createdBy").getAsLong()));
        json.addProperty("Notify", !ids(channel, "muted").contains(viewer));
        return json;
    }

    private static void event(String type, JsonObject channel, long userId, JsonObject extra) {
        JsonObject e = extra == null ? new JsonObject() : extra;
        e.addProperty("type", type);
        e.addProperty("channel", Data.string(channel, "key"));
        e.addProperty("identity", Long.toString(userId));
        e.addProperty("seq", EVENTS.size() + 1);
        EVENTS.add(e);
    }

    /** Adds a message (the sender has read up to it) and tells the Twilio clients. */
    private static JsonObject post(Call call, JsonObject channel, long userId, String text, String clientPostId,
                                   JsonObject attachment) {
        List<JsonObject> messages = messages(call, channel);
        long index = messages.isEmpty() ? 0 : messages.get(messages.size() - 1).get("index").getAsLong() + 1;
        long nextId = 7100;
        for (JsonObject m : call.data.list("chatMessages")) nextId = Math.max(nextId, id(m) + 1);
        JsonObject m = new JsonObject();
        m.addProperty("id", nextId);
        m.addProperty("channel", id(channel));
        m.addProperty("index", index);
        m.addProperty("userId", userId);
        m.addProperty("message", text);
        m.addProperty("dateCreated", DATE.format(Instant.now()));
        if (clientPostId != null) m.addProperty("clientPostId", clientPostId);
        if (attachment != null) m.add("attachment", attachment);
        call.data.record("chatMessages", m);
        setConsumed(channel, userId, index);

        JsonObject twilioMessage = new JsonObject();
        twilioMessage.addProperty("sid", "IM" + nextId);
        twilioMessage.addProperty("index", index);
        twilioMessage.addProperty("author", Long.toString(userId));
        twilioMessage.addProperty("body", text);
        JsonObject attributes = new JsonObject();
        attributes.addProperty("ChannelId", id(channel));
        attributes.addProperty("MessageId", nextId);
        if (clientPostId != null) attributes.addProperty("ClientPostId", clientPostId);
        twilioMessage.add("attributes", attributes);
        JsonObject extra = new JsonObject();
        extra.add("message", twilioMessage);
        event("messageAdded", channel, userId, extra);
        return m;
    }

    private static void setConsumed(JsonObject channel, long userId, long index) {
        if (!channel.has("consumed")) channel.add("consumed", new JsonObject());
        channel.getAsJsonObject("consumed").addProperty(Long.toString(userId), index);
        JsonObject extra = new JsonObject();
        extra.addProperty("index", index);
        event("memberUpdated", channel, userId, extra);
    }

    private static void addMember(JsonObject channel, long userId) {
        if (isMember(channel, userId)) return;
        channel.getAsJsonArray("members").add(userId);
        event("memberAdded", channel, userId, null);
    }

    // --- the app's calls ---

    /** A Twilio access token (a JWT): identity = the user id; "sync" names where the Twilio stand-in syncs. */
    private static void token(Call call) throws IOException {
        JsonObject grants = new JsonObject();
        grants.addProperty("identity", Long.toString(id(call)));
        JsonObject payload = new JsonObject();
        payload.addProperty("jti", UUID.randomUUID().toString());
        payload.add("grants", grants);
        payload.addProperty("sync", call.backend.url + "/twilio");
        payload.addProperty("exp", Instant.now().getEpochSecond() + 3600);
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        // The token is unsigned: its header names alg "none" and its third segment is random
        // bytes, not a signature. A real Twilio access token is signed with HS256 using the
        // account's API key secret, so a real Twilio service would reject this one.
        String token = b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
        TOKENS.put(token, id(call));
        JsonObject answer = new JsonObject();
        answer.addProperty("token", token);
        call.json(200, answer);
    }

    private static void channels(Call call) throws IOException {
        JsonArray out = new JsonArray();
        for (JsonObject channel : call.data.list("chatChannels")) {
            if (isMember(channel, id(call))) out.add(channelJson(call, channel, id(call)));
        }
        call.json(200, out);
    }

    private static void channel(Call call) throws IOException {
        JsonObject channel = myChannel(call);
        if (channel != null) call.json(200, channelJson(call, channel, id(call)));
    }

    private static void conversation(Call call) throws IOException {
        JsonObject channel = myChannel(call);
        if (channel == null) return;
        long lastReadByOthers = -1;
        JsonArray members = new JsonArray();
        for (long member : ids(channel, "members")) {
            members.add(actor(call, member));
            if (member != id(call)) lastReadByOthers = Math.max(lastReadByOthers, consumed(channel, member));
        }
        JsonArray former = new JsonArray();
        for (long member : ids(channel, "formerMembers")) former.add(actor(call, member));
        JsonArray messages = new JsonArray();
        for (JsonObject m : messages(call, channel)) messages.add(messageJson(call, m));
        JsonObject json = new JsonObject();
        json.addProperty("LastReadByOthers", lastReadByOthers);
        json.add("Members", members);
        json.add("FormerMembers", former);
        json.add("Messages", messages);
        call.json(200, json);
    }

    private static void message(Call call) throws IOException {
        JsonObject channel = myChannel(call);
        if (channel == null) return;
        for (JsonObject m : messages(call, channel)) {
            if (Long.toString(id(m)).equals(call.param("message"))) {
                call.json(200, messageJson(call, m));
                return;
            }
        }
        call.status(404);
    }

    /** Message: the body is the text as a JSON string; RichMessage: a multipart form with Message and Attachment. */
    private static void send(Call call) throws IOException {
        JsonObject channel = myChannel(call);
        if (channel == null) return;
        String text;
        JsonObject attachment = null;
        String contentType = call.header("Content-Type");
        if (contentType != null && contentType.startsWith("multipart/")) {
            Map<String, String[]> parts = multipart(call.bytes(), contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            text = parts.containsKey("Message") ? utf8(parts.get("Message")[1]) : "";
            String[] file = parts.get("Attachment");
            if (file != null) {
                String fileId = Integer.toString(FILES.size() + 7001);
                FILES.put(fileId, file[1].getBytes(StandardCharsets.ISO_8859_1));
                attachment = new JsonObject();
                attachment.addProperty("id", fileId);
                attachment.addProperty("name", file[0]);
                attachment.addProperty("mimeType", "image/jpeg");
            }
        } else {
            JsonElement body = JsonParser.parseString(call.body().isBlank() ? "\"\"" : call.body());
            text = body.isJsonPrimitive() ? body.getAsString() : "";
        }
        if (text.isBlank() && attachment == null) {
            call.text(400, "The message is empty.");
            return;
        }
        call.json(200, messageJson(call, post(call, channel, id(call), text, call.query("clientPostId"), attachment)));
    }

    /** Parts of a multipart body by name: {file name or null, content as ISO-8859-1 text}. */
    static Map<String, String[]> multipart(byte[] body, String boundary) {
        Map<String, String[]> parts = new HashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = headers.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            String file = headers.contains("filename=\"") ? headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1") : null;
            parts.put(name, new String[]{file, content});
        }
        return parts;
    }

    private static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    private static void file(Call call) throws IOException {
        byte[] bytes = FILES.get(call.param("file"));
        if (bytes == null) call.status(404);
        else call.bytes(200, "image/jpeg", bytes);
    }

    /** Users of the caller's company whose name or e-mail holds the text, less the caller. */
    private static void search(Call call) throws IOException {
        String text = call.query("search") == null ? "" : call.query("search").trim().toLowerCase(Locale.ROOT);
        String tenant = Data.string(call.user(), "tenant");
        JsonArray out = new JsonArray();
        for (JsonObject user : call.data.list("users")) {
            long userId = user.get("oneUserId").getAsLong();
            if (userId == id(call) || !tenant.equals(Data.string(user, "tenant"))) continue;
            if (!text.isEmpty() && (name(user).toLowerCase(Locale.ROOT).contains(text)
                    || Data.string(user, "email").toLowerCase(Locale.ROOT).contains(text))) {
                out.add(actor(call, userId));
            }
        }
        call.json(200, out);
    }

    private static void names(Call call) throws IOException {
        JsonArray out = new JsonArray();
        String json = call.query("jsonArray");
        if (json != null) {
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
                if (call.data.user(e.getAsLong()) != null) out.add(actor(call, e.getAsLong()));
            }
        }
        call.json(200, out);
    }

    /** {Title, UserIds, IsDirect, Type}: a direct conversation that exists already is given again. */
    private static void create(Call call) throws IOException {
        JsonObject request = call.jsonBody();
        if (request == null || !request.has("UserIds")) {
            call.status(400);
            return;
        }
        long me = id(call);
        List<Long> members = new ArrayList<>();
        members.add(me);
        for (JsonElement e : request.getAsJsonArray("UserIds")) if (!members.contains(e.getAsLong())) members.add(e.getAsLong());
        boolean direct = request.has("IsDirect") && request.get("IsDirect").getAsBoolean();
        if (direct) {
            for (JsonObject channel : call.data.list("chatChannels")) {
                if (channel.has("direct") && channel.get("direct").getAsBoolean()
                        && ids(channel, "members").containsAll(members) && ids(channel, "members").size() == members.size()) {
                    call.json(200, channelJson(call, channel, me));
                    return;
                }
            }
        }
        long nextId = 7001;
        for (JsonObject c : call.data.list("chatChannels")) nextId = Math.max(nextId, id(c) + 1);
        JsonObject channel = new JsonObject();
        channel.addProperty("id", nextId);
        channel.addProperty("key", "CH" + nextId);
        channel.addProperty("type", request.has("Type") ? request.get("Type").getAsInt() : 1);
        channel.addProperty("direct", direct);
        JsonElement title = request.get("Title");
        if (!direct && title != null && !title.isJsonNull()) channel.addProperty("title", title.getAsString());
        channel.add("members", new JsonArray());
        channel.addProperty("createdBy", me);
        channel.addProperty("dateCreated", DATE.format(Instant.now()));
        call.data.record("chatChannels", channel);
        for (long member : members) addMember(channel, member);
        call.json(200, channelJson(call, channel, me));
    }

    private static void invite(Call call) throws IOException {
        JsonObject channel = myChannel(call);
        if (channel == null) return;
        JsonElement body = JsonParser.parseString(call.body());
        for (JsonElement e : body.getAsJsonArray()) {
            if (call.data.user(e.getAsLong()) != null) addMember(channel, e.getAsLong());
        }
        call.json(200, new com.google.gson.JsonPrimitive(true));
    }

    private static void leave(Call call) throws IOException {
        JsonObject channel = myChannel(call);
        if (channel == null) return;
        JsonArray members = new JsonArray();
        for (long member : ids(channel, "members")) if (member != id(call)) members.add(member);
        channel.add("members", members);
        if (!channel.has("formerMembers")) channel.add("formerMembers", new JsonArray());
        channel.getAsJsonArray("formerMembers").add(id(call));
        event("memberDeleted", channel, id(call), null);
        call.json(200, new com.google.gson.JsonPrimitive(true));
    }

    /** The body is the new notify setting: false mutes the conversation for the caller. */
    private static void notify(Call call) throws IOException {
        JsonObject channel = myChannel(call);
        if (channel == null) return;
        boolean notify = Boolean.parseBoolean(call.body().trim());
        JsonArray muted = new JsonArray();
        for (long member : ids(channel, "muted")) if (member != id(call)) muted.add(member);
        if (!notify) muted.add(id(call));
        channel.add("muted", muted);
        call.json(200, new com.google.gson.JsonPrimitive(notify));
    }

    /** Recorded for the tenant's abuse address (startup data's reportAbuseEmail). */
    private static void reportAbuse(Call call) throws IOException {
        JsonObject channel = myChannel(call);
        if (channel == null) return;
        JsonObject tenant = call.data.tenant(Data.string(call.user(), "tenant"));
        JsonObject report = new JsonObject();
        report.addProperty("channel", id(channel));
        report.addProperty("reportedBy", id(call));
        report.addProperty("to", Data.string(tenant.getAsJsonObject("startup"), "ReportAbuseEmail"));
        report.addProperty("date", DATE.format(Instant.now()));
        call.data.record("chatAbuseReports", report);
        call.json(200, new com.google.gson.JsonPrimitive(true));
    }

    // --- the Twilio stand-in's protocol ---

    /** The Twilio identity of the call (its X-Twilio-Token); answers 401 and gives null without a known token. */
    private static Long identity(Call call) throws IOException {
        // A token stays valid for as long as this process runs: nothing here checks the "exp"
        // claim written in token(). Twilio's own service rejects an access token once its expiry
        // has passed.
        Long userId = TOKENS.get(call.header("X-Twilio-Token"));
        if (userId == null) call.status(401);
        return userId;
    }

    private static JsonObject twilioChannelOf(Call call, long userId) throws IOException {
        JsonObject channel = call.data.find("chatChannels", "key", call.param("sid"));
        if (channel == null || !isMember(channel, userId)) {
            call.status(404);
            return null;
        }
        return channel;
    }

    /** {sid, attributes: {ChannelId}, members: [{identity, lastConsumedMessageIndex}]} */
    private static void twilioChannel(Call call) throws IOException {
        Long me = identity(call);
        JsonObject channel = me == null ? null : twilioChannelOf(call, me);
        if (channel == null) return;
        JsonObject json = new JsonObject();
        json.addProperty("sid", Data.string(channel, "key"));
        JsonObject attributes = new JsonObject();
        attributes.addProperty("ChannelId", id(channel));
        json.add("attributes", attributes);
        JsonArray members = new JsonArray();
        for (long member : ids(channel, "members")) {
            JsonObject m = new JsonObject();
            m.addProperty("identity", Long.toString(member));
            long read = consumed(channel, member);
            if (read >= 0) m.addProperty("lastConsumedMessageIndex", read);
            members.add(m);
        }
        json.add("members", members);
        call.json(200, json);
    }

    /** {index}: the caller's read position; answers {unconsumed}: how many messages follow it. */
    private static void twilioConsumed(Call call) throws IOException {
        Long me = identity(call);
        JsonObject channel = me == null ? null : twilioChannelOf(call, me);
        if (channel == null) return;
        long index = call.jsonBody().get("index").getAsLong();
        setConsumed(channel, me, index);
        int unconsumed = 0;
        for (JsonObject m : messages(call, channel)) if (m.get("index").getAsLong() > index) unconsumed++;
        JsonObject answer = new JsonObject();
        answer.addProperty("unconsumed", unconsumed);
        call.json(200, answer);
    }

    private static void twilioTyping(Call call) throws IOException {
        Long me = identity(call);
        JsonObject channel = me == null ? null : twilioChannelOf(call, me);
        if (channel == null) return;
        event("typing", channel, me, null);
        call.json(200, new JsonObject());
    }

    /**
     * Events after number since (none for since < 0: a client that just connected), of the channels the caller belongs
     * to, and the caller's own joining and leaving: {last, events: [{seq, type, channel, identity, ...}]}.
     */
    private static void twilioEvents(Call call) throws IOException {
        Long me = identity(call);
        if (me == null) return;
        long since = call.query("since") == null ? -1 : Long.parseLong(call.query("since"));
        JsonArray events = new JsonArray();
        for (int i = (int) Math.max(since, 0); since >= 0 && i < EVENTS.size(); i++) {
            JsonObject e = EVENTS.get(i);
            JsonObject channel = call.data.find("chatChannels", "key", Data.string(e, "channel"));
            if (isMember(channel, me) || me.toString().equals(Data.string(e, "identity"))) events.add(e);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("last", EVENTS.size());
        answer.add("events", events);
        call.json(200, answer);
    }
}
