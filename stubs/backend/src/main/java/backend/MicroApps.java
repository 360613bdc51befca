/*
 * Stand-in for the app's backend, which can't be had here: the calls of the More tab's categories, micro-app definitions, their methods and back-end system credentials.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

final class MicroApps {
    private MicroApps() {
    }

    static void register(Backend b) {
        // ServicesFragment: GET app/categories?deviceType=1&language=<lang>
        b.signedIn("GET", "/api/v2/app/categories", MicroApps::categories);
        // CategoryAdapter2: each app's icon
        b.open("GET", "/api/v2/app/icons/{name}", MicroApps::icon);
        // MicroAppRepository: GET app/definition/<categoryAppId>/<locale>/1 or app/definition/routing/<id>/<locale>
        b.signedIn("GET", "/api/v2/app/definition/routing/{routingId}/{locale}", MicroApps::definitionByRouting);
        b.signedIn("GET", "/api/v2/app/definition/{categoryAppId}/{locale}/1", MicroApps::definition);
        // ActionsDelegate.postAppMessage: POST execute/method (MicroAppRequest) is Cards' route, which hands a micro-app's
        // method on to executeMethod below
        // SystemsDelegate.loadSystems: POST endpoint/forUser
        b.signedIn("POST", "/api/v2/endpoint/forUser", MicroApps::systemsForUser);
        // saveSystemCredentials: DELETE credential/setcredentials {username, password, systemId, language};
        // BackendSystemsCredentialsFragment.clearCredentials: DELETE credential/<system>
        b.signedIn("DELETE", "/api/v2/credential/setcredentials", MicroApps::setCredentials);
        b.signedIn("DELETE", "/api/v2/credential/{system}", MicroApps::clearCredentials);
    }

    private static String tenantOf(Call call) {
        return Data.string(call.user(), "tenant");
    }

    private static JsonObject app(Call call, String key, String value) {
        for (JsonObject app : call.data.list("microApps")) {
            if (value.equalsIgnoreCase(Data.string(app, key))) return app;
        }
        return null;
    }

    /** The tenant's categories, each with its apps as the More tab shows them (AppCategory / App). */
    private static void categories(Call call) throws IOException {
        JsonArray out = new JsonArray();
        for (JsonObject category : call.data.list("appCategories")) {
            if (!tenantOf(call).equalsIgnoreCase(Data.string(category, "tenant"))) continue;
            JsonArray items = new JsonArray();
            for (JsonElement id : category.getAsJsonArray("apps")) {
                JsonObject app = app(call, "categoryAppId", id.getAsString());
                if (app == null) continue;
                JsonObject definition = app.getAsJsonObject("definition");
                JsonObject item = new JsonObject();
                item.addProperty("Image", call.backend.url + "/api/v2/app/icons/" + definition.get("Id").getAsString() + ".png");
                item.addProperty("Text", definition.get("Name").getAsString());
                item.addProperty("AppId", definition.get("Id").getAsString());
                item.add("RoutingId", app.has("routingId") ? app.get("routingId") : JsonNull.INSTANCE);
                item.addProperty("CategoryAppId", app.get("categoryAppId").getAsInt());
                item.addProperty("AppVersion", definition.get("Version").getAsString());
                item.addProperty("FullIcon", false);
                items.add(item);
            }
            JsonObject c = new JsonObject();
            c.addProperty("Id", category.get("id").getAsInt());
            c.addProperty("Name", Data.string(category, "name"));
            c.add("Items", items);
            out.add(c);
        }
        call.json(200, out);
    }

    /** A rounded square in the app's colour (iconColor), named by its definition's Id; grey for others (systems). */
    private static void icon(Call call) throws IOException {
        String name = call.param("name").replaceAll("\\.png$", "");
        String color = "#607D8B";
        for (JsonObject a : call.data.list("microApps")) {
            if (name.equalsIgnoreCase(a.getAsJsonObject("definition").get("Id").getAsString())) color = Data.string(a, "iconColor");
        }
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(Color.decode(color));
        g.fillRoundRect(0, 0, 48, 48, 12, 12);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        call.bytes(200, "image/png", png.toByteArray());
    }

    private static void definition(Call call) throws IOException {
        answerDefinition(call, app(call, "categoryAppId", call.param("categoryAppId")));
    }

    private static void definitionByRouting(Call call) throws IOException {
        answerDefinition(call, app(call, "routingId", call.param("routingId")));
    }

    private static void answerDefinition(Call call, JsonObject app) throws IOException {
        if (app == null || !inTenant(call, app)) {
            call.status(404);
            return;
        }
        call.json(200, app.getAsJsonObject("definition"));
    }

    /** An app is the user's when one of the tenant's categories lists it. */
    private static boolean inTenant(Call call, JsonObject app) {
        for (JsonObject category : call.data.list("appCategories")) {
            if (tenantOf(call).equalsIgnoreCase(Data.string(category, "tenant"))
                    && category.getAsJsonArray("apps").contains(app.get("categoryAppId"))) return true;
        }
        return false;
    }

    /**
     * Runs "<ViewModel>_<Action>" of the app named by CategoryApplicationId (or AppId) with its MethodParams; answers
     * {"MethodParams": {...}} with every parameter of the action in the definition's order, or {"Error": {...}}.
     */
    static void executeMethod(Call call) throws IOException {
        JsonObject request = call.jsonBody();
        if (request == null) {
            call.status(400);
            return;
        }
        JsonObject app = app(call, "categoryAppId", request.has("CategoryApplicationId") ? request.get("CategoryApplicationId").getAsString() : "");
        if (app == null && request.has("AppId")) {
            for (JsonObject a : call.data.list("microApps")) {
                if (request.get("AppId").getAsString().equalsIgnoreCase(a.getAsJsonObject("definition").get("Id").getAsString())) app = a;
            }
        }
        String method = Data.string(request, "MethodName");
        if (app == null || !inTenant(call, app) || method == null || !method.contains("_")) {
            call.status(404);
            return;
        }
        JsonObject in = request.has("MethodParams") && request.get("MethodParams").isJsonObject()
                ? request.getAsJsonObject("MethodParams") : new JsonObject();
        JsonArray parameters = actionParameters(app, method.substring(0, method.indexOf('_')), method.substring(method.indexOf('_') + 1));
        if (parameters == null) {
            call.status(404);
            return;
        }
        Map<String, JsonElement> out = new LinkedHashMap<>();
        String error = run(call, app, method, in, out);
        if (error != null) return;
        JsonObject params = new JsonObject();
        for (JsonElement p : parameters) {
            String name = p.getAsJsonObject().get("Name").getAsString();
            JsonElement value = out.containsKey(name) ? out.get(name) : in.get(name);
            params.add(name, value == null ? JsonNull.INSTANCE : value);
        }
        JsonObject answer = new JsonObject();
        answer.add("MethodParams", params);
        call.json(200, answer);
    }

    private static JsonArray actionParameters(JsonObject app, String model, String action) {
        for (JsonElement m : app.getAsJsonObject("definition").getAsJsonArray("ViewModels")) {
            if (!model.equals(Data.string(m.getAsJsonObject(), "Name"))) continue;
            for (JsonElement a : m.getAsJsonObject().getAsJsonArray("Actions")) {
                if (action.equals(Data.string(a.getAsJsonObject(), "Name"))) return a.getAsJsonObject().getAsJsonArray("Parameters");
            }
        }
        return null;
    }

    /** The methods of the seeded apps; returns non-null when it has answered with an error. */
    private static String run(Call call, JsonObject app, String method, JsonObject in, Map<String, JsonElement> out) throws IOException {
        long userId = call.user().get("oneUserId").getAsLong();
        String system = Data.string(app, "system");
        if (system != null && credentialState(call, system).equals("NoLogonSaved")) {
            return error(call, 401, system, "No credentials are saved for " + system + ".");
        }
        if (system != null && !credentialState(call, system).equals("LogonSavedAndValid")) {
            return error(call, 401, system, "The saved credentials for " + system + " are no longer valid.");
        }
        switch (method) {
            case "LeaveModel_Load":
            case "LeaveModel_Submit": {
                JsonObject balance = call.data.find("leaveBalances", "oneUserId", Long.toString(userId));
                if (balance == null) {
                    balance = new JsonObject();
                    balance.addProperty("oneUserId", userId);
                    balance.addProperty("daysLeft", 0);
                    balance.add("requests", new JsonArray());
                    call.data.record("leaveBalances", balance);
                }
                if (method.endsWith("_Submit")) {
                    int days = in.has("days") && !in.get("days").isJsonNull() ? (int) Math.round(in.get("days").getAsDouble()) : 0;
                    String reason = Data.string(in, "reason");
                    int left = balance.get("daysLeft").getAsInt();
                    if (days <= 0) return error(call, 400, null, "Enter how many days you need.");
                    if (days > left) return error(call, 400, null, "Only " + left + " days of leave are left.");
                    if (reason == null || reason.isBlank()) reason = "Leave";
                    JsonObject entry = new JsonObject();
                    entry.addProperty("days", days);
                    entry.addProperty("reason", reason);
                    balance.getAsJsonArray("requests").add(entry);
                    balance.addProperty("daysLeft", left - days);
                    out.put("lastRequest", new com.google.gson.JsonPrimitive(
                            "Requested " + days + " days (" + reason + "): " + (left - days) + " days left"));
                }
                StringBuilder history = new StringBuilder();
                for (JsonElement r : balance.getAsJsonArray("requests")) {
                    if (history.length() > 0) history.append('\n');
                    history.append(r.getAsJsonObject().get("days").getAsInt()).append(" days: ").append(Data.string(r.getAsJsonObject(), "reason"));
                }
                out.put("daysLeft", balance.get("daysLeft"));
                out.put("history", new com.google.gson.JsonPrimitive(history.length() == 0 ? "No requests yet" : history.toString()));
                return null;
            }
            case "PayModel_Latest": {
                JsonObject latest = null;
                for (JsonObject p : call.data.list("payslips")) {
                    if (p.get("oneUserId").getAsLong() != userId) continue;
                    if (latest == null || Data.string(p, "period").compareTo(Data.string(latest, "period")) > 0) latest = p;
                }
                out.put("lastPay", new com.google.gson.JsonPrimitive(latest == null ? "none yet"
                        : Data.string(latest, "period") + ", " + Data.string(latest, "net")));
                return null;
            }
            default:
                call.status(404);
                return "unknown method";
        }
    }

    private static String error(Call call, int status, String system, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("Message", message);
        error.addProperty("StatusCode", status);
        error.addProperty("IsCritical", false);
        if (system != null) error.addProperty("SystemName", system);
        JsonObject answer = new JsonObject();
        answer.add("Error", error);
        call.json(200, answer);
        return message;
    }

    private static JsonObject savedCredentials(Call call, String system) {
        long userId = call.user().get("oneUserId").getAsLong();
        for (JsonObject c : call.data.list("systemCredentials")) {
            if (c.get("oneUserId").getAsLong() == userId && system.equalsIgnoreCase(Data.string(c, "system"))) return c;
        }
        return null;
    }

    private static JsonObject account(Call call, String system) {
        JsonObject s = call.data.find("backendSystems", "name", system);
        if (s == null) return null;
        for (JsonElement a : s.getAsJsonArray("accounts")) {
            if (a.getAsJsonObject().get("oneUserId").getAsLong() == call.user().get("oneUserId").getAsLong()) return a.getAsJsonObject();
        }
        return null;
    }

    /** NoLogonSaved, LogonSavedAndValid or LogonSavedButInvalid (the system's account no longer takes them). */
    private static String credentialState(Call call, String system) {
        JsonObject saved = savedCredentials(call, system);
        if (saved == null) return "NoLogonSaved";
        JsonObject account = account(call, system);
        return account != null && Data.string(account, "userName").equals(Data.string(saved, "userName"))
                && Data.string(account, "password").equals(Data.string(saved, "password")) ? "LogonSavedAndValid" : "LogonSavedButInvalid";
    }

    private static void systemsForUser(Call call) throws IOException {
        JsonArray endpoints = new JsonArray();
        for (JsonObject s : call.data.list("backendSystems")) {
            if (!tenantOf(call).equalsIgnoreCase(Data.string(s, "tenant"))) continue;
            JsonObject e = new JsonObject();
            e.addProperty("EndpointName", Data.string(s, "name"));
            e.addProperty("EndpointImageUrl", Data.string(s, "imageUrl"));
            e.addProperty("CredentialState", credentialState(call, Data.string(s, "name")));
            endpoints.add(e);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("SuccessfullyConnectedToHub", true);
        answer.addProperty("ApiLevel", 3);
        answer.add("Endpoints", endpoints);
        call.json(200, answer);
    }

    /** Saves the user's logon for a system when that system's account takes it; {Success, Message}. */
    private static void setCredentials(Call call) throws IOException {
        JsonObject body = call.jsonBody();
        String system = Data.string(body, "systemId");
        JsonObject answer = new JsonObject();
        JsonObject account = system == null ? null : account(call, system);
        if (call.data.find("backendSystems", "name", system) == null) {
            answer.addProperty("Success", false);
            answer.addProperty("Message", "Unknown system " + system + ".");
        } else if (account == null || !Data.string(account, "userName").equals(Data.string(body, "username"))
                || !Data.string(account, "password").equals(Data.string(body, "password"))) {
            answer.addProperty("Success", false);
            answer.addProperty("Message", system + " did not accept this user name and password.");
        } else {
            JsonObject saved = savedCredentials(call, system);
            if (saved == null) {
                saved = new JsonObject();
                saved.addProperty("oneUserId", call.user().get("oneUserId").getAsLong());
                saved.addProperty("system", system);
                call.data.record("systemCredentials", saved);
            }
            saved.addProperty("userName", Data.string(body, "username"));
            saved.addProperty("password", Data.string(body, "password"));
            answer.addProperty("Success", true);
        }
        call.json(200, answer);
    }

    private static void clearCredentials(Call call) throws IOException {
        JsonObject saved = savedCredentials(call, call.param("system"));
        if (saved == null) {
            call.status(404);
            return;
        }
        call.data.root.getAsJsonArray("systemCredentials").remove(saved);
        call.status(204);
    }
}
