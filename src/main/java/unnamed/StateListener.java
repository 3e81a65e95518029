package unnamed;

public interface StateListener {
    void onStart();

    void onEnabledChanged(boolean isEnabled);

    void onStop();

    void onResult(ResultStatus status);
}
