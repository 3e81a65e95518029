/*
 * Static entry points taking an ExoPlayer AudioSink plus a preferred output device, a player id or
 * an offset; none of them does anything with its arguments or returns anything.
 */
package unnamed;

import android.media.AudioDeviceInfo;

import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.audio.AudioSink;

public abstract class AudioSinkUtils {
    public static void setPreferredDevice(AudioSink sink, AudioDeviceInfo device) {
    }

    public static void reset(AudioSink sink) {
    }

    public static void setPlayerId(AudioSink sink, PlayerId playerId) {
    }

    public static void setOffset(AudioSink sink, long offset) {
    }
}
