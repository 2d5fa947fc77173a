/*
 * Part of the backend stand-in (see Backend.java): the endpoints the app's control features (app usage, schedules, tasks, filters, web and app blockers, daily limit) call,
 * at the paths ApiInterface gives, answered from the stand-in's store.
 * Each signed-in account keeps, beside its controls and installed apps, the lists "app_usages" (what the
 * children's devices report), "schedules", "tasks", "web_blockers" and "daily_limits". A feature can be
 * switched on or written to only when the account's plan includes it (the plans' status 1).
 */
package backend;

import static backend.Backend.error;
import static backend.Backend.ok;
import static backend.Backend.profile;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.HashSet;
import java.util.Set;

final class FeatureEndpoints {
    private FeatureEndpoints() {}

    static void register(Backend b) {
        b.auth("PUT", "controls", c -> setControl(b, c));
        b.auth("POST", "controls/app-blocker", c -> blockApps(b, c));
        b.auth("PUT", "controls/daily-limit", c -> setDailyLimit(b, c));
        b.auth("POST", "controls/schedules", c -> saveSchedule(b, c, false));
        b.auth("PUT", "controls/schedules", c -> saveSchedule(b, c, true));
        b.auth("PATCH", "controls/schedules", c -> changeItems(b, c, "schedules", "schedule_screen_time", "status"));
        b.auth("DELETE", "controls/schedules", c -> changeItems(b, c, "schedules", "schedule_screen_time", null));
        b.auth("POST", "controls/tasks", c -> saveTask(b, c, false));
        b.auth("PUT", "controls/tasks", c -> saveTask(b, c, true));
        b.auth("PATCH", "controls/tasks", c -> setTask(b, c, "is_active"));
        b.auth("DELETE", "controls/tasks", c -> setTask(b, c, null));
        b.auth("PATCH", "controls/tasks/complete", c -> setTask(b, c, "is_completed"));
        b.auth("PATCH", "controls/tasks/reject", c -> setTask(b, c, "is_requested"));
        b.auth("POST", "web-blocker", c -> addUrls(b, c));
        // the app's own copy of a URL it just added has a local id: the URL names the entry
        b.auth("DELETE", "web-blocker", c -> changeItems(b, c, "web_blockers", "web_blocker", null));
    }

    // ---- controls

    private static Backend.Reply setControl(Backend b, Backend.Call c) {
        JsonObject body = body(c);
        if (body == null) return error(422, "A JSON body is required.");
        String identifier = str(body, "identifier");
        if (identifier == null || identifier.isBlank()) return error(422, "The identifier field is required.");
        JsonObject child = child(c, num(body, "child_id"));
        if (child == null) return error(404, "No such child.");
        if (!num(body, "state").equals(0) && !allows(b, c, identifier)) return upgrade();
        JsonObject control = null;
        for (JsonElement e : c.account.getAsJsonArray("controls")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("child_id").getAsInt() == child.get("child_id").getAsInt() && identifier.equals(str(o, "identifier"))) control = o;
        }
        if (control == null) {
            control = new JsonObject();
            control.addProperty("id", nextId(c.account.getAsJsonArray("controls")));
            control.add("child_id", child.get("child_id"));
            control.add("super_user_id", profile(c.account).get("id"));
            control.addProperty("feature_id", num(body, "feature_id"));
            control.addProperty("identifier", identifier);
            c.account.getAsJsonArray("controls").add(control);
        }
        control.addProperty("state", num(body, "state"));
        if (body.has("value") && !body.get("value").isJsonNull()) control.add("value", body.get("value"));
        return new Backend.Reply(204, null);
    }

    // ---- app blocker

    /** {"apps":[{package_name, blocked, child_id}], "child_agent"}: sets each app's is_blacklisted. */
    private static Backend.Reply blockApps(Backend b, Backend.Call c) {
        JsonObject body = body(c);
        if (body == null || !body.has("apps") || !body.has("child_agent")) return error(422, "The apps and child_agent fields are required.");
        if (!allows(b, c, "app_blocker")) return upgrade();
        for (JsonElement e : body.getAsJsonArray("apps")) {
            JsonObject action = e.getAsJsonObject();
            JsonObject app = Backend.installedApp(c.account, num(action, "child_id"), str(action, "package_name"));
            if (app == null) return error(404, "No such app: " + str(action, "package_name"));
            app.addProperty("is_blacklisted", num(action, "blocked"));
        }
        return new Backend.Reply(204, null);
    }

    // ---- daily limit

    /** {apps, child_id, limit (seconds)}: the child's limit, and is_daily_limit on exactly those apps. */
    private static Backend.Reply setDailyLimit(Backend b, Backend.Call c) {
        JsonObject body = body(c);
        if (body == null || !body.has("apps") || !body.has("limit")) return error(422, "The apps and limit fields are required.");
        JsonObject child = child(c, num(body, "child_id"));
        if (child == null) return error(404, "No such child.");
        if (!allows(b, c, "daily_app_limit")) return upgrade();
        int limit = num(body, "limit");
        if (limit < 0 || limit > 86400) return error(422, "The limit must be between 0 and 86400 seconds.");
        int childId = child.get("child_id").getAsInt();
        Set<String> apps = new HashSet<>();
        for (JsonElement e : body.getAsJsonArray("apps")) apps.add(e.getAsString());
        for (JsonElement e : c.account.getAsJsonArray("installed_apps")) {
            JsonObject app = e.getAsJsonObject();
            if (app.get("child_id").getAsInt() == childId) app.addProperty("is_daily_limit", apps.contains(str(app, "package_name")) ? 1 : 0);
        }
        JsonArray limits = list(c, "daily_limits");
        JsonObject row = find(limits, childId, null);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("child_id", childId);
            row.addProperty("reward", 0);
            limits.add(row);
        }
        row.addProperty("limit", limit);
        row.addProperty("remaining_limit", limit);
        return new Backend.Reply(204, null);
    }

    // ---- schedules

    private static Backend.Reply saveSchedule(Backend b, Backend.Call c, boolean update) {
        JsonObject body = body(c);
        if (body == null) return error(422, "A JSON body is required.");
        JsonObject child = child(c, num(body, "child_id"));
        if (child == null) return error(404, "No such child.");
        if (!allows(b, c, "schedule_screen_time")) return upgrade();
        String name = str(body, "name");
        if (name == null || name.isBlank()) return error(422, "The name field is required.");
        String start = str(body, "start_time"), end = str(body, "end_time");
        if (start == null || end == null || !start.matches("([01]\\d|2[0-3]):[0-5]\\d:[0-5]\\d") || !end.matches("([01]\\d|2[0-3]):[0-5]\\d:[0-5]\\d"))
            return error(422, "The start and end times must be HH:mm:ss.");
        int days = 0;
        for (String d : new String[] {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"}) days += num(body, "is_" + d);
        if (days == 0) return error(422, "At least one day is required.");
        JsonArray schedules = list(c, "schedules");
        JsonObject schedule = body.deepCopy();
        if (update) {
            JsonObject old = find(schedules, child.get("child_id").getAsInt(), num(body, "id"));
            if (old == null) return error(404, "No such schedule.");
            schedules.remove(old);
            schedule.add("is_predefined", old.get("is_predefined"));
        } else {
            schedule.addProperty("id", nextId(schedules));
        }
        schedules.add(schedule);
        return ok(wrap("schedule", schedule));
    }

    // ---- tasks

    private static Backend.Reply saveTask(Backend b, Backend.Call c, boolean update) {
        JsonObject body = body(c);
        if (body == null) return error(422, "A JSON body is required.");
        JsonObject child = child(c, num(body, "child_id"));
        if (child == null) return error(404, "No such child.");
        if (!allows(b, c, "tasks")) return upgrade();
        String name = str(body, "name"), date = str(body, "date");
        if (name == null || name.isBlank()) return error(422, "The name field is required.");
        if (date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}")) return error(422, "The date must be yyyy-MM-dd.");
        JsonArray tasks = list(c, "tasks");
        JsonObject task;
        if (update) {
            task = find(tasks, child.get("child_id").getAsInt(), num(body, "id"));
            if (task == null) return error(404, "No such task.");
        } else {
            task = new JsonObject();
            task.addProperty("id", nextId(tasks));
            task.add("child_id", child.get("child_id"));
            task.addProperty("is_requested", 0);
            task.addProperty("is_completed", 0);
            tasks.add(task);
        }
        for (String k : new String[] {"name", "reward", "date", "icon", "is_active"}) if (body.has(k)) task.add(k, body.get(k));
        return new Backend.Reply(204, null);
    }

    /** Sets [field] of the task {id, child_id} from the body (a boolean or 0/1), or deletes it when [field] is null. */
    private static Backend.Reply setTask(Backend b, Backend.Call c, String field) {
        JsonObject body = body(c);
        if (body == null) return error(422, "A JSON body is required.");
        JsonArray tasks = list(c, "tasks");
        JsonObject task = find(tasks, num(body, "child_id"), num(body, "id"));
        if (task == null) return error(404, "No such task.");
        if (field == null) tasks.remove(task);
        else if (!body.has(field)) return error(422, "The " + field + " field is required.");
        else {
            JsonElement v = body.get(field);
            int on = v.getAsJsonPrimitive().isBoolean() ? (v.getAsBoolean() ? 1 : 0) : v.getAsInt();
            task.addProperty(field, on);
            if (field.equals("is_requested") && on == 0) task.addProperty("is_completed", 0);
            if (field.equals("is_completed") && on == 1) task.addProperty("is_requested", 0);
        }
        return new Backend.Reply(204, null);
    }

    // ---- web blocker

    /** {"data":[{child_id, url, type, is_blocked}]}: adds each new URL to its child's list. */
    private static Backend.Reply addUrls(Backend b, Backend.Call c) {
        JsonObject body = body(c);
        if (body == null || !body.has("data")) return error(422, "The data field is required.");
        if (!allows(b, c, "web_blocker")) return upgrade();
        JsonArray urls = list(c, "web_blockers");
        for (JsonElement e : body.getAsJsonArray("data")) {
            JsonObject item = e.getAsJsonObject();
            String url = str(item, "url"), type = str(item, "type");
            if (child(c, num(item, "child_id")) == null) return error(404, "No such child.");
            if (url == null || url.isBlank() || !("url".equals(type) || "domain".equals(type))) return error(422, "Each entry needs a url and a type (url or domain).");
            if (byUrl(urls, num(item, "child_id"), url) != null) continue;
            JsonObject row = item.deepCopy();
            row.addProperty("id", nextId(urls));
            urls.add(row);
        }
        return new Backend.Reply(204, null);
    }

    /** {"data":[{child_id, id or url, ...}]}: sets [field] (PATCH) or removes (DELETE) each listed row of [list]. */
    private static Backend.Reply changeItems(Backend b, Backend.Call c, String listName, String feature, String field) {
        JsonObject body = body(c);
        if (body == null || !body.has("data")) return error(422, "The data field is required.");
        if (field != null && !allows(b, c, feature)) return upgrade();
        JsonArray rows = list(c, listName);
        for (JsonElement e : body.getAsJsonArray("data")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject row = item.has("url") ? byUrl(rows, num(item, "child_id"), str(item, "url")) : find(rows, num(item, "child_id"), num(item, "id"));
            if (row == null) return error(404, "No such entry: " + num(item, "id"));
            if (field == null) rows.remove(row);
            else row.addProperty(field, num(item, field));
        }
        return new Backend.Reply(204, null);
    }

    // ---- helpers

    /** Whether the account's plan includes the feature [identifier]. */
    private static boolean allows(Backend b, Backend.Call c, String identifier) {
        String plan = profile(c.account).get("plan_id").getAsString();
        for (JsonElement e : b.store.getAsJsonArray("plans")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("plan_id").getAsString().equals(plan) && identifier.equals(str(p, "identifier"))) return p.get("status").getAsInt() == 1;
        }
        return false;
    }

    private static Backend.Reply upgrade() { return error(403, "This feature is not part of your plan."); }

    private static JsonObject body(Backend.Call c) { return c.json != null && c.json.isJsonObject() ? c.json.getAsJsonObject() : null; }

    private static JsonArray list(Backend.Call c, String name) { return Backend.list(c.account, name); }

    private static JsonObject child(Backend.Call c, Integer id) {
        for (JsonElement e : c.account.getAsJsonArray("children"))
            if (id != null && e.getAsJsonObject().get("child_id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    /** The row of [rows] for the child, and with [id] unless it is null. */
    private static JsonObject find(JsonArray rows, Integer childId, Integer id) {
        for (JsonElement e : rows) {
            JsonObject o = e.getAsJsonObject();
            if (childId != null && o.get("child_id").getAsInt() == childId && (id == null || num(o, "id").equals(id))) return o;
        }
        return null;
    }

    private static JsonObject byUrl(JsonArray rows, Integer childId, String url) {
        for (JsonElement e : rows)
            if (e.getAsJsonObject().get("child_id").getAsInt() == childId && str(e.getAsJsonObject(), "url").equals(url)) return e.getAsJsonObject();
        return null;
    }

    private static int nextId(JsonArray rows) {
        int id = 1;
        for (JsonElement e : rows) id = Math.max(id, num(e.getAsJsonObject(), "id") + 1);
        return id;
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** An int field (numbers, numeric strings, booleans as 0/1); 0 when absent. */
    private static Integer num(JsonObject o, String key) {
        if (!o.has(key) || o.get(key).isJsonNull()) return 0;
        var p = o.get(key).getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean() ? 1 : 0;
        try { return (int) Double.parseDouble(p.getAsString()); } catch (NumberFormatException e) { return 0; }
    }
}
