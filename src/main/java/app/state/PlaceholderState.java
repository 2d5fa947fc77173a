/*
 * Holds the StateConfig for a placeholder state, set only by its constructor.
 */
package app.state;

public final class PlaceholderState extends BasePlaceholderState {
    public final StateConfig config;

    public PlaceholderState(StateConfig config) {
        this.config = config;
    }
}
