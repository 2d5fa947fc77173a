/*
 * Part of the backend stand-in (see Backend.java): the endpoints the app's main screen, its tabs and the periodic sync call,
 * at the paths ApiInterface gives, answered from the stand-in's store. Its own seed data (backend/seed-shell.json: the app
 * configuration, app icons and, per account, what the children's devices reported: schedules, web blocker, places, daily
 * limits, tasks, app usage) joins the store on the first call after a reset; app usage is dated back from today.
 */
package backend;

import static backend.Backend.error;
import static backend.Backend.ok;
import static backend.Backend.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class ShellEndpoints {
    private ShellEndpoints() {}

    static void register(Backend b) {
        TabsEndpoints.register(b);
        b.auth("GET", "app-configurations/android", c -> {
            JsonObject config = new JsonObject();
            config.add("app_build", seeded(b).get("app_build"));
            config.add("configurations", b.store.get("app_configurations"));
            config.add("push_token", c.account.get("push_token"));
            return ok(config);
        });
        b.auth("POST", "update-push-token", c -> {
            String token = text(c.json, "push_token");
            if (token == null) return error(422, "The push token field is required.");
            c.account.addProperty("push_token", token);
            return new Backend.Reply(204, null);
        });
        b.auth("POST", "target-language", c -> {
            String language = text(c.json, "language");
            if (language == null) return error(422, "The language field is required.");
            c.account.addProperty("target_language", language);
            return new Backend.Reply(204, null);
        });
        b.auth("GET", "controls/schedules", c -> ok(Map.of("schedules", list(b, c.account, "schedules"))));
        b.auth("GET", "web-blocker", c -> ok(Map.of("web_blockers", list(b, c.account, "web_blockers"))));
        b.auth("GET", "controls/places", c -> ok(Map.of("data", list(b, c.account, "places"))));
        b.auth("GET", "controls/daily-limit", c -> ok(Map.of("daily_limits", list(b, c.account, "daily_limits"))));
        b.auth("GET", "controls/tasks", c -> ok(Map.of("tasks", list(b, c.account, "tasks"))));
        b.auth("GET", "reports/app-usage", c -> ok(Map.of("app_usages", since(list(b, c.account, "app_usages"), "date_usage", c.query.get("start_date")))));
        // the installed apps as the children's devices reported them, the category under the name the app reads
        b.auth("GET", "reports/apps", c -> {
            JsonArray apps = new JsonArray();
            for (JsonElement e : list(b, c.account, "installed_apps")) {
                JsonObject app = e.getAsJsonObject().deepCopy();
                if (app.has("app_category")) app.add("category", app.remove("app_category"));
                apps.add(app);
            }
            return ok(Map.of("apps", apps));
        });
        // the icons of the packages asked for, of those the stand-in knows
        b.auth("POST", "app-icons", c -> {
            JsonElement names = c.json != null && c.json.isJsonObject() ? c.json.getAsJsonObject().get("package_names") : null;
            if (names == null || !names.isJsonArray()) return error(422, "The package names field is required.");
            Set<String> wanted = new HashSet<>();
            for (JsonElement n : names.getAsJsonArray()) wanted.add(n.getAsString());
            JsonArray icons = new JsonArray();
            for (JsonElement icon : seeded(b).getAsJsonArray("app_icons"))
                if (wanted.contains(icon.getAsJsonObject().get("package_name").getAsString())) icons.add(icon);
            return ok(Map.of("app_icons", icons));
        });
    }

    /** The store, with this part's seed data added once since the last reset. */
    private static JsonObject seeded(Backend b) {
        if (b.store.has("app_configurations")) return b.store;
        try (var in = new InputStreamReader(Backend.class.getResourceAsStream("/backend/seed-shell.json"), StandardCharsets.UTF_8)) {
            JsonObject seed = JsonParser.parseReader(in).getAsJsonObject();
            for (String k : new String[] {"app_build", "app_configurations", "app_icons"}) b.store.add(k, seed.get(k));
            JsonObject perAccount = seed.getAsJsonObject("accounts");
            for (String email : perAccount.keySet()) {
                JsonObject account = b.accountByEmail(email), data = perAccount.getAsJsonObject(email);
                if (account == null) continue;
                for (String k : data.keySet()) if (!account.has(k)) account.add(k, data.get(k));
                for (JsonElement usage : account.getAsJsonArray("app_usages")) {
                    JsonObject u = usage.getAsJsonObject();
                    if (u.has("days_ago")) u.addProperty("date_usage", LocalDate.now().minusDays(u.remove("days_ago").getAsLong()).toString());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return b.store;
    }

    /** The account's list under [key] (made empty if it has none). */
    private static JsonArray list(Backend b, JsonObject account, String key) {
        seeded(b);
        return Backend.list(account, key);
    }

    /** The entries whose [field] is on or after [start] (a date or date-time); all of them without a start. */
    static JsonArray since(JsonArray entries, String field, String start) {
        if (start == null || start.isBlank()) return entries;
        JsonArray out = new JsonArray();
        for (JsonElement e : entries) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().compareTo(start) >= 0) out.add(e);
        }
        return out;
    }
}
