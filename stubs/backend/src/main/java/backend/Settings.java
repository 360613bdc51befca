/*
 * Stand-in for the app's backend, which can't be had here: the calls of settings, languages and the help centre.
 * The help centre is the tenant's Zendesk proxy (startup ZendeskProxyBaseUrl = {server}/zendesk), answered from the seed's helpCentre.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Locale;
import java.util.UUID;

final class Settings {
    private Settings() {
    }

    static void register(Backend b) {
        // ContentRepository: POST <ONE gateway>/employer/languages; GET <ONE gateway>/user/preferences/language/<code>
        b.signedIn("POST", "/employer/languages", Settings::languages);
        b.signedIn("GET", "/user/preferences/language/{code}", Settings::setLanguage);
        // ZendeskRepository (unauthenticated): GetArticles, SearchArticles, GetArticleDetails, UploadAttachment, SubmitTicket
        b.open("GET", "/zendesk/api/GetArticles", Settings::articles);
        b.open("GET", "/zendesk/api/SearchArticles", Settings::searchArticles);
        b.open("GET", "/zendesk/api/GetArticleDetails", Settings::articleDetails);
        b.open("POST", "/zendesk/api/UploadAttachment", Settings::uploadAttachment);
        b.open("POST", "/zendesk/api/SubmitTicket", Settings::submitTicket);
        // ChangePasswordActivity's WebView: {base}/account/changepassword/?oneAuthUserId=<user store>&idp=.. or ?Id=<user id>&idp=..
        b.open("GET", "/account/changepassword", Settings::changePasswordPage);
        b.open("POST", "/account/changepassword", Settings::changePassword);
        // Settings' privacy policy and terms links (BrowserActivity), and the documents their pages offer
        b.open("GET", "/privacy", call -> legalPage(call, "privacy"));
        b.open("GET", "/terms", call -> legalPage(call, "terms"));
        b.open("GET", "/legal/{file}", Settings::legalDocument);
    }

    /** A legal page of the seed's legal entry, with a link to its document. */
    private static void legalPage(Call call, String name) throws IOException {
        JsonObject page = call.data.root.getAsJsonObject("legal").getAsJsonObject(name);
        String title = text(page.get("title"), call.language());
        call.html(200, "<!DOCTYPE html><html><head><title>" + escape(title) + "</title></head><body><h1>" + escape(title) + "</h1>"
                + "<p>" + escape(text(page.get("body"), call.language())) + "</p>"
                + "<p><a id=\"document\" href=\"/legal/" + escape(Data.string(page, "document")) + "\">" + escape(Data.string(page, "document")) + "</a></p></body></html>");
    }

    /** A legal page's document as a one-page PDF holding the page's text. */
    private static void legalDocument(Call call) throws IOException {
        for (java.util.Map.Entry<String, JsonElement> e : call.data.root.getAsJsonObject("legal").entrySet()) {
            JsonObject page = e.getValue().getAsJsonObject();
            if (call.param("file").equals(Data.string(page, "document"))) {
                String text = text(page.get("body"), "en").replace("(", "").replace(")", "");
                String stream = "BT /F1 12 Tf 40 780 Td (" + text + ") Tj ET";
                String pdf = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                        + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>endobj\n"
                        + "4 0 obj<</Length " + stream.length() + ">>stream\n" + stream + "\nendstream endobj\n"
                        + "5 0 obj<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n";
                call.file(200, "application/pdf", "attachment; filename=" + call.param("file"), pdf.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
                return;
            }
        }
        call.status(404);
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The change-password form: the user's e-mail (filled in when the page was opened with Id), the current and the new password. */
    private static String passwordPage(String login, String idp, String message) {
        return "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\"><title>Change password</title></head>"
                + "<body><h1>Change password</h1>" + (message == null ? "" : "<p id=\"message\">" + escape(message) + "</p>")
                + "<form method=\"post\" action=\"/account/changepassword/\">"
                + "<input name=\"UserName\" type=\"text\" value=\"" + escape(login) + "\">"
                + "<input name=\"CurrentPassword\" type=\"password\"><input name=\"NewPassword\" type=\"password\">"
                + "<input type=\"hidden\" name=\"idp\" value=\"" + escape(idp) + "\">"
                + "<button type=\"submit\">Change password</button></form></body></html>";
    }

    private static void changePasswordPage(Call call) throws IOException {
        call.html(200, passwordPage(call.query("Id"), call.query("idp"), null));
    }

    /** Sets the new password when the current one is right; a new password needs 8 characters. */
    private static void changePassword(Call call) throws IOException {
        java.util.Map<String, String> form = call.form();
        String login = form.getOrDefault("UserName", "").trim();
        JsonObject user = call.data.userByLogin(login);
        String newPassword = form.getOrDefault("NewPassword", "");
        if (user == null || !form.getOrDefault("CurrentPassword", "").equals(Data.string(user, "password"))) {
            call.html(200, passwordPage(login, form.get("idp"), "The user name or current password is not right."));
        } else if (newPassword.length() < 8) {
            call.html(200, passwordPage(login, form.get("idp"), "The new password needs at least 8 characters."));
        } else {
            user.addProperty("password", newPassword);
            call.html(200, "<!DOCTYPE html><html><head><title>Password changed</title></head><body><p id=\"message\">Your password has been changed.</p></body></html>");
        }
    }

    /** The employer's languages: {languages: [{code, name}]}. */
    private static void languages(Call call) throws IOException {
        JsonObject out = new JsonObject();
        out.add("languages", call.data.root.getAsJsonArray("languages"));
        call.json(200, out);
    }

    /** Stores the user's language; an unknown code is refused. */
    private static void setLanguage(Call call) throws IOException {
        String code = call.param("code");
        if (call.data.find("languages", "code", code) == null) {
            call.status(404);
            return;
        }
        call.user().addProperty("languageCode", code);
        JsonObject out = new JsonObject();
        out.addProperty("language", code);
        call.json(200, out);
    }

    private static JsonObject helpCentre(Call call) {
        return call.data.root.getAsJsonObject("helpCentre");
    }

    /** A name that the seed gives per language ({en: .., es: ..}), in the call's language, else English. */
    private static String text(JsonElement names, String language) {
        if (!names.isJsonObject()) return names.getAsString();
        JsonObject o = names.getAsJsonObject();
        return (o.has(language) ? o.get(language) : o.get("en")).getAsString();
    }

    private static JsonObject article(Call call, JsonObject a, long categoryId, long sectionId) {
        JsonObject out = new JsonObject();
        out.addProperty("id", a.get("id").getAsLong());
        out.addProperty("title", text(a.get("title"), call.language()));
        out.addProperty("articleDetailsUrl", Data.string(helpCentre(call), "baseUrl") + "/api/GetArticleDetails?articleId=" + a.get("id").getAsLong());
        out.addProperty("categoryId", categoryId);
        out.addProperty("sectionId", sectionId);
        return out;
    }

    /** Every category with its sections and their articles, in the call's language. */
    private static void articles(Call call) throws IOException {
        JsonArray categories = new JsonArray();
        for (JsonElement c : helpCentre(call).getAsJsonArray("categories")) {
            JsonObject category = c.getAsJsonObject();
            long categoryId = category.get("id").getAsLong();
            JsonArray sections = new JsonArray();
            for (JsonElement s : category.getAsJsonArray("sections")) {
                JsonObject section = s.getAsJsonObject();
                JsonArray articles = new JsonArray();
                for (JsonElement a : section.getAsJsonArray("articles")) {
                    articles.add(article(call, a.getAsJsonObject(), categoryId, section.get("id").getAsLong()));
                }
                JsonObject sectionOut = new JsonObject();
                sectionOut.addProperty("id", section.get("id").getAsLong());
                sectionOut.addProperty("name", text(section.get("name"), call.language()));
                sectionOut.add("articles", articles);
                sections.add(sectionOut);
            }
            JsonObject categoryOut = new JsonObject();
            categoryOut.addProperty("id", categoryId);
            categoryOut.addProperty("name", text(category.get("name"), call.language()));
            categoryOut.add("sections", sections);
            categories.add(categoryOut);
        }
        JsonObject out = new JsonObject();
        out.add("categories", categories);
        call.json(200, out);
    }

    /** Articles whose title or body holds the term (the app sends it in quotes): {count, articles}. */
    private static void searchArticles(Call call) throws IOException {
        String term = String.valueOf(call.query("searchTerm")).replace("\"", "").trim().toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        for (JsonElement c : helpCentre(call).getAsJsonArray("categories")) {
            JsonObject category = c.getAsJsonObject();
            for (JsonElement s : category.getAsJsonArray("sections")) {
                JsonObject section = s.getAsJsonObject();
                for (JsonElement a : section.getAsJsonArray("articles")) {
                    JsonObject article = a.getAsJsonObject();
                    String haystack = (text(article.get("title"), call.language()) + " " + text(article.get("body"), call.language())).toLowerCase(Locale.ROOT);
                    if (!term.isEmpty() && haystack.contains(term)) {
                        found.add(article(call, article, category.get("id").getAsLong(), section.get("id").getAsLong()));
                    }
                }
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("count", found.size());
        out.add("articles", found);
        call.json(200, out);
    }

    private static JsonObject findArticle(Call call, String id) {
        for (JsonElement c : helpCentre(call).getAsJsonArray("categories")) {
            for (JsonElement s : c.getAsJsonObject().getAsJsonArray("sections")) {
                for (JsonElement a : s.getAsJsonObject().getAsJsonArray("articles")) {
                    if (a.getAsJsonObject().get("id").getAsString().equals(id)) return a.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** One article's body: {content}. */
    private static void articleDetails(Call call) throws IOException {
        JsonObject article = findArticle(call, call.query("articleId"));
        if (article == null) {
            call.status(404);
            return;
        }
        JsonObject out = new JsonObject();
        out.addProperty("content", text(article.get("body"), call.language()));
        call.json(200, out);
    }

    /** Keeps the uploaded file's name and size under a new token, which it answers as a JSON string. */
    private static void uploadAttachment(Call call) throws IOException {
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject upload = new JsonObject();
        upload.addProperty("token", token);
        upload.addProperty("fileName", call.query("fileName"));
        upload.addProperty("bytes", call.body().length());
        call.data.record("helpCentreUploads", upload);
        call.json(200, new com.google.gson.JsonPrimitive(token));
    }

    /** Stores the ticket of the multipart part "Ticket"; its attachment tokens must be uploads this server gave. */
    private static void submitTicket(Call call) throws IOException {
        String body = call.body();
        int start = body.indexOf('{', body.indexOf("name=\"Ticket\""));
        int end = body.lastIndexOf('}');
        if (start < 0 || end < start) {
            call.status(400);
            return;
        }
        JsonObject ticket = JsonParser.parseString(body.substring(start, end + 1)).getAsJsonObject();
        for (JsonElement token : ticket.getAsJsonArray("attachmentTokens")) {
            if (call.data.find("helpCentreUploads", "token", token.getAsString()) == null) {
                call.status(400);
                return;
            }
        }
        ticket.addProperty("id", call.data.list("helpCentreTickets").size() + 8001);
        call.data.record("helpCentreTickets", ticket);
        System.out.println("[help centre] ticket " + ticket);
        JsonObject out = new JsonObject();
        out.addProperty("id", ticket.get("id").getAsLong());
        call.json(200, out);
    }
}
