package unnamed;

public interface CallbackHandler {
}
