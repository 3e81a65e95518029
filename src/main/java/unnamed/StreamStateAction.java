/*
 * Callback interface that applies an action to a given StreamState.
 */
package unnamed;

public interface StreamStateAction {
    void apply(StreamState state);
}
