/*
 * Holds the StateConfig for a content state, fixed at construction.
 */
package app.state;

public final class ContentState extends BaseContentState {
    public final StateConfig config;

    public ContentState(StateConfig config) {
        this.config = config;
    }
}
