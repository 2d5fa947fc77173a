/*
 * Part of the backend stand-in (see Backend.java): the endpoints the app's places, family locator, location history, push alerts call,
 * at the paths ApiInterface gives, answered from the stand-in's store. The children's places are the account's, listed by
 * ShellEndpoints; their last reported positions and location records come from seed-places.json, copied into the store on
 * first use after each reset. The stand-in also stands for the children's devices: while the parent runs the family locator
 * (POST family-locator), every device reports
 * itself online.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class PlacesEndpoints {
    private PlacesEndpoints() {}

    private static final Backend.Reply NO_CONTENT = new Backend.Reply(204, null);

    static void register(Backend b) {
        b.auth("POST", "controls/places", c -> savePlace(b, c, null));
        b.auth("PUT", "controls/places", c -> savePlace(b, c, id(c.json, "id")));
        b.auth("PATCH", "controls/places", c -> changePlaces(b, c, true));
        b.auth("DELETE", "controls/places", c -> changePlaces(b, c, false));
        b.auth("GET", "family-locator", c -> familyLocators(b, c));
        b.auth("POST", "family-locator", PlacesEndpoints::track);
        b.auth("GET", "reports/locations", c -> locations(b, c));
        b.auth("POST", "devices/{child_id}/sos", PlacesEndpoints::answerSos);
        b.auth("POST", "devices/{device}/charge-device", PlacesEndpoints::askToCharge);
        b.auth("PUT", "device-activity/action-performed", PlacesEndpoints::actionPerformed);
        b.auth("POST", "approve-app", PlacesEndpoints::approveApp);
    }

    // ---- places

    /** POST (id null) adds a place for one of the account's children; PUT changes the place of that id. */
    private static Backend.Reply savePlace(Backend b, Backend.Call c, Integer id) {
        if (c.json == null || !c.json.isJsonObject()) return Backend.error(422, "A JSON body is required.");
        JsonObject body = c.json.getAsJsonObject();
        Integer childId = id(body, "child_id");
        if (childId == null || child(c, childId) == null) return Backend.error(404, "No such child.");
        for (String f : new String[] {"name", "latitude", "longitude"})
            if (!body.has(f) || body.get(f).isJsonNull() || body.get(f).getAsString().isBlank())
                return Backend.error(422, "The " + f + " field is required.");
        JsonArray places = Backend.list(c.account, "places");
        JsonObject place;
        if (id == null) {
            place = new JsonObject();
            int next = 1;
            for (JsonElement p : places) next = Math.max(next, p.getAsJsonObject().get("id").getAsInt() + 1);
            place.addProperty("id", next);
            place.addProperty("function", "geofence");
            place.addProperty("visits", 0);
            place.addProperty("predefined", 0);
            place.addProperty("status", 1);
            place.addProperty("is_active", 1);
            places.add(place);
        } else {
            place = byId(places, id);
            if (place == null || !place.get("child_id").getAsString().equals(String.valueOf(childId)))
                return Backend.error(404, "No such place.");
        }
        for (String f : new String[] {"child_id", "name", "type", "latitude", "longitude", "radius", "address", "icon", "is_alert", "status"})
            if (body.has(f) && !body.get(f).isJsonNull()) place.add(f, body.get(f));
        return Backend.ok(Map.of("place", place));
    }

    /** {data: [{id, child_id[, status]}]}: PATCH sets each place's status, DELETE removes each place. */
    private static Backend.Reply changePlaces(Backend b, Backend.Call c, boolean patch) {
        JsonArray items = c.json != null && c.json.isJsonObject() && c.json.getAsJsonObject().has("data")
                ? c.json.getAsJsonObject().getAsJsonArray("data") : null;
        if (items == null || items.isEmpty()) return Backend.error(422, "The data field is required.");
        JsonArray places = Backend.list(c.account, "places");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject place = byId(places, id(item, "id"));
            Integer childId = id(item, "child_id");
            if (place == null || childId == null || child(c, childId) == null || place.get("child_id").getAsInt() != childId)
                return Backend.error(404, "No such place: " + item.get("id"));
            if (patch && id(item, "status") == null) return Backend.error(422, "The status field is required.");
            found.add(place);
        }
        for (int i = 0; i < found.size(); i++) {
            if (patch) found.get(i).addProperty("status", id(items.get(i).getAsJsonObject(), "status"));
            else places.remove(found.get(i));
        }
        return NO_CONTENT;
    }

    // ---- family locator

    /** {status: true|false}: the parent starts or stops following the children's devices live. */
    private static Backend.Reply track(Backend.Call c) {
        if (c.json == null || !c.json.isJsonObject() || !c.json.getAsJsonObject().has("status"))
            return Backend.error(422, "The status field is required.");
        c.account.addProperty("family_locator_tracking", c.json.getAsJsonObject().get("status").getAsBoolean());
        return NO_CONTENT;
    }

    /** The last position each child's device reported; online (status 1) while the parent's locator runs. */
    private static Backend.Reply familyLocators(Backend b, Backend.Call c) {
        boolean tracking = c.account.has("family_locator_tracking") && c.account.get("family_locator_tracking").getAsBoolean();
        JsonArray out = new JsonArray();
        for (JsonElement e : mine(c, seeded(b, "family_locators"))) {
            JsonObject locator = e.getAsJsonObject().deepCopy();
            if (tracking) locator.addProperty("status", 1);
            out.add(locator);
        }
        return Backend.ok(Map.of("family_locators", out));
    }

    /** The children's location records in time order; with start_date, only those after it. */
    private static Backend.Reply locations(Backend b, Backend.Call c) {
        String after = c.query.get("start_date");
        if (after != null && !after.matches("\\d{4}-\\d{2}-\\d{2}( \\d{2}:\\d{2}:\\d{2})?"))
            return Backend.error(422, "The start_date must be a date (yyyy-MM-dd HH:mm:ss).");
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement e : mine(c, seeded(b, "locations"))) {
            JsonObject r = e.getAsJsonObject();
            if (after == null || r.get("time").getAsString().compareTo(after) > 0) records.add(r);
        }
        records.sort(Comparator.comparing(r -> r.get("time").getAsString()));
        JsonArray out = new JsonArray();
        records.forEach(out::add);
        return Backend.ok(Map.of("data", out));
    }

    // ---- alerts

    /** The parent answers a child's SOS: the device is told that help is on the way. */
    private static Backend.Reply answerSos(Backend.Call c) {
        JsonObject child = child(c, parse(c.path.get("child_id")));
        if (child == null) return Backend.error(404, "No such device.");
        JsonArray replies = Backend.list(c.account, "sos_replies");
        JsonObject reply = new JsonObject();
        reply.add("child_id", child.get("child_id"));
        replies.add(reply);
        return NO_CONTENT;
    }

    /** {requested_time}: the child's device is asked to charge. */
    private static Backend.Reply askToCharge(Backend.Call c) {
        JsonObject child = child(c, parse(c.path.get("device")));
        if (child == null) return Backend.error(404, "No such device.");
        JsonObject body = c.json != null && c.json.isJsonObject() ? c.json.getAsJsonObject() : null;
        if (body == null || !body.has("requested_time")) return Backend.error(422, "The requested_time field is required.");
        child.add("charge_requested_at", body.get("requested_time"));
        return NO_CONTENT;
    }

    /** {device_activities: [{id, status}]}: each feed entry (alert) is marked executed with the action taken. */
    private static Backend.Reply actionPerformed(Backend.Call c) {
        JsonArray items = c.json != null && c.json.isJsonObject() && c.json.getAsJsonObject().has("device_activities")
                ? c.json.getAsJsonObject().getAsJsonArray("device_activities") : null;
        if (items == null || items.isEmpty()) return Backend.error(422, "The device_activities field is required.");
        List<JsonObject> feeds = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject feed = byId(Backend.list(c.account, "feeds"), id(e.getAsJsonObject(), "id"));
            if (feed == null) return Backend.error(404, "No such activity: " + e.getAsJsonObject().get("id"));
            feeds.add(feed);
        }
        for (int i = 0; i < feeds.size(); i++) {
            feeds.get(i).addProperty("is_executed", 1);
            feeds.get(i).add("status", items.get(i).getAsJsonObject().get("status"));
        }
        return NO_CONTENT;
    }

    /** {app_name, package_name, approve, child_id}: a newly installed app is allowed, or blocked when not approved. */
    private static Backend.Reply approveApp(Backend.Call c) {
        JsonObject body = c.json != null && c.json.isJsonObject() ? c.json.getAsJsonObject() : null;
        if (body == null || !body.has("package_name") || !body.has("approve")) return Backend.error(422, "The package_name and approve fields are required.");
        Integer childId = id(body, "child_id");
        if (childId == null || child(c, childId) == null) return Backend.error(404, "No such child.");
        JsonObject app = Backend.installedApp(c.account, childId, body.get("package_name").getAsString());
        if (app == null) {
            app = new JsonObject();
            int next = 1;
            for (JsonElement a : Backend.list(c.account, "installed_apps")) next = Math.max(next, a.getAsJsonObject().get("id").getAsInt() + 1);
            app.addProperty("id", next);
            app.addProperty("child_id", childId);
            app.add("super_user_id", Backend.profile(c.account).get("id"));
            app.add("name", body.get("app_name"));
            app.add("package_name", body.get("package_name"));
            Backend.list(c.account, "installed_apps").add(app);
        }
        app.addProperty("is_blacklisted", body.get("approve").getAsBoolean() ? 0 : 1);
        return NO_CONTENT;
    }

    // ---- helpers

    /** The store's list under [key], copied from seed-places.json the first time it is asked for after a reset. */
    private static JsonArray seeded(Backend b, String key) {
        if (!b.store.has(key)) {
            try (var in = new InputStreamReader(PlacesEndpoints.class.getResourceAsStream("/backend/seed-places.json"), StandardCharsets.UTF_8)) {
                b.store.add(key, JsonParser.parseReader(in).getAsJsonObject().get(key));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return b.store.getAsJsonArray(key);
    }

    /** The entries of [all] that belong to the signed-in account's children. */
    private static JsonArray mine(Backend.Call c, JsonArray all) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) if (child(c, e.getAsJsonObject().get("child_id").getAsInt()) != null) out.add(e);
        return out;
    }

    /** The account's child with this child id, or whose device has this id. */
    private static JsonObject child(Backend.Call c, Integer id) {
        if (id == null) return null;
        for (JsonElement e : c.account.getAsJsonArray("children")) {
            JsonObject child = e.getAsJsonObject();
            if (child.get("child_id").getAsInt() == id || (child.has("device_id") && child.get("device_id").getAsInt() == id)) return child;
        }
        return null;
    }

    private static JsonObject byId(JsonArray items, Integer id) {
        if (id == null) return null;
        for (JsonElement e : items) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    private static Integer id(JsonElement o, String key) {
        if (o == null || !o.isJsonObject() || !o.getAsJsonObject().has(key) || o.getAsJsonObject().get(key).isJsonNull()) return null;
        return parse(o.getAsJsonObject().get(key).getAsString());
    }

    private static Integer parse(String s) {
        try {
            return s == null ? null : Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
