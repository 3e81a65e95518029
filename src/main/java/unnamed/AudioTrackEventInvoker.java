/*
 * Carries an event time and an audio track configuration so a listener set can report an audio
 * track's setup or release to each AnalyticsListener it holds.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.audio.AudioSink;

public final class AudioTrackEventInvoker implements ListenerSet.Event
{
    public final int index;
    public final AudioSink.AudioTrackConfig key;
    public final AnalyticsListener.EventTime value;
    
    public AudioTrackEventInvoker(final AnalyticsListener.EventTime value, final AudioSink.AudioTrackConfig key, final int index) {
        this.index = index;
        this.value = value;
        this.key = key;
    }
    
    @Override
    public final void invoke(final Object listener) {
        final int index = this.index;
        final AnalyticsListener.EventTime value = this.value;
        final AudioSink.AudioTrackConfig key = this.key;
        // Index 0 reports the track initialized; every other index, not only 1, reports it
        // released, passing the same event time and config.
        switch (index) {
            default: {
                ((AnalyticsListener)listener).onAudioTrackReleased(value, key);
                return;
            }
            case 0: {
                ((AnalyticsListener)listener).onAudioTrackInitialized(value, key);
                return;
            }
        }
    }
}
