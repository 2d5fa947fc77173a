/*
 * Part of the backend stand-in (see Backend.java): the endpoints the main screen's tabs call (features,
 * notifications, get started, account), at the paths ApiInterface gives, answered from the stand-in's store.
 * seed-tabs.json adds this part's data once after each reset (seeded()): the plans' rows for the two
 * development features and the children's controls the Features tab switches.
 * ShellEndpoints registers these with its own; the main screen's sync reads GET controls and family-feed here.
 */
package backend;

import static backend.Backend.error;
import static backend.Backend.ok;
import static backend.Backend.profile;
import static backend.Backend.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

public final class TabsEndpoints {
    private TabsEndpoints() {}

    static void register(Backend b) {
        b.auth("POST", "generate-qr-code", c -> {
            // One pairing code per account: the child's app scans it to join this family.
            if (!c.account.has("qr_code")) c.account.addProperty("qr_code", "pair-" + profile(c.account).get("id") + "-" + UUID.randomUUID());
            return ok(Map.of("qr_code", c.account.get("qr_code").getAsString()));
        });
        b.auth("PUT", "user-language", c -> {
            String language = text(c.json, "language");
            if (language == null) return error(422, "The language field is required.");
            profile(c.account).addProperty("language", language);
            return new Backend.Reply(204, null);
        });
        b.auth("GET", "controls", c -> ok(Map.of("controls", list(b, c.account, "controls"))));
        b.auth("GET", "family-feed", c -> ok(Map.of("data", ShellEndpoints.since(list(b, c.account, "feeds"), "created_at", c.query.get("start_date")))));
        b.auth("POST", "in-app-review", c -> {
            JsonElement rating = c.json != null && c.json.isJsonObject() ? c.json.getAsJsonObject().get("rating") : null;
            if (rating == null || !rating.isJsonPrimitive() || rating.getAsInt() < 1 || rating.getAsInt() > 5)
                return error(422, "The rating must be between 1 and 5.");
            list(b, c.account, "reviews").add(c.json);
            return new Backend.Reply(204, null);
        });
    }

    private static JsonArray list(Backend b, JsonObject account, String key) {
        seeded(b);
        return Backend.list(account, key);
    }

    /** The store, with this part's seed data (seed-tabs.json) added once since the last reset. */
    public static synchronized JsonObject seeded(Backend b) {
        if (b.store.has("tabs_seeded")) return b.store;
        try (var in = new InputStreamReader(Backend.class.getResourceAsStream("/backend/seed-tabs.json"), StandardCharsets.UTF_8)) {
            JsonObject seed = JsonParser.parseReader(in).getAsJsonObject();
            b.store.getAsJsonArray("plans").addAll(seed.getAsJsonArray("plans"));
            JsonObject perAccount = seed.getAsJsonObject("accounts");
            for (String email : perAccount.keySet()) {
                JsonObject account = b.accountByEmail(email);
                if (account != null) account.getAsJsonArray("controls").addAll(perAccount.getAsJsonObject(email).getAsJsonArray("controls"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        b.store.addProperty("tabs_seeded", true);
        return b.store;
    }
}
