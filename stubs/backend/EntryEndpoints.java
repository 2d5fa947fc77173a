/*
 * Part of the backend stand-in (see Backend.java): the endpoints the app's sign-in, sign-up and password screens call,
 * at the paths ApiInterface gives, answered from the stand-in's store.
 */
package backend;

final class EntryEndpoints {
    private EntryEndpoints() {}

    static void register(Backend b) {
    }
}
