/*
 * Static no-op hooks that take an audio sink listener and, for some of them, a track config, a
 * time value or an exception. Every method body is empty, so calling any of them has no effect on
 * the listener or on the other arguments.
 */
package unnamed;

import androidx.media3.exoplayer.audio.AudioSink;

public abstract class AudioSinkListenerEvents {
    public static void onEventIgnored(final AudioSink.Listener listener) {
    }
    
    public static void onNotificationIgnored(final AudioSink.Listener listener) {
    }
    
    public static void onTrackConfigIgnored(final AudioSink.Listener listener, final AudioSink.AudioTrackConfig audioTrackConfig) {
    }
    
    public static void onSignalIgnored(final AudioSink.Listener listener) {
    }
    
    /**
     * The long argument is accepted but not read; nothing is recorded or forwarded.
     */
    public static void onTimeIgnored(final AudioSink.Listener listener, final long n) {
    }
    
    public static void onErrorIgnored(final AudioSink.Listener listener, final Exception ex) {
    }
    
    public static void onTrackConfigChangeIgnored(final AudioSink.Listener listener, final AudioSink.AudioTrackConfig audioTrackConfig) {
    }
    
    public static void onChangeIgnored(final AudioSink.Listener listener) {
    }
}
