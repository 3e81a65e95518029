package unnamed;

public interface ErrorHandler {
    void onException(Throwable error);
}
