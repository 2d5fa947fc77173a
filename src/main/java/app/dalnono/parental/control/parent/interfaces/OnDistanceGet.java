/*
 * Callback delivering a distance as a plain int, with no unit given.
 */
package app.dalnono.parental.control.parent.interfaces;

public interface OnDistanceGet {
    void onDistanceGet(int distance);
}
