/*
 * A StreamStateAction that runs one of three operations on a StreamState's session, chosen by an
 * action code fixed at construction.
 */
package unnamed;

public final class BufferActionCallback implements StreamStateAction {
    public final int action;

    public BufferActionCallback(int action) {
        this.action = action;
    }

    @Override
    public final void apply(StreamState streamOutput) {
        switch (action) {
            case 0:
                streamOutput.session.flush();
                break;
            case 1:
                streamOutput.session.optimizeForDirectExecutor();
                break;
            // Any code other than 0 or 1, negatives included, half-closes the session.
            default:
                streamOutput.session.halfClose();
                break;
        }
    }
}
