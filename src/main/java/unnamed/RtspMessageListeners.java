/*
 * Static RTSP message channel notification hooks with empty bodies, so the listener, messages and
 * exception are ignored and nothing is reported.
 */
package unnamed;

import com.google.android.exoplayer2.source.rtsp.RtspMessageChannel;

import java.util.List;

public abstract class RtspMessageListeners {

    public static void notifyMessagesError(RtspMessageChannel.MessageListener listener, List messages, Exception exception) {}

    public static void notifyError(RtspMessageChannel.MessageListener listener, Exception exception) {}
}
