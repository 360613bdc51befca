/*
 * Stand-in for the app's backend, which can't be had here: the calls of activities and challenges (gateway cards, catalogue, join, tracking, leaderboard, privacy) and surveys and quizzes.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Activities {
    private Activities() {
    }

    static void register(Backend b) {
        // ActivitiesRepositoryImpl.refresh: GET <ONE gateway>/oneedge/cards; the cards' partnerLink: GET one activity
        b.signedIn("GET", "/oneedge/cards", Activities::cards);
        b.signedIn("GET", "/oneedge/activities/{id}", Activities::card);
        // ActivityConfiguration.fetchConfiguration: POST; its getTracking (activityDataUrl) and getProgress URLs
        b.signedIn("POST", "/activityserver/Configuration/ActivityConfiguration", Activities::configuration);
        b.signedIn("GET", "/activityserver/activities/data", Activities::activityData);
        b.signedIn("GET", "/activityserver/activities/{id}/progress", Activities::progress);
        // The card's joinActivityLink, trackingUrl and leaderboardsLink
        b.signedIn("POST", "/activityserver/activities/{id}/join", Activities::join);
        b.signedIn("POST", "/activityserver/activities/{id}/track", Activities::track);
        b.signedIn("GET", "/activityserver/activities/{id}/leaderboards", Activities::leaderboards);
        // TrackerDataSource: GET <server>/activitycatalog/ActivityContent/<locale>/<uuid>
        b.signedIn("GET", "/activitycatalog/ActivityContent/{locale}/{uuid}", Activities::catalog);
        // SetPrivacySuspendLambda: DELETE <server>/api/activity/<trackingId>/settings?accountId=&privacyFlag=
        b.signedIn("DELETE", "/api/activity/{id}/settings", Activities::privacy);
        // SurveyRepository: GET <surveyUri>; PUT <surveyUri>/question/<externalId>; POST <surveyUri>/responses/ (retake)
        b.signedIn("GET", "/listeningtools/surveys/{id}", Activities::survey);
        b.signedIn("PUT", "/listeningtools/surveys/{id}/question/{externalId}", Activities::answer);
        b.signedIn("POST", "/listeningtools/surveys/{id}/responses", Activities::retake);
        // A partner's own page, opened in the web view (the app's cookies, no bearer token)
        b.open("GET", "/partner/{partner}/{id}", Activities::partnerPage);
    }

    private static JsonObject activity(Call call, String id) {
        return call.data.find("activities", "id", id);
    }

    private static String userId(Call call) {
        return call.user().get("oneUserId").getAsString();
    }

    private static JsonObject participant(JsonObject activity, String userId) {
        JsonObject all = activity.getAsJsonObject("participants");
        return all.has(userId) ? all.getAsJsonObject(userId) : null;
    }

    private static double total(JsonObject participant) {
        double sum = 0;
        for (JsonElement e : participant.getAsJsonArray("entries")) sum += e.getAsJsonObject().get("value").getAsDouble();
        return sum;
    }

    private static boolean completed(JsonObject activity, JsonObject participant) {
        return participant != null && activity.has("target")
                && total(participant) >= activity.getAsJsonObject("target").get("amount").getAsDouble();
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) if (from.has(k)) to.add(k, from.get(k));
    }

    /** The activity server's UUID of an activity: its number in the first group (the app keys activity data so). */
    private static String dataId(JsonObject activity) {
        return String.format("%08d-0000-4000-8000-000000000000", activity.get("id").getAsLong());
    }

    /** The activity as the ONE gateway hands it to this user (OneEdgeActivity). */
    private static JsonObject oneEdge(Call call, JsonObject activity) {
        String server = call.backend.url;
        String id = activity.get("id").getAsString();
        JsonObject p = participant(activity, userId(call));
        boolean partnerWeb = activity.has("showExtendedDescription") && activity.get("showExtendedDescription").getAsBoolean();

        JsonObject partnerContent = new JsonObject();
        copy(activity, partnerContent, "shortDescription", "longDescription", "strategyText", "amountUnit", "buttonText",
                "targetUrl", "showExtendedDescription", "defaultPrivacyFlag");
        if (p == null && !partnerWeb) {
            partnerContent.addProperty("joinActivityLink", server + "/activityserver/activities/" + id + "/join");
            JsonObject payload = new JsonObject();
            payload.addProperty("activityId", activity.get("id").getAsLong());
            payload.addProperty("privacyFlag", activity.get("defaultPrivacyFlag").getAsInt());
            partnerContent.add("joinActivityPayload", payload);
        }
        JsonObject content = new JsonObject();
        content.addProperty("activityId", id);
        content.addProperty("key", activity.get("key").getAsString());
        content.addProperty("partnerLink", server + "/oneedge/activities/" + id);
        content.addProperty("title", activity.get("title").getAsString());
        content.addProperty("categoryType", p != null ? "MyPlan" : activity.get("category").getAsString());
        content.add("partnerContent", partnerContent);

        JsonObject card = new JsonObject();
        card.add("content", content);
        copy(activity, card, "reward");
        if (p != null) {
            JsonObject tracking = new JsonObject();
            tracking.addProperty("trackingUrl", server + "/activityserver/activities/" + id + "/track");
            JsonObject payload = new JsonObject();
            payload.addProperty("id", activity.get("id").getAsLong());
            payload.add("details", new JsonObject());
            tracking.add("trackingPayload", payload);
            tracking.addProperty("firstTrackableDate", activity.get("startDate").getAsString());
            card.add("tracking", tracking);

            JsonArray actions = new JsonArray();
            for (JsonElement e : p.getAsJsonArray("entries")) {
                JsonObject entry = e.getAsJsonObject();
                JsonObject action = new JsonObject();
                action.add("id", entry.get("id"));
                action.add("value", entry.get("value"));
                action.add("activityStartDateUTC", entry.get("date"));
                actions.add(action);
            }
            JsonObject trackingData = new JsonObject();
            trackingData.add("trackingActionList", actions);
            trackingData.add("currentPrivacyFlag", p.get("privacyFlag"));
            JsonObject current = new JsonObject();
            current.addProperty("progressState", completed(activity, p) ? "Completed" : "Ongoing");
            current.add("trackingData", trackingData);
            JsonObject progress = new JsonObject();
            copy(activity, progress, "target");
            if (progress.has("target")) progress.add("activityTarget", progress.remove("target"));
            progress.add("currentProgress", current);
            card.add("activityProgress", progress);
        }
        JsonObject availability = new JsonObject();
        copy(activity, availability, "startDate", "endDate");
        JsonObject targeting = new JsonObject();
        targeting.add("availability", availability);
        card.add("targeting", targeting);
        if (activity.get("leaderboard").getAsBoolean()) card.add("leaderboard", leaderboard(call, activity));
        return card;
    }

    /** The top 20 of those who share their progress (privacy flag 0, public), and the user's own entry. */
    private static JsonObject leaderboard(Call call, JsonObject activity) {
        String me = userId(call);
        List<Map.Entry<String, JsonElement>> ranked = new ArrayList<>(activity.getAsJsonObject("participants").entrySet());
        ranked.sort((a, b) -> Double.compare(total(b.getValue().getAsJsonObject()), total(a.getValue().getAsJsonObject())));
        JsonArray entries = new JsonArray();
        JsonObject mine = null;
        int rank = 0;
        for (Map.Entry<String, JsonElement> e : ranked) {
            JsonObject p = e.getValue().getAsJsonObject();
            rank++;
            JsonObject user = call.data.user(Long.parseLong(e.getKey()));
            JsonObject entry = new JsonObject();
            entry.addProperty("avatarUrl", call.backend.url + "/avatars/" + e.getKey() + ".png");
            entry.addProperty("displayName", Data.string(user, "firstName") + " " + Data.string(user, "lastName"));
            entry.addProperty("rank", rank);
            entry.addProperty("score", total(p));
            entry.addProperty("userId", e.getKey());
            if (e.getKey().equals(me)) mine = entry;
            if (p.get("privacyFlag").getAsInt() == 0 && entries.size() < 20) entries.add(entry);
        }
        JsonObject top20 = new JsonObject();
        top20.add("leaderboardEntries", entries);
        if (mine != null) top20.add("myEntry", mine);
        top20.add("id", activity.get("id"));
        JsonObject board = new JsonObject();
        board.addProperty("leaderboardsLink", call.backend.url + "/activityserver/activities/" + activity.get("id").getAsString() + "/leaderboards");
        board.add("top20Leaderboard", top20);
        return board;
    }

    private static void cards(Call call) throws IOException {
        JsonArray list = new JsonArray();
        for (JsonObject a : call.data.list("activities")) {
            JsonObject data = new JsonObject();
            data.add("$one", oneEdge(call, a));
            JsonObject card = new JsonObject();
            card.add("Data", data);
            list.add(card);
        }
        JsonObject answer = new JsonObject();
        answer.add("List", list);
        call.json(200, answer);
    }

    private static void card(Call call) throws IOException {
        JsonObject a = activity(call, call.param("id"));
        if (a == null) {
            call.status(404);
            return;
        }
        call.json(200, oneEdge(call, a));
    }

    private static void configuration(Call call) throws IOException {
        call.json(200, call.data.root.getAsJsonObject("activityConfiguration"));
    }

    /** The activity server's view of an activity (ActivityData). */
    private static JsonObject data(JsonObject a) {
        JsonObject d = new JsonObject();
        d.addProperty("id", dataId(a));
        copy(a, d, "title", "action", "startDate", "endDate");
        JsonObject description = new JsonObject();
        copy(a, description, "shortDescription", "longDescription");
        d.add("description", description);
        JsonObject strategy = new JsonObject();
        copy(a, strategy, "amountUnit");
        if (a.has("target")) {
            JsonObject target = a.getAsJsonObject("target");
            strategy.addProperty("goal", target.get("amount").getAsString());
            strategy.add("frequency", target.get("recurrence"));
        }
        d.add("trackingStrategy", strategy);
        return d;
    }

    private static void activityData(Call call) throws IOException {
        JsonArray items = new JsonArray();
        for (JsonObject a : call.data.list("activities")) items.add(data(a));
        JsonObject page = new JsonObject();
        page.add("items", items);
        page.add("pagingToken", null);
        page.addProperty("totalCount", items.size());
        call.json(200, page);
    }

    /** The catalogue names an activity by its number as a UUID's digits (00000000-0000-0000-0000-000000005001). */
    private static void catalog(Call call) throws IOException {
        JsonObject a = null;
        try {
            a = activity(call, Long.toString(Long.parseLong(call.param("uuid").replace("-", ""))));
        } catch (NumberFormatException ignored) {
            // not one of ours
        }
        if (a == null) {
            call.status(404);
            return;
        }
        call.json(200, data(a));
    }

    private static void progress(Call call) throws IOException {
        JsonObject a = activity(call, call.param("id"));
        JsonObject p = a == null ? null : participant(a, userId(call));
        if (p == null) {
            call.status(404);
            return;
        }
        JsonObject progress = new JsonObject();
        progress.add("ChallengeId", a.get("id"));
        progress.addProperty("UserProgress", total(p));
        progress.add("Privacy", p.get("privacyFlag"));
        if (a.has("target")) {
            progress.addProperty("UserProgressPercentage", 100 * total(p) / a.getAsJsonObject("target").get("amount").getAsDouble());
        }
        call.json(200, progress);
    }

    /** Joining makes the user a participant with the privacy of the join payload; the activity then reads back as joined. */
    private static void join(Call call) throws IOException {
        JsonObject a = activity(call, call.param("id"));
        JsonObject body = call.jsonBody();
        if (a == null || body == null) {
            call.status(a == null ? 404 : 400);
            return;
        }
        JsonObject p = participant(a, userId(call));
        if (p == null) {
            p = new JsonObject();
            p.add("entries", new JsonArray());
            a.getAsJsonObject("participants").add(userId(call), p);
        }
        p.addProperty("privacyFlag", body.has("privacyFlag") ? body.get("privacyFlag").getAsInt() : a.get("defaultPrivacyFlag").getAsInt());
        call.json(200, oneEdge(call, a));
    }

    /** Logs the tracking payload's details: a value for the day (1 for a yes), replacing that day's earlier entry. */
    private static void track(Call call) throws IOException {
        JsonObject a = activity(call, call.param("id"));
        JsonObject p = a == null ? null : participant(a, userId(call));
        JsonObject body = call.jsonBody();
        JsonObject details = body != null && body.has("details") ? body.getAsJsonObject("details") : null;
        if (p == null || details == null || !details.has("Date")) {
            call.status(p == null ? 404 : 400);
            return;
        }
        double value = details.has("Value") && !details.get("Value").isJsonNull() ? details.get("Value").getAsDouble() : 1;
        String date = details.get("Date").getAsString();
        try {
            LocalDate.parse(date);
        } catch (RuntimeException e) {
            call.status(400);
            return;
        }
        if (value <= 0) {
            call.status(400);
            return;
        }
        JsonArray entries = p.getAsJsonArray("entries");
        boolean daily = a.get("key").getAsString().endsWith("yesnodaily");
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (daily && date.equals(entries.get(i).getAsJsonObject().get("date").getAsString())) entries.remove(i);
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("id", a.get("id").getAsInt() * 100 + entries.size() + 50);
        entry.addProperty("date", date);
        entry.addProperty("value", value);
        entries.add(entry);
        call.json(200, oneEdge(call, a));
    }

    private static void leaderboards(Call call) throws IOException {
        JsonObject a = activity(call, call.param("id"));
        if (a == null || !a.get("leaderboard").getAsBoolean()) {
            call.status(404);
            return;
        }
        call.json(200, leaderboard(call, a));
    }

    /** Sets who sees the user's progress: 0 everyone (listed on the leaderboard), 1 no one. */
    private static void privacy(Call call) throws IOException {
        JsonObject a = activity(call, call.param("id"));
        JsonObject p = a == null ? null : participant(a, userId(call));
        String flag = call.query("privacyFlag");
        String account = call.query("accountId");
        JsonObject tenant = call.data.tenant(Data.string(call.user(), "tenant"));
        if (p == null || flag == null || !("0".equals(flag) || "1".equals(flag))
                || account == null || !account.equals(tenant.getAsJsonObject("startup").get("BriribexAccountId").getAsString())) {
            call.status(p == null ? 404 : 400);
            return;
        }
        p.addProperty("privacyFlag", Integer.parseInt(flag));
        call.status(204);
    }

    private static void partnerPage(Call call) throws IOException {
        JsonObject a = activity(call, call.param("id"));
        if (a == null || !a.has("targetUrl")) {
            call.status(404);
            return;
        }
        call.html(200, "<html><head><title>" + a.get("title").getAsString() + "</title></head><body><h1>"
                + a.get("title").getAsString() + "</h1><p>" + a.get("longDescription").getAsString()
                + "</p><button onclick=\"window.external.notify('close')\">Done</button></body></html>");
    }

    /** The user's stored answers of a survey: question id -> {answers: [answerId...], text}. */
    private static JsonObject responses(Call call, JsonObject survey) {
        JsonObject all = survey.getAsJsonObject("responses");
        if (!all.has(userId(call))) all.add(userId(call), new JsonObject());
        return all.getAsJsonObject(userId(call));
    }

    private static boolean isQuiz(JsonObject survey) {
        return "Quiz".equals(survey.get("type").getAsString());
    }

    /** One question as the app reads it (SurveyData.Question), with this user's answers; a quiz marks the right answer once answered. */
    private static JsonObject question(Call call, JsonObject survey, JsonObject q) {
        JsonObject mine = responses(call, survey).getAsJsonObject(q.get("questionId").getAsString());
        String tool = "ult-" + survey.get("id").getAsString() + "-" + userId(call);
        JsonObject out = new JsonObject();
        out.add("additionalText", null);
        out.add("externalId", q.get("externalId"));
        out.add("questionId", q.get("questionId"));
        out.add("text", q.get("text"));
        out.add("type", q.get("type"));
        out.addProperty("userListeningToolId", tool);
        JsonArray answers = new JsonArray();
        for (JsonElement e : q.getAsJsonArray("answers")) {
            JsonObject a = e.getAsJsonObject();
            boolean selected = false;
            if (mine != null) for (JsonElement id : mine.getAsJsonArray("answers")) selected |= id.getAsInt() == a.get("answerId").getAsInt();
            boolean freeText = a.has("isFreeText") && a.get("isFreeText").getAsBoolean();
            JsonObject answer = new JsonObject();
            answer.add("answerId", a.get("answerId"));
            answer.add("freeFormText", freeText && mine != null && mine.has("text") ? mine.get("text") : null);
            answer.addProperty("isFreeText", freeText);
            answer.addProperty("isSelected", selected);
            answer.add("questionId", q.get("questionId"));
            answer.add("text", a.get("text"));
            answer.add("textCharacterLimit", a.get("textCharacterLimit"));
            answer.add("isCorrect", isQuiz(survey) && mine != null ? new com.google.gson.JsonPrimitive(q.get("correct").getAsInt() == a.get("answerId").getAsInt()) : null);
            answers.add(answer);
        }
        out.add("answers", answers);
        return out;
    }

    private static JsonObject surveyProgress(Call call, JsonObject survey) {
        JsonObject mine = responses(call, survey);
        int answered = 0;
        int correct = 0;
        for (JsonElement e : survey.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            JsonObject r = mine.getAsJsonObject(q.get("questionId").getAsString());
            if (r == null) continue;
            answered++;
            if (isQuiz(survey) && r.getAsJsonArray("answers").contains(q.get("correct"))) correct++;
        }
        int total = survey.getAsJsonArray("questions").size();
        JsonObject progress = new JsonObject();
        progress.add("correctQuestionCount", isQuiz(survey) ? new com.google.gson.JsonPrimitive(correct) : null);
        progress.addProperty("answeredQuestionCount", answered);
        progress.addProperty("status", answered == 0 ? "NotStarted" : answered < total ? "InProgress" : "Completed");
        return progress;
    }

    private static void survey(Call call) throws IOException {
        JsonObject survey = call.data.find("surveys", "id", call.param("id"));
        if (survey == null) {
            call.status(404);
            return;
        }
        JsonObject out = new JsonObject();
        out.add("endDate", survey.get("endDate"));
        JsonObject intro = new JsonObject();
        intro.add("text", survey.get("intro"));
        out.add("intro", intro);
        out.add("name", survey.get("name"));
        JsonArray questions = new JsonArray();
        for (JsonElement q : survey.getAsJsonArray("questions")) questions.add(question(call, survey, q.getAsJsonObject()));
        out.add("questions", questions);
        out.add("startDate", survey.get("startDate"));
        out.add("subHeader", survey.get("subHeader"));
        out.add("type", survey.get("type"));
        out.add("minimumCorrectQuestions", survey.get("minimumCorrectQuestions"));
        out.add("progress", surveyProgress(call, survey));
        out.addProperty("userListeningToolId", "ult-" + survey.get("id").getAsString() + "-" + userId(call));
        call.json(200, out);
    }

    /** Stores the selected answers (and free text) of one question; answers with the question as now stored and the progress. */
    private static void answer(Call call) throws IOException {
        JsonObject survey = call.data.find("surveys", "id", call.param("id"));
        JsonObject q = null;
        if (survey != null) for (JsonElement e : survey.getAsJsonArray("questions")) {
            if (e.getAsJsonObject().get("externalId").getAsString().equals(call.param("externalId"))) q = e.getAsJsonObject();
        }
        JsonObject body = call.jsonBody();
        if (q == null || body == null || !body.has("answers")) {
            call.status(q == null ? 404 : 400);
            return;
        }
        JsonArray selected = new JsonArray();
        String text = null;
        for (JsonElement e : body.getAsJsonArray("answers")) {
            JsonObject a = e.getAsJsonObject();
            if (!a.get("isSelected").getAsBoolean()) continue;
            selected.add(a.get("answerId"));
            if (a.has("freeFormText") && !a.get("freeFormText").isJsonNull()) text = a.get("freeFormText").getAsString();
        }
        if (selected.size() == 0 || ("singleselect".equals(q.get("type").getAsString()) && selected.size() > 1)) {
            call.status(400);
            return;
        }
        JsonObject r = new JsonObject();
        r.add("answers", selected);
        if (text != null) r.addProperty("text", text);
        responses(call, survey).add(q.get("questionId").getAsString(), r);
        JsonObject out = new JsonObject();
        out.add("question", question(call, survey, q));
        out.add("progress", surveyProgress(call, survey));
        call.json(200, out);
    }

    /** A retake clears the user's answers: the quiz starts again. */
    private static void retake(Call call) throws IOException {
        JsonObject survey = call.data.find("surveys", "id", call.param("id"));
        if (survey == null) {
            call.status(404);
            return;
        }
        survey.getAsJsonObject("responses").add(userId(call), new JsonObject());
        call.status(204);
    }
}
