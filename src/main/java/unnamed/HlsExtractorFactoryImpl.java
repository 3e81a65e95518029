/*
 * A single object fills three roles. apply builds an ExoPlayer 2 DefaultAnalyticsCollector from a
 * Clock, and createExtractor hands HLS chunk extraction to the MediaParser-based factory. The
 * track-selector callbacks do nothing. The subtitle configuration methods ignore their argument
 * and return the same instance, so callers that chain these setters keep this factory.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.common.Format;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.hls.HlsExtractorFactory;
import androidx.media3.exoplayer.hls.HlsMediaChunkExtractor;
import androidx.media3.exoplayer.hls.MediaParserHlsMediaChunkExtractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.text.SubtitleParser;

import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.util.Clock;

import java.util.List;
import java.util.Map;

// Stateless callback object: track selection invalidation listener, analytics
// collector factory and MediaParser-based HLS extractor factory.
public final class HlsExtractorFactoryImpl
        implements TrackSelector.InvalidationListener, com.google.common.base.Function, HlsExtractorFactory {

    @Override
    public Object apply(Object clock) {
        // The argument must be an ExoPlayer 2 Clock; anything else throws ClassCastException.
        return new DefaultAnalyticsCollector((Clock) clock);
    }

    @Override
    public HlsMediaChunkExtractor createExtractor(
            Uri uri,
            Format format,
            List muxedCaptionFormats,
            TimestampAdjuster timestampAdjuster,
            Map responseHeaders,
            ExtractorInput sniffingExtractorInput,
            PlayerId playerId) throws java.io.IOException {
        // Every argument, including the response headers and the player id, is forwarded
        // unchanged, and any IOException from the delegate propagates.
        return MediaParserHlsMediaChunkExtractor.FACTORY.createExtractor(
                uri, format, muxedCaptionFormats, timestampAdjuster,
                responseHeaders, sniffingExtractorInput, playerId);
    }

    /**
     * The flag is not stored, and the same factory comes back.
     */
    @Override
    public HlsExtractorFactory experimentalParseSubtitlesDuringExtraction(
            boolean parseSubtitlesDuringExtraction) {
        return this;
    }

    @Override
    public Format getOutputTextFormat(Format format) {
        // No conversion is applied: the given format is returned as is.
        return format;
    }

    @Override
    public void onRendererCapabilitiesChanged(Renderer renderer) {
    }

    @Override
    public void onTrackSelectionsInvalidated() {
    }

    @Override
    public HlsExtractorFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
        return this;
    }
}
