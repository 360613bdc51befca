/*
 * Stand-in for the app's backend, which can't be had here: the calls of a signed-in start (see Backend) — startup
 * data, terms of use, usage and session reports.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Instant;

/**
 * Answers the signed-in start calls from the caller's user object and that user's tenant in
 * call.data. startup copies the tenant's "startup" object and adds RequireTerms, which is true
 * when the user's acceptedTermsVersion (0 when absent) is below the newest terms Version; it also
 * adds a UserInfo built from user and tenant fields. currentTerms takes the highest Version,
 * preferring the asked language and otherwise using the first entry of that version. Only the
 * current version can be accepted; accepting it stores the version on the user and records the
 * acceptance. Usage and session reports are recorded, and a session report also adds its seconds
 * to secondsInApp.
 */
final class Startup {
    private Startup() {}

    static void register(Backend b) {
        // StartupTask.refreshStartupData: POST app/startup/?deviceType=1&language=<lang>
        b.signedIn("POST", "/api/v2/app/startup", Startup::startup);
        // TermsViewModel: POST terms/current; DELETE terms/accept/<version>?language=<lang>
        b.signedIn("POST", "/api/v2/terms/current", Startup::currentTerms);
        b.signedIn("DELETE", "/api/v2/terms/accept/{version}", Startup::acceptTerms);
        // BaseActivity upkeep: DELETE app/logusage; AppUsageReporting: DELETE app/logsession {TimeStamp, EllapsedSeconds}
        b.signedIn("DELETE", "/api/v2/app/logusage", Startup::logUsage);
        b.signedIn("DELETE", "/api/v2/app/logsession", Startup::logSession);
    }

    private static JsonObject tenantOf(Call call) {
        return call.data.tenant(Data.string(call.user(), "tenant"));
    }

    /** The tenant's settings, whether this user still has to accept the current terms, and who the user is. */
    private static void startup(Call call) throws IOException {
        JsonObject user = call.user();
        JsonObject tenant = tenantOf(call);
        JsonObject startup = tenant.getAsJsonObject("startup").deepCopy();
        JsonObject terms = currentTerms(tenant, call.language());
        startup.addProperty("RequireTerms", terms != null && acceptedVersion(user) < terms.get("Version").getAsInt());
        startup.add("UserInfo", userInfo(user, tenant));
        call.json(200, startup);
    }

    static JsonObject userInfo(JsonObject user, JsonObject tenant) {
        JsonObject info = new JsonObject();
        String first = Data.string(user, "firstName");
        String last = Data.string(user, "lastName");
        String email = Data.string(user, "email");
        info.addProperty("Banner", Data.string(user, "banner"));
        info.addProperty("CompanyDisplayName", Data.string(tenant, "displayName"));
        info.addProperty("CompanyName", Data.string(tenant, "companyName"));
        info.addProperty("ContactEmail", Data.string(user, "contactEmail") != null ? Data.string(user, "contactEmail") : email);
        info.addProperty("Email", email);
        info.addProperty("FirstName", first);
        info.addProperty("LastName", last);
        info.addProperty("FullName", (first == null ? "" : first) + (first != null && last != null ? " " : "") + (last == null ? "" : last));
        info.addProperty("HasValidEmail", email != null && email.contains("@"));
        info.addProperty("ImageUrl", Data.string(user, "imageUrl"));
        info.addProperty("IsAdmin", user.has("isAdmin") && user.get("isAdmin").getAsBoolean());
        info.addProperty("IsFirstLogin", !user.has("signInCount") || user.get("signInCount").getAsInt() <= 1);
        info.addProperty("LanguageCode", Data.string(user, "languageCode"));
        info.addProperty("OneUserId", user.get("oneUserId").getAsLong());
        return info;
    }

    private static int acceptedVersion(JsonObject user) {
        return user.has("acceptedTermsVersion") ? user.get("acceptedTermsVersion").getAsInt() : 0;
    }

    /** The tenant's newest terms in the asked language, else in its first language; null when it has none. */
    private static JsonObject currentTerms(JsonObject tenant, String language) {
        if (!tenant.has("terms")) return null;
        JsonObject first = null;
        int newest = 0;
        for (JsonElement e : tenant.getAsJsonArray("terms")) newest = Math.max(newest, e.getAsJsonObject().get("Version").getAsInt());
        for (JsonElement e : tenant.getAsJsonArray("terms")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("Version").getAsInt() != newest) continue;
            if (first == null) first = t;
            if (language.equalsIgnoreCase(Data.string(t, "Language"))) return t;
        }
        return first;
    }

    private static void currentTerms(Call call) throws IOException {
        JsonObject terms = currentTerms(tenantOf(call), call.language());
        if (terms == null) {
            call.status(404);
            return;
        }
        call.json(200, terms);
    }

    /** Accepting the current version records it for the user; the next startup data no longer asks for terms. */
    private static void acceptTerms(Call call) throws IOException {
        JsonObject terms = currentTerms(tenantOf(call), call.language());
        int version;
        try {
            version = Integer.parseInt(call.param("version"));
        } catch (NumberFormatException e) {
            call.status(400);
            return;
        }
        if (terms == null || terms.get("Version").getAsInt() != version) {
            call.status(409);
            return;
        }
        JsonObject user = call.user();
        user.addProperty("acceptedTermsVersion", version);
        JsonObject acceptance = new JsonObject();
        acceptance.addProperty("oneUserId", user.get("oneUserId").getAsLong());
        acceptance.addProperty("version", version);
        acceptance.addProperty("language", call.language());
        acceptance.addProperty("at", Instant.now().toString());
        call.data.record("termsAcceptances", acceptance);
        call.status(204);
    }

    private static void logUsage(Call call) throws IOException {
        JsonObject usage = new JsonObject();
        usage.addProperty("oneUserId", call.user().get("oneUserId").getAsLong());
        usage.addProperty("at", Instant.now().toString());
        usage.addProperty("clientVersion", call.header("X-Prilavik-MobileClient-Version"));
        usage.addProperty("userAgent", call.header("User-Agent"));
        call.data.record("usage", usage);
        call.status(204);
    }

    /** Adds the reported seconds to the user's time in the app. */
    private static void logSession(Call call) throws IOException {
        JsonObject body = call.jsonBody();
        if (body == null || !body.has("EllapsedSeconds")) {
            call.status(400);
            return;
        }
        JsonObject user = call.user();
        long seconds = body.get("EllapsedSeconds").getAsLong();
        user.addProperty("secondsInApp", (user.has("secondsInApp") ? user.get("secondsInApp").getAsLong() : 0) + seconds);
        JsonObject session = new JsonObject();
        session.addProperty("oneUserId", user.get("oneUserId").getAsLong());
        session.addProperty("timeStamp", Data.string(body, "TimeStamp"));
        session.addProperty("seconds", seconds);
        call.data.record("sessions", session);
        call.status(204);
    }
}
