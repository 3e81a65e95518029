/*
 * Adapts a DefaultMediaSourceFactory into an ExtractorsFactory. The no-argument createExtractors
 * delegates to the factory's static O method with the stored format. The other three overrides
 * delegate to ExtractorsFactoryDefaults helpers, passing this factory along with their own
 * arguments.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.Map;

public final class MediaSourceExtractorsFactory implements ExtractorsFactory
{
    public final DefaultMediaSourceFactory mediaSourceFactory;
    /**
     * Format handed to O each time extractors are created without a URI.
     */
    public final Format unsupportedTextSubtitleFormat;
    
    public MediaSourceExtractorsFactory(final DefaultMediaSourceFactory mediaSourceFactory, final Format unsupportedTextSubtitleFormat) {
        this.mediaSourceFactory = mediaSourceFactory;
        this.unsupportedTextSubtitleFormat = unsupportedTextSubtitleFormat;
    }
    
    @Override
    public final Extractor[] createExtractors() {
        return DefaultMediaSourceFactory.O(this.mediaSourceFactory, this.unsupportedTextSubtitleFormat);
    }
    
    @Override
    public final ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(final boolean enabled) {
        return ExtractorsFactoryDefaults.$default$experimentalSetTextTrackTranscodingEnabled(this, enabled);
    }
    
    @Override
    public final ExtractorsFactory setSubtitleParserFactory(final SubtitleParser.Factory factory) {
        return ExtractorsFactoryDefaults.$default$setSubtitleParserFactory(this, factory);
    }
    
    /**
     * The URI and map are passed through unchanged to the default helper; this overload does not
     * call O itself.
     */
    @Override
    public final Extractor[] createExtractors(final Uri uri, final Map map) {
        return ExtractorsFactoryDefaults.$default$createExtractors(this, uri, map);
    }
}
