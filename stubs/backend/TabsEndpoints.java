/*
 * Part of the backend stand-in (see Backend.java): the endpoints the main screen's tabs call (features,
 * notifications, get started, account), at the paths ApiInterface gives, answered from the stand-in's store.
 */
package backend;

final class TabsEndpoints {
    private TabsEndpoints() {}

    static void register(Backend b) {
    }
}
