/*
 * Part of the backend stand-in (see Backend.java): the endpoints the app's sign-in, sign-up and password screens call,
 * at the paths ApiInterface gives, answered from the stand-in's store.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.security.SecureRandom;

final class EntryEndpoints {
    private EntryEndpoints() {}

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Backend b) {
        // ForgetPasswordModel as JSON: a known address gets a reset code, which the account keeps (the mail it is sent in)
        b.open("POST", "forget-password", c -> {
            JsonElement email = c.json != null && c.json.isJsonObject() ? c.json.getAsJsonObject().get("email") : null;
            if (email == null || email.isJsonNull() || email.getAsString().isBlank())
                return Backend.error(422, "The email field is required.");
            JsonObject account = b.accountByEmail(email.getAsString().trim());
            if (account == null) return Backend.error(404, "No account was found for this email.");
            account.addProperty("password_reset_code", String.format("%06d", RANDOM.nextInt(1_000_000)));
            JsonObject answer = new JsonObject();
            answer.addProperty("message", "We have emailed your password reset code.");
            return Backend.ok(answer);
        });
    }
}
