/*
 * Part of the backend stand-in (see Backend.java): the endpoints the app's control features (app usage, schedules, tasks, filters, web and app blockers, daily limit) call,
 * at the paths ApiInterface gives, answered from the stand-in's store.
 */
package backend;

final class FeatureEndpoints {
    private FeatureEndpoints() {}

    static void register(Backend b) {
    }
}
