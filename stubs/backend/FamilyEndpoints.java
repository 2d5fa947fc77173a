/*
 * Part of the backend stand-in (see Backend.java): the endpoints the app's parent profile, child devices, co-parents and surveys call,
 * at the paths ApiInterface gives, answered from the stand-in's store.
 */
package backend;

final class FamilyEndpoints {
    private FamilyEndpoints() {}

    static void register(Backend b) {
    }
}
