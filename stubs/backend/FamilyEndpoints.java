/*
 * Part of the backend stand-in (see Backend.java): the endpoints the app's parent profile, child devices, co-parents and surveys call,
 * at the paths ApiInterface gives, answered from the stand-in's store. The co-parent types, the surveys and every account's survey
 * answers come from seed-family.json, put into the store on first use after each reset; co-parents live in their parent's account.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.TreeSet;

final class FamilyEndpoints {
    private FamilyEndpoints() {}

    private static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";

    static void register(Backend b) {
        // the parent's profile
        b.auth("PUT", "profile", c -> updateProfile(b, c));
        b.auth("GET", "user/verify-email", FamilyEndpoints::verifyEmail);
        b.auth("POST", "remove-account", c -> setDeleted(c, 1));
        b.auth("POST", "restore-account", c -> setDeleted(c, 0));
        uploads(b);
        // the children's devices
        b.auth("PUT", "devices/account", FamilyEndpoints::updateDevice);
        b.auth("GET", "time-zones", c -> Backend.ok(Map.of("time_zones", timeZones())));
        b.auth("DELETE", "children/{child_id}", FamilyEndpoints::deleteChild);
        // co-parents
        b.auth("GET", "co-parents", c -> Backend.ok(Map.of("co_parents", listed(coParents(c.account)))));
        b.auth("GET", "co-parents/types", c -> Backend.ok(Map.of("co_parent_types", family(b).get("co_parent_types"))));
        b.auth("POST", "co-parents", c -> saveCoParent(b, c, null));
        b.auth("PUT", "co-parents", c -> saveCoParent(b, c, id(c.json, "co_parent_id")));
        b.auth("DELETE", "co-parents", FamilyEndpoints::deleteCoParent);
        b.auth("POST", "co-parents/resend-invitation-email", FamilyEndpoints::resendInvitation);
        b.open("PUT", "co-parents/create-password", c -> createPassword(b, c));
        // surveys
        b.auth("GET", "surveys", c -> openSurvey(b, c));
        b.auth("POST", "surveys/answers", c -> answerSurvey(b, c));
        b.auth("POST", "surveys/results", c -> surveyResults(b, c));
    }

    // ---- the parent's profile

    private static Backend.Reply updateProfile(Backend b, Backend.Call c) {
        Map<String, String> v = strings(c.json);
        Backend.Reply missing = Backend.require(v, "name", "email");
        if (missing != null) return missing;
        String email = v.get("email").trim();
        if (!email.matches(EMAIL)) return Backend.error(422, "The email must be a valid email address.");
        JsonObject other = b.accountByEmail(email);
        if (other != null && other != c.account) return Backend.error(422, "The email has already been taken.");
        if (v.containsKey("gender") && !v.get("gender").matches("male|female")) return Backend.error(422, "The selected gender is invalid.");
        JsonObject profile = Backend.profile(c.account);
        if (!email.equalsIgnoreCase(profile.get("email").getAsString())) {
            // a new address is unverified until its link is followed
            profile.add("email_verified_at", null);
            c.account.getAsJsonObject("email_status").add("email_verified_at", null);
        }
        for (String k : new String[] {"name", "email", "phone", "gender", "language"})
            if (v.containsKey(k)) profile.addProperty(k, v.get(k).trim());
        return new Backend.Reply(204, null);
    }

    private static Backend.Reply verifyEmail(Backend.Call c) {
        JsonObject status = c.account.getAsJsonObject("email_status");
        if (!status.get("email_verified_at").isJsonNull()) return Backend.error(422, "The email is already verified.");
        status.addProperty("verification_sent", (status.has("verification_sent") ? status.get("verification_sent").getAsInt() : 0) + 1);
        return Backend.ok(Map.of("message", "A verification link was sent to " + Backend.profile(c.account).get("email").getAsString() + "."));
    }

    private static Backend.Reply setDeleted(Backend.Call c, int deleted) {
        JsonObject profile = Backend.profile(c.account);
        if (profile.get("is_deleted").getAsInt() == deleted)
            return Backend.error(422, deleted == 1 ? "The account is already set to be removed." : "The account is not set to be removed.");
        profile.addProperty("is_deleted", deleted);
        return new Backend.Reply(204, null);
    }

    /**
     * POST /user/profile/upload is multipart, which Backend's request parsing does not take (it keeps only form fields and
     * JSON): it gets its own context on the stand-in's server, where the part named "image" is read and stored.
     */
    private static void uploads(Backend b) {
        try {
            var field = Backend.class.getDeclaredField("server");
            field.setAccessible(true);
            ((HttpServer) field.get(b)).createContext("/user/profile/upload", ex -> upload(b, ex));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void upload(Backend b, HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        JsonObject account = auth.startsWith("Bearer ") ? b.sessionAccount(auth.substring(7)) : null;
        int status;
        String message = null;
        synchronized (b) {
            Map<String, String> image = account == null ? null : imagePart(type, body);
            if (!"POST".equals(ex.getRequestMethod())) { status = 404; message = "Not found."; }
            else if (account == null) { status = 401; message = "Unauthenticated."; }
            else if (image == null) { status = 422; message = "The image field is required."; }
            else if (!image.get("type").startsWith("image/")) { status = 422; message = "The image must be an image."; }
            else {
                JsonObject profile = Backend.profile(account);
                profile.addProperty("profile_picture", "uploads/" + profile.get("id").getAsString() + "/" + image.get("filename"));
                profile.addProperty("profile_picture_bytes", Integer.parseInt(image.get("size")));
                status = 204;
            }
        }
        byte[] out = message == null ? null : ("{\"message\":\"" + message + "\"}").getBytes(StandardCharsets.UTF_8);
        if (out != null) ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, out == null ? -1 : out.length);
        if (out != null) ex.getResponseBody().write(out);
        ex.close();
    }

    /** The filename, content type and size of the non-empty multipart part named "image", else null. */
    private static Map<String, String> imagePart(String contentType, byte[] body) {
        int at = contentType.indexOf("boundary=");
        if (!contentType.startsWith("multipart/form-data") || at < 0) return null;
        String boundary = "--" + contentType.substring(at + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            if (!head.contains("name=\"image\"")) continue;
            int data = part.length() - (part.endsWith("\r\n") ? 2 : 0) - (split + 4);
            var filename = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            var type = java.util.regex.Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
            if (data <= 0 || !filename.find()) return null;
            return Map.of("filename", filename.group(1), "type", type.find() ? type.group(1) : "", "size", String.valueOf(data));
        }
        return null;
    }

    // ---- the children's devices

    private static Backend.Reply updateDevice(Backend.Call c) {
        Map<String, String> v = strings(c.json);
        JsonObject child = child(c.account, v.get("child_id"));
        if (child == null) return Backend.error(404, "No child was found with this id.");
        Backend.Reply missing = Backend.require(v, "name");
        if (missing != null) return missing;
        String email = v.getOrDefault("email", "").trim(), zone = v.getOrDefault("time_zone", "").trim(), dob = v.getOrDefault("dob", "").trim();
        if (!email.isEmpty() && !email.matches(EMAIL)) return Backend.error(422, "The email must be a valid email address.");
        if (!zone.isEmpty() && !timeZoneIds().contains(zone)) return Backend.error(422, "The selected time zone is invalid.");
        if (!dob.isEmpty()) {
            try {
                dob = isoDate(dob);
            } catch (RuntimeException e) {
                return Backend.error(422, "The dob is not a valid date.");
            }
        }
        child.addProperty("name", v.get("name").trim());
        child.addProperty("email", email);
        child.addProperty("phone", v.getOrDefault("phone", "").trim());
        if (v.containsKey("gender")) child.addProperty("gender", v.get("gender"));
        if (!zone.isEmpty()) child.addProperty("time_zone", zone);
        if (!dob.isEmpty()) child.addProperty("birthday", dob);
        return new Backend.Reply(204, null);
    }

    private static Backend.Reply deleteChild(Backend.Call c) {
        JsonObject child = child(c.account, c.path.get("child_id"));
        if (child == null) return Backend.error(404, "No child was found with this id.");
        c.account.getAsJsonArray("children").remove(child);
        // what the child's device reported goes with it
        for (String list : new String[] {"installed_apps", "controls", "feeds"}) {
            JsonArray items = c.account.getAsJsonArray(list);
            if (items == null) continue;
            for (int i = items.size() - 1; i >= 0; i--)
                if (items.get(i).getAsJsonObject().get("child_id").equals(child.get("child_id"))) items.remove(i);
        }
        return new Backend.Reply(204, null);
    }

    /** The time zones of the JDK's zone data, by region, each with its offset now ("+05:30"). */
    private static JsonArray timeZones() {
        JsonArray zones = new JsonArray();
        int id = 1;
        for (String zone : timeZoneIds()) {
            JsonObject z = new JsonObject();
            z.addProperty("id", id++);
            String offset = ZoneId.of(zone).getRules().getOffset(Instant.now()).getId();
            z.addProperty("time_offset", offset.equals("Z") ? "+00:00" : offset);
            z.addProperty("time_zone", zone);
            zones.add(z);
        }
        return zones;
    }

    private static TreeSet<String> timeZoneIds() {
        TreeSet<String> ids = new TreeSet<>();
        for (String zone : ZoneId.getAvailableZoneIds())
            if (zone.matches("(Africa|America|Asia|Atlantic|Australia|Europe|Indian|Pacific)/[A-Za-z_/-]+")) ids.add(zone);
        return ids;
    }

    private static JsonObject child(JsonObject account, String childId) {
        if (childId == null) return null;
        for (JsonElement ch : account.getAsJsonArray("children"))
            if (ch.getAsJsonObject().get("child_id").getAsString().equals(childId)) return ch.getAsJsonObject();
        return null;
    }

    // ---- co-parents

    private static JsonArray coParents(JsonObject account) { return Backend.list(account, "co_parents"); }

    /** The fields a co-parent's list entry carries (the invitation stays on the server). */
    private static JsonArray listed(JsonArray coParents) {
        JsonArray out = new JsonArray();
        for (JsonElement e : coParents) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.remove("invitation_id");
            o.remove("invitations_sent");
            out.add(o);
        }
        return out;
    }

    private static Backend.Reply saveCoParent(Backend b, Backend.Call c, Integer id) {
        Map<String, String> v = strings(c.json);
        JsonObject coParent = null;
        if (c.method.equals("PUT")) {
            coParent = byField(coParents(c.account), "id", id == null ? null : id.toString());
            if (coParent == null) return Backend.error(404, "No co-parent was found with this id.");
        }
        Backend.Reply missing = Backend.require(v, "name", "email", "gender", "co_parent_type_id");
        if (missing != null) return missing;
        String email = v.get("email").trim();
        if (!email.matches(EMAIL)) return Backend.error(422, "The email must be a valid email address.");
        if (!v.get("gender").matches("male|female")) return Backend.error(422, "The selected gender is invalid.");
        if (byField(family(b).getAsJsonArray("co_parent_types"), "id", v.get("co_parent_type_id")) == null)
            return Backend.error(422, "The selected co parent type id is invalid.");
        JsonObject same = byField(coParents(c.account), "email", email);
        if (email.equalsIgnoreCase(Backend.profile(c.account).get("email").getAsString()) || (same != null && same != coParent))
            return Backend.error(422, "The email has already been taken.");
        String birthday = null;
        if (v.containsKey("birthday")) {
            try {
                birthday = isoDate(v.get("birthday"));
            } catch (RuntimeException e) {
                return Backend.error(422, "The birthday is not a valid date.");
            }
        }
        if (coParent == null) {
            coParent = new JsonObject();
            int next = 1;
            for (JsonElement e : coParents(c.account)) next = Math.max(next, e.getAsJsonObject().get("id").getAsInt() + 1);
            coParent.addProperty("id", next);
            coParent.addProperty("is_active", 0);
            // the invitation e-mail's link carries this id to the create-password screen
            coParent.addProperty("invitation_id", UUID.randomUUID().toString());
            coParent.addProperty("invitations_sent", 1);
            coParents(c.account).add(coParent);
        }
        coParent.addProperty("name", v.get("name").trim());
        coParent.addProperty("email", email);
        coParent.addProperty("gender", v.get("gender"));
        coParent.addProperty("co_parent_type_id", Integer.parseInt(v.get("co_parent_type_id")));
        if (v.containsKey("phone")) coParent.addProperty("phone", v.get("phone"));
        if (birthday != null) coParent.addProperty("birthday", birthday);
        return new Backend.Reply(204, null);
    }

    /** A date as the app sends it, year-month-day with or without leading zeros ("1968-7-9"), as yyyy-MM-dd; throws when it is no date. */
    private static String isoDate(String ymd) {
        String[] p = ymd.trim().split("-");
        if (p.length != 3) throw new IllegalArgumentException(ymd);
        return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2])).toString();
    }

    private static Backend.Reply deleteCoParent(Backend.Call c) {
        JsonObject coParent = byField(coParents(c.account), "id", strings(c.json).get("co_parent_id"));
        if (coParent == null) return Backend.error(404, "No co-parent was found with this id.");
        coParents(c.account).remove(coParent);
        return new Backend.Reply(204, null);
    }

    private static Backend.Reply resendInvitation(Backend.Call c) {
        JsonObject coParent = byField(coParents(c.account), "email", strings(c.json).get("email"));
        if (coParent == null) return Backend.error(404, "No co-parent was found with this email.");
        if (coParent.get("is_active").getAsInt() == 1) return Backend.error(422, "The invitation was already accepted.");
        coParent.addProperty("invitations_sent", coParent.get("invitations_sent").getAsInt() + 1);
        return new Backend.Reply(204, null);
    }

    /** Accepts an invitation: the co-parent gets an account of their own on the inviting parent's family. */
    private static Backend.Reply createPassword(Backend b, Backend.Call c) {
        Map<String, String> v = strings(c.json);
        Backend.Reply missing = Backend.require(v, "id", "password", "password_confirmation");
        if (missing != null) return missing;
        if (v.get("password").length() < 6) return Backend.error(422, "The password must be at least 6 characters.");
        if (!v.get("password").equals(v.get("password_confirmation"))) return Backend.error(422, "The password confirmation does not match.");
        for (JsonElement a : b.store.getAsJsonArray("accounts")) {
            JsonObject parent = a.getAsJsonObject();
            JsonObject coParent = parent.has("co_parents") ? byField(coParents(parent), "invitation_id", v.get("id")) : null;
            if (coParent == null) continue;
            coParent.addProperty("is_active", 1);
            coParent.remove("invitation_id");
            JsonObject account = new JsonObject();
            account.addProperty("password", v.get("password"));
            JsonObject profile = Backend.profile(parent).deepCopy();
            int id = 1;
            for (JsonElement o : b.store.getAsJsonArray("accounts")) id = Math.max(id, Backend.profile(o.getAsJsonObject()).get("id").getAsInt() + 1);
            profile.addProperty("id", id);
            profile.add("super_user_id", Backend.profile(parent).get("id"));
            for (String k : new String[] {"name", "email", "gender", "phone"}) profile.add(k, coParent.get(k));
            profile.addProperty("type", "co_parent");
            profile.addProperty("is_deleted", 0);
            profile.addProperty("email_verified_at", Instant.now().toString());
            account.add("profile", profile);
            JsonObject status = parent.getAsJsonObject("email_status").deepCopy();
            status.add("email_verified_at", profile.get("email_verified_at"));
            account.add("email_status", status);
            // the family's children and what their devices report are shared, not copied
            for (String k : new String[] {"billing", "children", "controls", "installed_apps", "feeds"}) account.add(k, parent.get(k));
            b.store.getAsJsonArray("accounts").add(account);
            return new Backend.Reply(204, null);
        }
        return Backend.error(404, "The invitation link is invalid or was already used.");
    }

    // ---- surveys

    /** The first survey this account has not answered yet. */
    private static Backend.Reply openSurvey(Backend b, Backend.Call c) {
        for (JsonElement s : family(b).getAsJsonArray("surveys")) {
            if (answers(b, c.account, s.getAsJsonObject().get("id").getAsInt()).isEmpty()) return Backend.ok(Map.of("survey", s));
        }
        return Backend.error(404, "There is no open survey.");
    }

    private static Backend.Reply answerSurvey(Backend b, Backend.Call c) {
        JsonArray given = c.json != null && c.json.isJsonObject() && c.json.getAsJsonObject().get("survey_answers") instanceof JsonArray a ? a : null;
        if (given == null || given.isEmpty()) return Backend.error(422, "The survey answers field is required.");
        JsonObject survey = null;
        Map<Integer, JsonObject> byQuestion = new HashMap<>();
        for (JsonElement e : given) {
            JsonObject answer = e.getAsJsonObject();
            JsonObject s = byField(family(b).getAsJsonArray("surveys"), "id", answer.get("survey_id").getAsString());
            if (s == null || (survey != null && s != survey)) return Backend.error(422, "The selected survey id is invalid.");
            survey = s;
            JsonObject question = byField(s.getAsJsonArray("survey_questions"), "survey_question_id", answer.get("survey_question_id").getAsString());
            if (question == null) return Backend.error(422, "The selected survey question id is invalid.");
            for (JsonElement option : answer.getAsJsonArray("option_ids"))
                if (byField(question.getAsJsonArray("options"), "id", option.getAsString()) == null)
                    return Backend.error(422, "The selected option is invalid for: " + question.get("question").getAsString());
            if (!question.get("type").getAsString().equals("multiple_choice") && answer.getAsJsonArray("option_ids").size() > 1)
                return Backend.error(422, "Only one option may be chosen for: " + question.get("question").getAsString());
            byQuestion.put(question.get("survey_question_id").getAsInt(), answer);
        }
        int surveyId = survey.get("id").getAsInt();
        if (!answers(b, c.account, surveyId).isEmpty()) return Backend.error(422, "This survey was already answered.");
        for (JsonElement q : survey.getAsJsonArray("survey_questions")) {
            JsonObject answer = byQuestion.get(q.getAsJsonObject().get("survey_question_id").getAsInt());
            if (q.getAsJsonObject().get("is_required").getAsInt() == 1 && (answer == null || answer.getAsJsonArray("option_ids").isEmpty()))
                return Backend.error(422, "Please answer: " + q.getAsJsonObject().get("question").getAsString());
        }
        for (JsonObject answer : byQuestion.values()) {
            JsonObject stored = answer.deepCopy();
            stored.add("account_id", Backend.profile(c.account).get("id"));
            family(b).getAsJsonArray("survey_answers").add(stored);
        }
        return new Backend.Reply(204, null);
    }

    /** Each choice question's options with the number of answers that chose them, out of the answers to that question. */
    private static Backend.Reply surveyResults(Backend b, Backend.Call c) {
        Map<String, String> v = strings(c.json);
        JsonObject survey = byField(family(b).getAsJsonArray("surveys"), "id", v.get("survey_id"));
        if (survey == null) return Backend.error(422, "The selected survey id is invalid.");
        JsonArray results = new JsonArray();
        for (JsonElement q : survey.getAsJsonArray("survey_questions")) {
            JsonObject question = q.getAsJsonObject();
            if (question.get("type").getAsString().equals("textarea")) continue;
            int total = 0;
            Map<String, Integer> votes = new HashMap<>();
            for (JsonElement a : family(b).getAsJsonArray("survey_answers")) {
                JsonObject answer = a.getAsJsonObject();
                if (!answer.get("survey_question_id").equals(question.get("survey_question_id"))) continue;
                total++;
                for (JsonElement option : answer.getAsJsonArray("option_ids")) votes.merge(option.getAsString(), 1, Integer::sum);
            }
            JsonArray options = new JsonArray();
            for (JsonElement o : question.getAsJsonArray("options")) {
                JsonObject option = new JsonObject();
                option.add("option", o.getAsJsonObject().get("option"));
                option.addProperty("votes", votes.getOrDefault(o.getAsJsonObject().get("id").getAsString(), 0));
                options.add(option);
            }
            JsonObject result = new JsonObject();
            result.add("question", question.get("question"));
            result.add("options", options);
            result.addProperty("totalVotes", total);
            results.add(result);
        }
        return Backend.ok(Map.of("results", results));
    }

    private static java.util.List<JsonObject> answers(Backend b, JsonObject account, int surveyId) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement a : family(b).getAsJsonArray("survey_answers")) {
            JsonObject answer = a.getAsJsonObject();
            if (answer.get("survey_id").getAsInt() == surveyId && answer.get("account_id").equals(Backend.profile(account).get("id"))) out.add(answer);
        }
        return out;
    }

    // ---- helpers

    /** The store with this part's data, read from seed-family.json when a reset has left it out. */
    private static JsonObject family(Backend b) {
        if (!b.store.has("surveys")) {
            try (var in = new InputStreamReader(Backend.class.getResourceAsStream("/backend/seed-family.json"), StandardCharsets.UTF_8)) {
                JsonObject seed = JsonParser.parseReader(in).getAsJsonObject();
                for (String k : seed.keySet()) b.store.add(k, seed.get(k));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return b.store;
    }

    /** The JSON body's top-level values as text (numbers as written, null and nested values left out). */
    private static Map<String, String> strings(JsonElement json) {
        Map<String, String> out = new HashMap<>();
        if (json == null || !json.isJsonObject()) return out;
        for (var e : json.getAsJsonObject().entrySet())
            if (e.getValue().isJsonPrimitive()) out.put(e.getKey(), e.getValue().getAsString());
        return out;
    }

    private static Integer id(JsonElement json, String key) {
        String v = strings(json).get(key);
        try {
            return v == null ? null : Integer.valueOf(v);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonObject byField(JsonArray items, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : items) {
            JsonElement f = e.getAsJsonObject().get(field);
            if (f != null && !f.isJsonNull() && f.getAsString().equalsIgnoreCase(value)) return e.getAsJsonObject();
        }
        return null;
    }
}
