/*
 * Stand-in for the app's backend, which can't be had here: the calls of the program-code step and of the legacy web
 * sign-in (see Backend), and of the Auth0 domain that AuthV3 programs sign in with. Program details are computed from
 * the seeded program, its tenant and this server's address.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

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
        // AuthV3: this server also stands in for the program's Auth0 domain (authConfig's "domain"), whose calls the
        // Auth0 package makes: the browser's /authorize page, then /oauth/token (code with PKCE, or refresh token) and
        // /.well-known/jwks.json for the ID token's signature.
        b.open("GET", "/authorize", SignIn::authorizePage);
        b.open("POST", "/authorize", SignIn::authorize);
        b.open("POST", "/oauth/token", SignIn::oauthToken);
        b.open("GET", "/.well-known/jwks.json", SignIn::jwks);
        // Authenticator's AuthV3 logout: the browser's /v2/logout, which ends the sign-in and returns to the app
        b.open("GET", "/v2/logout", SignIn::logout);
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

    // --- AuthV3 (Auth0 stand-in) ---

    /** The key that signs the ID tokens (RS256), made when the server starts. */
    private static final KeyPair SIGNING_KEY = rsaKey();
    private static final String KEY_ID = "stand-in-1";

    /** Issued authorization codes, until /oauth/token takes them. */
    private static final Map<String, JsonObject> CODES = new ConcurrentHashMap<>();

    private static KeyPair rsaKey() {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            return g.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The AuthV3 program whose Auth0 application is clientId, or null. */
    private static JsonObject programOfClient(Data data, String clientId) {
        for (JsonObject program : data.list("programs")) {
            JsonObject auth0 = program.getAsJsonObject("auth0");
            if (auth0 != null && clientId != null && clientId.equals(Data.string(auth0, "clientId"))) return program;
        }
        return null;
    }

    /** The sign-in page that the browser opens: a form that carries the authorize request along. */
    private static void authorizePage(Call call) throws IOException {
        if (programOfClient(call.data, call.query("client_id")) == null || !"code".equals(call.query("response_type"))) {
            call.html(400, "<!DOCTYPE html><html><body><p>Unknown application.</p></body></html>");
            return;
        }
        call.html(200, authorizeForm(call::query, null));
    }

    private static String authorizeForm(java.util.function.Function<String, String> request, String error) {
        StringBuilder hidden = new StringBuilder();
        for (String name : new String[]{"client_id", "redirect_uri", "state", "nonce", "code_challenge", "code_challenge_method", "scope", "audience"}) {
            hidden.append("<input type=\"hidden\" name=\"").append(name).append("\" value=\"").append(escape(request.apply(name))).append("\">");
        }
        return "<!DOCTYPE html><html><head><title>Sign in</title></head><body><h1>Single sign-on</h1>"
                + (error == null ? "" : "<p id=\"error\">" + escape(error) + "</p>")
                + "<form method=\"post\" action=\"/authorize\">" + hidden
                + "<input name=\"username\" type=\"text\"><input name=\"password\" type=\"password\">"
                + "<button type=\"submit\">Continue</button></form></body></html>";
    }

    /** The form post: right credentials of a user of the program's tenant send the browser to redirect_uri with a code. */
    private static void authorize(Call call) throws IOException {
        Map<String, String> form = call.form();
        JsonObject program = programOfClient(call.data, form.get("client_id"));
        JsonObject user = call.data.userByLogin(form.getOrDefault("username", "").trim());
        if (program == null || user == null || !form.getOrDefault("password", "").equals(Data.string(user, "password"))
                || !Data.string(program, "tenant").equals(Data.string(user, "tenant"))) {
            call.html(200, authorizeForm(form::get, "Wrong email or password."));
            return;
        }
        // The code is taken out of CODES only when /oauth/token uses it. It never expires in this
        // stub, unlike Auth0, whose authorization codes stop working a short time after they are
        // issued.
        String code = UUID.randomUUID().toString().replace("-", "");
        JsonObject grant = new JsonObject();
        grant.addProperty("userId", user.get("oneUserId").getAsLong());
        for (String name : new String[]{"client_id", "redirect_uri", "nonce", "code_challenge", "scope"}) {
            grant.addProperty(name, form.get(name));
        }
        CODES.put(code, grant);
        // Auth0 refuses an authorize request whose redirect_uri is not among the application's
        // allowed callback URLs. This stub checks redirect_uri against nothing here and sends the
        // browser to whatever the form carried; it is compared only later, at /oauth/token, with
        // the value sent there.
        String redirect = form.get("redirect_uri");
        call.redirect(redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code
                + "&state=" + URLEncoder.encode(form.getOrDefault("state", ""), StandardCharsets.UTF_8));
    }

    /** Trades a code (checked against its PKCE challenge) or a refresh token for tokens, as Auth0 answers. */
    private static void oauthToken(Call call) throws IOException {
        String type = call.header("Content-Type");
        Map<String, String> p = new HashMap<>();
        if (type != null && type.contains("json")) {
            call.jsonBody().entrySet().forEach(e -> p.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString()));
        } else {
            p.putAll(call.form());
        }
        String clientId = p.get("client_id");
        Data.Session session;
        String nonce = null;
        if ("authorization_code".equals(p.get("grant_type"))) {
            JsonObject grant = p.get("code") == null ? null : CODES.remove(p.get("code"));
            if (grant == null || !Data.string(grant, "client_id").equals(clientId)
                    || !Data.string(grant, "redirect_uri").equals(p.get("redirect_uri"))
                    || !Data.string(grant, "code_challenge").equals(s256(p.get("code_verifier")))) {
                oauthError(call, "invalid_grant", "Invalid authorization code");
                return;
            }
            nonce = Data.string(grant, "nonce");
            // An Auth0 application may give its access tokens a lifetime of their own.
            JsonObject auth0 = programOfClient(call.data, clientId).getAsJsonObject("auth0");
            JsonObject user = call.data.user(grant.get("userId").getAsLong());
            session = auth0.has("tokenLifetimeSeconds") ? call.data.issue(user, auth0.get("tokenLifetimeSeconds").getAsLong())
                    : call.data.issue(user);
        } else if ("refresh_token".equals(p.get("grant_type"))) {
            session = p.get("refresh_token") == null ? null : call.data.refresh(p.get("refresh_token"));
            if (session == null) {
                oauthError(call, "invalid_grant", "Unknown or invalid refresh token.");
                return;
            }
        } else {
            oauthError(call, "unsupported_grant_type", "Unsupported grant type");
            return;
        }
        JsonObject user = call.data.user(session.userId);
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", session.accessToken);
        answer.addProperty("refresh_token", session.refreshToken);
        answer.addProperty("id_token", idToken(call, user, clientId, nonce));
        answer.addProperty("token_type", "Bearer");
        answer.addProperty("expires_in", session.expiresInSeconds());
        // The scope here is always this fixed string, whatever the authorize request asked for.
        // Auth0 answers with the scopes that were actually granted.
        answer.addProperty("scope", "openid profile email offline_access");
        call.json(200, answer);
    }

    private static void oauthError(Call call, String error, String description) throws IOException {
        JsonObject e = new JsonObject();
        e.addProperty("error", error);
        e.addProperty("error_description", description);
        call.json(403, e);
    }

    private static String s256(String verifier) {
        if (verifier == null) return "";
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(hash);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The OpenID ID token of the user, signed with this server's key. */
    private static String idToken(Call call, JsonObject user, String clientId, String nonce) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject header = new JsonObject();
        header.addProperty("alg", "RS256");
        header.addProperty("typ", "JWT");
        header.addProperty("kid", KEY_ID);
        JsonObject claims = new JsonObject();
        claims.addProperty("iss", call.backend.url + "/");
        claims.addProperty("sub", "auth0|" + user.get("oneUserId").getAsLong());
        claims.addProperty("aud", clientId);
        claims.addProperty("iat", now);
        // The ID token always lasts one hour in this stub. Auth0 takes an ID token's lifetime from
        // the application's own expiration setting.
        claims.addProperty("exp", now + 3600);
        if (nonce != null) claims.addProperty("nonce", nonce);
        claims.addProperty("email", Data.string(user, "email"));
        claims.addProperty("name", Data.string(user, "firstName") + " " + Data.string(user, "lastName"));
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String signed = b64.encodeToString(header.toString().getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        try {
            Signature rsa = Signature.getInstance("SHA256withRSA");
            rsa.initSign(SIGNING_KEY.getPrivate());
            rsa.update(signed.getBytes(StandardCharsets.US_ASCII));
            return signed + "." + b64.encodeToString(rsa.sign());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Ends the browser's sign-in for the application and sends the browser back to returnTo. */
    private static void logout(Call call) throws IOException {
        String returnTo = call.query("returnTo");
        // Any returnTo is accepted once client_id names a seeded AuthV3 program. Auth0 redirects
        // only to a URL listed among the allowed logout URLs and refuses others.
        if (programOfClient(call.data, call.query("client_id")) == null || returnTo == null) {
            call.html(400, "<!DOCTYPE html><html><body><p>Unknown application.</p></body></html>");
            return;
        }
        // This stub keeps no browser sign-in session, since the /authorize form asks for
        // credentials every time, so logging out here is only this redirect. Auth0 also ends its
        // own session for the browser.
        call.redirect(returnTo);
    }

    private static void jwks(Call call) throws IOException {
        RSAPublicKey key = (RSAPublicKey) SIGNING_KEY.getPublic();
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        JsonObject jwk = new JsonObject();
        jwk.addProperty("kty", "RSA");
        jwk.addProperty("use", "sig");
        jwk.addProperty("alg", "RS256");
        jwk.addProperty("kid", KEY_ID);
        jwk.addProperty("n", b64.encodeToString(unsigned(key.getModulus())));
        jwk.addProperty("e", b64.encodeToString(unsigned(key.getPublicExponent())));
        JsonArray keys = new JsonArray();
        keys.add(jwk);
        JsonObject set = new JsonObject();
        set.add("keys", keys);
        call.json(200, set);
    }

    private static byte[] unsigned(java.math.BigInteger n) {
        byte[] b = n.toByteArray();
        return b[0] == 0 ? java.util.Arrays.copyOfRange(b, 1, b.length) : b;
    }

    private static String escape(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
