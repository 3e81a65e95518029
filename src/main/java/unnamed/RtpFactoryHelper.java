/*
 * Static helper that takes an RtpDataChannel factory and returns null without reading it.
 */
package unnamed;

import com.google.android.exoplayer2.source.rtsp.RtpDataChannel;

public abstract class RtpFactoryHelper {
    public static RtpDataChannel.Factory wrapFactory(RtpDataChannel.Factory factory) {
        return null;
    }
}
