/*
 * Part of the backend stand-in (see Backend.java): the endpoints the app's places, family locator, location history, push alerts call,
 * at the paths ApiInterface gives, answered from the stand-in's store.
 */
package backend;

final class PlacesEndpoints {
    private PlacesEndpoints() {}

    static void register(Backend b) {
    }
}
