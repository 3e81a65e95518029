package unnamed;

import io.grpc.Status;

/**
 * Callbacks for start, enabled-state changes, stop, and a final gRPC Status result.
 */
public interface StateListener {
    void onStart();

    void onEnabledChanged(boolean isEnabled);

    void onStop();

    void onResult(Status status);
}
