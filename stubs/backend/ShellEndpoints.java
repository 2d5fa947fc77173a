/*
 * Part of the backend stand-in (see Backend.java): the endpoints the app's main screen, its tabs and the periodic sync call,
 * at the paths ApiInterface gives, answered from the stand-in's store.
 */
package backend;

final class ShellEndpoints {
    private ShellEndpoints() {}

    static void register(Backend b) {
        TabsEndpoints.register(b);
    }
}
