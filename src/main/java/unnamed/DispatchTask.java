package unnamed;

import java.io.IOException;

public final class DispatchTask implements Runnable {
    public final AsyncSink sink;
    public final int kind;

    public DispatchTask(AsyncSink sink, int kind) {
        this.sink = sink;
        this.kind = kind;
    }

    @Override
    public void run() {
        sink.buffer.close();
        try {
            if (sink.sink != null) {
                sink.sink.close();
            }
        } catch (IOException e) {
            sink.exceptionHandler.onException(e);
        }
        try {
            if (sink.socket != null) {
                sink.socket.close();
            }
        } catch (IOException e) {
            sink.exceptionHandler.onException(e);
        }
    }
}
