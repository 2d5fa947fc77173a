/*
 * Stand-in for the app's backend server (ApiClient's https://api.parentcontrol.example), which cannot be had
 * here; it also stands for the children's devices. A JDK HttpServer on a loopback port with an in-memory store
 * seeded from backend/seed.json (a parent account with children, their devices, installed apps, controls and
 * feeds, and the plans). It checks what it is sent, stores it and answers from the store, in the JSON of the
 * app's models. signup and login issue a bearer token; every other endpoint answers 401 without a valid one.
 * Each endpoint is one line in routes(), at the path ApiInterface gives.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class Backend {

    /** What an endpoint sees of one request. [account] is the token's account on authenticated routes. */
    public static final class Call {
        public final String method;
        public final Map<String, String> path = new HashMap<>(), query = new HashMap<>(), form = new HashMap<>();
        public JsonElement json;
        public String token;
        public JsonObject account;

        Call(String method) { this.method = method; }
    }

    /** An answer: its status and JSON body (none for 204). */
    public record Reply(int status, Object body) {}

    public interface Endpoint { Reply handle(Call call); }

    private record Route(String method, String[] pattern, boolean auth, Endpoint endpoint) {}

    private static Backend shared;

    /** The store: the seed file as read, then changed by the calls. */
    public final JsonObject store;
    /** The headers of the last request served. */
    public volatile Headers lastHeaders;
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer server;
    private final Gson gson = new Gson();

    /**
     * The stand-in of this run, started on first use; the app's setting api.base.url is pointed at it on every call,
     * since each Robolectric sandbox (a class loader of its own) has its own stand-in and the setting is the JVM's.
     */
    public static synchronized Backend shared() {
        if (shared == null) shared = new Backend();
        System.setProperty("api.base.url", shared.url());
        return shared;
    }

    public Backend() {
        try (var in = new InputStreamReader(Backend.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8)) {
            store = JsonParser.parseReader(in).getAsJsonObject();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        routes();
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend"); t.setDaemon(true); return t; }));
        server.start();
    }

    public String url() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    private void routes() {
        open("POST", "signup", this::signup);
        open("POST", "login", this::login);
        auth("POST", "logout", c -> { sessions.remove(c.token); return new Reply(204, null); });
        auth("GET", "account", c -> ok(pick(c.account, "billing", "email_status", "profile")));
        auth("GET", "home", this::home);
        // the endpoints of each part of the app, one file each
        EntryEndpoints.register(this);
        ShellEndpoints.register(this);
        FamilyEndpoints.register(this);
        FeatureEndpoints.register(this);
        PlacesEndpoints.register(this);
    }

    /** Back to the seed data, with no sessions: a test's own starting point. */
    public synchronized void reset() {
        try (var in = new InputStreamReader(Backend.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8)) {
            JsonObject seed = JsonParser.parseReader(in).getAsJsonObject();
            for (String k : new ArrayList<>(store.keySet())) store.remove(k);
            for (String k : seed.keySet()) store.add(k, seed.get(k));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        sessions.clear();
    }

    /** The signed-in account of a bearer token, as a test reads it. */
    public JsonObject sessionAccount(String token) { return sessions.get(token); }

    public void open(String method, String path, Endpoint e) { routes.add(new Route(method, path.split("/"), false, e)); }

    public void auth(String method, String path, Endpoint e) { routes.add(new Route(method, path.split("/"), true, e)); }

    // ---- endpoints

    private Reply signup(Call c) {
        if ("google".equals(c.form.get("provider_name"))) c.form.putAll(googleClaims(c.form.get("token")));
        Reply missing = require(c.form, "email", "password");
        if (missing != null) return missing;
        String email = c.form.get("email").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return error(422, "The email must be a valid email address.");
        if (accountByEmail(email) != null) return error(422, "The email has already been taken.");
        JsonArray accounts = store.getAsJsonArray("accounts");
        int id = 1;
        for (JsonElement a : accounts) id = Math.max(id, profile(a.getAsJsonObject()).get("id").getAsInt() + 1);
        JsonObject profile = new JsonObject();
        profile.addProperty("id", id);
        profile.add("super_user_id", JsonNull.INSTANCE);   // a family's own parent; a co-parent names the parent who invited them
        profile.addProperty("name", c.form.getOrDefault("name", "").trim());
        profile.addProperty("email", email);
        profile.addProperty("type", "parent");
        profile.addProperty("language", c.form.getOrDefault("language", "en"));
        profile.add("plan_id", store.get("free_plan_id"));
        profile.add("plan_name", store.get("free_plan_name"));
        profile.addProperty("is_active", 1);
        profile.addProperty("is_deleted", 0);
        JsonObject account = gson.fromJson("{\"billing\":{\"subscriptions\":[]},\"email_status\":{\"email_bounce\":0,"
                + "\"email_complaints\":0,\"email_unsubscribed\":0},\"children\":[],\"controls\":[],\"installed_apps\":[],\"feeds\":[]}",
                JsonObject.class);
        account.add("profile", profile);
        account.addProperty("password", c.form.get("password"));
        accounts.add(account);
        return session(account, c);
    }

    private Reply login(Call c) {
        if ("google".equals(c.form.get("provider_name"))) c.form.putAll(googleClaims(c.form.get("token")));
        Reply missing = require(c.form, "email", "password");
        if (missing != null) return missing;
        JsonObject account = accountByEmail(c.form.get("email").trim());
        if (account == null) return error(404, "No account was found for this email.");
        if (!account.get("password").getAsString().equals(c.form.get("password")))
            return error(422, "The email or password is incorrect.");
        return session(account, c);
    }

    private Reply home(Call c) {
        JsonArray children = new JsonArray();
        for (JsonElement child : c.account.getAsJsonArray("children")) {
            JsonObject copy = child.getAsJsonObject().deepCopy();
            copy.addProperty("plan_id", profile(c.account).get("plan_id").getAsString());
            children.add(copy);
        }
        JsonObject home = new JsonObject();
        home.add("children", children);
        home.add("plans", store.get("plans"));
        return ok(home);
    }

    // ---- helpers for endpoints

    /**
     * A Google sign-in: the person the ID token names (its e-mail and name claims), with the token standing for
     * the password, so that a Google account signs up and logs in again with its own token's claims. The token
     * is not verified (the sign-in stand-in signs none).
     */
    private static Map<String, String> googleClaims(String idToken) {
        Map<String, String> claims = new HashMap<>();
        String[] parts = idToken == null ? new String[0] : idToken.split("\\.");
        if (parts.length < 2) return claims;
        JsonObject payload = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        for (String k : new String[] {"email", "name"}) if (payload.has(k)) claims.put(k, payload.get(k).getAsString());
        if (payload.has("sub")) claims.put("password", "google:" + payload.get("sub").getAsString());
        return claims;
    }

    public static Reply ok(Object body) { return new Reply(200, body); }

    public static Reply error(int status, String message) { return new Reply(status, Map.of("message", message)); }

    /** 422 naming the first of [fields] that is missing or blank, else null. */
    public static Reply require(Map<String, String> values, String... fields) {
        for (String f : fields) {
            String v = values.get(f);
            if (v == null || v.isBlank()) return error(422, "The " + f + " field is required.");
        }
        return null;
    }

    public static JsonObject profile(JsonObject account) { return account.getAsJsonObject("profile"); }

    /** The account's list under [key], created empty on first use. */
    public static JsonArray list(JsonObject account, String key) {
        if (!account.has(key)) account.add(key, new JsonArray());
        return account.getAsJsonArray(key);
    }

    /** The value of [field] in a JSON object as text; null when absent, null or blank. */
    public static String text(JsonElement json, String field) {
        JsonElement v = json != null && json.isJsonObject() ? json.getAsJsonObject().get(field) : null;
        return v == null || v.isJsonNull() || v.getAsString().isBlank() ? null : v.getAsString();
    }

    /** The child's installed app of this package, as its device reported it. */
    public static JsonObject installedApp(JsonObject account, Integer childId, String packageName) {
        for (JsonElement e : list(account, "installed_apps")) {
            JsonObject app = e.getAsJsonObject();
            if (childId != null && app.get("child_id").getAsInt() == childId && app.get("package_name").getAsString().equals(packageName)) return app;
        }
        return null;
    }

    public JsonObject accountByEmail(String email) {
        for (JsonElement a : store.getAsJsonArray("accounts"))
            if (profile(a.getAsJsonObject()).get("email").getAsString().equalsIgnoreCase(email)) return a.getAsJsonObject();
        return null;
    }

    private Reply session(JsonObject account, Call c) {
        if (c.form.containsKey("push_token")) account.addProperty("push_token", c.form.get("push_token"));
        String token = UUID.randomUUID().toString();
        sessions.put(token, account);
        return ok(Map.of("token", token));
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, from.get(k));
        return o;
    }

    // ---- HTTP

    private void serve(HttpExchange ex) throws IOException {
        lastHeaders = ex.getRequestHeaders();
        Call c = new Call(ex.getRequestMethod());
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        parse(ex.getRequestURI().getRawQuery(), c.query);
        if (type.startsWith("application/x-www-form-urlencoded")) parse(body, c.form);
        else if (!body.isBlank()) c.json = JsonParser.parseString(body);
        Reply reply;
        synchronized (this) {
            reply = dispatch(ex.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/"), c,
                    ex.getRequestHeaders().getFirst("Authorization"));
        }
        byte[] out = reply.body() == null ? null : gson.toJson(reply.body()).getBytes(StandardCharsets.UTF_8);
        if (out != null) ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(reply.status(), out == null ? -1 : out.length);
        if (out != null) try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        ex.close();
    }

    private Reply dispatch(String[] path, Call c, String authorization) {
        for (Route r : routes) {
            if (!r.method().equals(c.method) || !matches(r.pattern(), path, c.path)) continue;
            if (r.auth()) {
                c.token = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : null;
                c.account = c.token == null ? null : sessions.get(c.token);
                if (c.account == null) return error(401, "Unauthenticated.");
            }
            return r.endpoint().handle(c);
        }
        return error(404, "Not found.");
    }

    private static boolean matches(String[] pattern, String[] path, Map<String, String> params) {
        if (pattern.length != path.length) return false;
        for (int i = 0; i < path.length; i++) {
            if (pattern[i].startsWith("{")) params.put(pattern[i].substring(1, pattern[i].length() - 1), path[i]);
            else if (!pattern[i].equals(path[i])) return false;
        }
        return true;
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }
}
