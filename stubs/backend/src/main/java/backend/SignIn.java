/*
 * Stand-in for the app's backend, which can't be had here: the calls of the program-code step and of the legacy web
 * sign-in (see Backend). Program details are computed from the seeded program, its tenant and this server's address.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

final class SignIn {
    private SignIn() {}

    static void register(Backend b) {
        // ProgramCodeService.updateCompanyList2: GET (NEW) v2/app/programcodes?query=<URL-encoded company text>
        b.open("GET", "/api/v2/app/programcodes", SignIn::searchProgramCodes);
        // ProgramCodeService.fetchCode: GET (V2) tenant/authConfig/byProgramCode?app=oneMobileClient&programCode=<code>
        b.open("GET", "/api/v2/tenant/authConfig/byProgramCode", SignIn::authConfig);
        // ProgramCodeService.fetchCode fallback after a 404 or a CommsOnly tenant: GET (NEW) branding/<code>
        b.open("GET", "/api/branding/{code}", SignIn::branding);
        // AuthenticateFragment's WebView: {base}/account/signin/?id=<user id>&idp=<identity provider>&force=true,
        // and the page's own form post
        b.open("GET", "/account/signin", SignIn::signInPage);
        b.open("POST", "/account/signin", SignIn::signIn);
    }

    /** Companies whose name holds the typed text, with their program codes. */
    private static void searchProgramCodes(Call call) throws IOException {
        String text = call.query("query");
        if (text == null) {
            call.status(400);
            return;
        }
        String wanted = text.trim().toLowerCase(Locale.ROOT);
        JsonArray companies = new JsonArray();
        for (JsonObject program : call.data.list("programs")) {
            JsonObject tenant = call.data.tenant(Data.string(program, "tenant"));
            String name = Data.string(tenant, "companyName");
            if (name != null && !wanted.isEmpty() && name.toLowerCase(Locale.ROOT).contains(wanted)) {
                JsonObject company = new JsonObject();
                company.addProperty("name", name + programLabel(program));
                company.addProperty("code", Data.string(program, "code"));
                companies.add(company);
            }
        }
        call.json(200, companies);
    }

    /** Two programs of one company are told apart by their sign-in kind. */
    private static String programLabel(JsonObject program) {
        String label = Data.string(program, "label");
        return label == null ? "" : " (" + label + ")";
    }

    private static void authConfig(Call call) throws IOException {
        if (!"oneMobileClient".equals(call.query("app"))) {
            call.status(400);
            return;
        }
        JsonObject program = call.data.program(call.query("programCode"));
        // A program without its own sign-in configuration is known to the branding API only.
        if (program == null || !program.has("authVersion")) {
            call.status(404);
            return;
        }
        JsonObject tenant = call.data.tenant(Data.string(program, "tenant"));
        JsonObject details = brandingDetails(program, tenant);
        String version = Data.string(program, "authVersion");
        details.addProperty("authVersion", version);
        details.addProperty("authType", Data.string(program, "authType"));
        details.addProperty("organizationId", Data.string(tenant, "organizationId"));
        details.addProperty("briribexDomain", Data.string(tenant, "briribexDomain"));
        details.addProperty("changePasswordAllowed",
                "Forms".equals(Data.string(program, "authType")) && bool(tenant, "allowPasswordChange"));
        details.addProperty("allowsAnonymousUsers", bool(program, "allowsAnonymousUsers"));
        // Where the legacy (AuthV1/AuthV2) sign-in page of this server is
        details.addProperty("authUrl", call.backend.url + "/account/signin/");
        if ("AuthV3".equals(version)) {
            JsonObject auth0 = program.getAsJsonObject("auth0");
            // This server also stands in for the tenant's Auth0 domain.
            details.addProperty("domain", call.backend.host);
            details.addProperty("authority", call.backend.url + "/");
            details.addProperty("authV3Url", call.backend.url + "/authorize");
            details.addProperty("clientId", Data.string(auth0, "clientId"));
            details.addProperty("audience", Data.string(auth0, "audience"));
            details.addProperty("packageIdentifier", Data.string(auth0, "packageIdentifier"));
            details.addProperty("permissionsString", Data.string(auth0, "permissions"));
        }
        call.json(200, details);
    }

    private static void branding(Call call) throws IOException {
        JsonObject program = call.data.program(call.param("code"));
        if (program == null) {
            call.status(404);
            return;
        }
        call.json(200, brandingDetails(program, call.data.tenant(Data.string(program, "tenant"))));
    }

    /** What both the branding and the sign-in configuration tell about a program. */
    private static JsonObject brandingDetails(JsonObject program, JsonObject tenant) {
        JsonObject d = new JsonObject();
        d.addProperty("name", Data.string(tenant, "companyName"));
        d.addProperty("corp", Data.string(tenant, "corp"));
        d.addProperty("description", Data.string(tenant, "description"));
        d.addProperty("briribexONEDomain", Data.string(tenant, "oneDomain"));
        d.add("briribexONETenant", new JsonPrimitive(Data.string(tenant, "oneDomain") != null));
        d.addProperty("identityProvider", Data.string(program, "identityProvider"));
        d.addProperty("emailHint", Data.string(program, "emailHint"));
        d.addProperty("loginDescription", Data.string(program, "loginDescription"));
        d.addProperty("prefillUsername", bool(program, "prefillUsername"));
        d.addProperty("programCodeEnabled", true);
        JsonObject startup = tenant == null ? null : tenant.getAsJsonObject("startup");
        d.addProperty("injectUserID", startup == null || !startup.has("InjectUserId") || startup.get("InjectUserId").getAsBoolean());
        return d;
    }

    private static boolean bool(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).getAsBoolean();
    }

    // --- legacy web sign-in page ---

    private static void signInPage(Call call) throws IOException {
        call.html(200, page(call.query("id"), call.query("idp"), null));
    }

    /**
     * The page's form post. Right credentials sign the user in: the answer page hands the token to the app through the
     * app's JS bridge (window.external.notify), as {"AccessToken","RefreshToken","ExpiresIn","StatusCode","Message"}.
     */
    private static void signIn(Call call) throws IOException {
        Map<String, String> form = call.form();
        String login = form.getOrDefault("UserName", "").trim();
        String password = form.getOrDefault("Password", "");
        String idp = form.get("idp");
        JsonObject user = call.data.userByLogin(login);
        if (user == null || !password.equals(Data.string(user, "password")) || !inIdentityProvider(call.data, user, idp)) {
            call.html(200, page(login, idp, "The user name or password is not right."));
            return;
        }
        JsonObject token = new JsonObject();
        if (user.has("deleted") && user.get("deleted").getAsBoolean()) {
            token.add("AccessToken", null);
            token.addProperty("StatusCode", 403);
            token.addProperty("Message", "This account has been removed.");
        } else {
            Data.Session session = call.data.issue(user);
            user.addProperty("signInCount", (user.has("signInCount") ? user.get("signInCount").getAsInt() : 0) + 1);
            token.addProperty("AccessToken", session.accessToken);
            token.addProperty("RefreshToken", session.refreshToken);
            token.addProperty("ExpiresIn", session.expiresInSeconds());
            token.addProperty("StatusCode", 200);
            token.add("Message", null);
        }
        String js = token.toString().replace("\\", "\\\\").replace("'", "\\'");
        call.html(200, "<!DOCTYPE html><html><head><title>Signed in</title></head><body>"
                + "<p>Signing in…</p><script>window.external.notify('" + js + "');</script></body></html>");
    }

    /** A page opened for one identity provider signs in only the users of that provider's tenant. */
    private static boolean inIdentityProvider(Data data, JsonObject user, String idp) {
        if (idp == null || idp.isBlank()) return true;
        for (JsonObject program : data.list("programs")) {
            if (idp.equalsIgnoreCase(Data.string(program, "identityProvider"))
                    && Data.string(program, "tenant").equals(Data.string(user, "tenant"))) {
                return true;
            }
        }
        return false;
    }

    private static String page(String id, String idp, String error) {
        return "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\"><title>Sign in</title></head>"
                + "<body><h1>Sign in</h1>"
                + (error == null ? "" : "<p id=\"error\">" + escape(error) + "</p>")
                + "<form id=\"signin\" method=\"post\" action=\"/account/signin/\">"
                + "<label for=\"UserName\">E-mail</label><input id=\"UserName\" name=\"UserName\" type=\"text\" value=\"" + escape(id) + "\">"
                + "<label for=\"password\">Password</label><input id=\"password\" name=\"Password\" type=\"password\">"
                + (idp == null ? "" : "<input type=\"hidden\" name=\"idp\" value=\"" + escape(idp) + "\">")
                + "<button type=\"submit\">Sign in</button></form></body></html>";
    }

    private static String escape(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
