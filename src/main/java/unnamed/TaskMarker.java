/*
 * Marker interface adding no members of its own to ObservableTask.
 */
package unnamed;

public interface TaskMarker extends ObservableTask {}
