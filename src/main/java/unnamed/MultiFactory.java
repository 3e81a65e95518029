/*
 * Bundles many small media and UI factories into one class: each instance carries a kind number
 * fixed at construction, and most interface methods switch on it to pick the media3, ExoPlayer or
 * Material component they forward to. The numbering is separate per method, so the same kind means
 * unrelated things in different calls; kind 0 yields the default extractor set from
 * createExtractors but Label.toBundle from apply. Several methods ignore kind entirely and always
 * forward to one fixed default. Instances hold no state besides kind.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.SurfaceView;

import androidx.media3.common.Label;
import androidx.media3.common.MediaItem;
import androidx.media3.common.StreamKey;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.extractor.mp4.Track;
import androidx.media3.extractor.text.CuesWithTiming;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;
import com.google.android.exoplayer2.extractor.flv.FlvExtractor;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.extractor.ogg.OggExtractor;
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor;
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor;
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;
import com.google.android.exoplayer2.extractor.ts.PsExtractor;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.chunk.BundledChunkExtractor;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.source.chunk.MediaParserChunkExtractor;
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaChunkExtractor;
import com.google.android.exoplayer2.source.hls.MediaParserHlsMediaChunkExtractor;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;
import com.google.android.exoplayer2.util.DebugViewProvider;
import com.google.android.exoplayer2.util.TimestampAdjuster;
import com.google.android.exoplayer2.video.ColorInfo;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;
import java.util.Map;

// Shared implementation of several callback interfaces; kind selects which target each call is routed to.
public final class MultiFactory implements ExtractorsFactory, Id3Decoder.FramePredicate, Bundleable.Creator, ChunkExtractor.Factory, HlsExtractorFactory, CacheKeyFactory, DebugViewProvider, ShapeAppearanceModel.CornerSizeUnaryOperator, TextInputLayout.LengthCounter, com.google.common.base.Function {

    /**
     * Selector read by the switching methods; a value outside a method's listed cases falls
     * through to that method's default branch.
     */
    public final int kind;

    public MultiFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public CornerSize apply(CornerSize cornerSize) {
        return cornerSize instanceof com.google.android.material.shape.AbsoluteCornerSize ? com.google.android.material.shape.ClampedCornerSize.createFromCornerSize((com.google.android.material.shape.AbsoluteCornerSize) cornerSize) : cornerSize;
    }

    @Override
    public String buildCacheKey(DataSpec dataSpec) {
        // Always uses the library's default cache key for the DataSpec, independent of kind.
        return CacheKeyFactory.DEFAULT.buildCacheKey(dataSpec);
    }

    @Override
    public int countLength(Editable editable) {
        // Counts characters for a text field's counter; a null Editable counts as 0 rather than
        // throwing.
        return editable == null ? 0 : editable.length();
    }

    @Override
    public HlsMediaChunkExtractor createExtractor(Uri uri, Format format, List<Format> list, TimestampAdjuster timestampAdjuster, Map<String, List<String>> map, ExtractorInput extractorInput, PlayerId playerId) throws java.io.IOException {
        // Every kind delegates HLS chunk extraction to the MediaParser-based factory, passing the
        // uri, formats, adjuster, headers, input and player id through untouched.
        return MediaParserHlsMediaChunkExtractor.FACTORY.createExtractor(uri, format, list, timestampAdjuster, map, extractorInput, playerId);
    }

    @Override
    public Extractor[] createExtractors() {
        // Kinds 0 to 14 map to one container format each, with 0 returning the full default set;
        // kind 6 has no case here, so it, like 15 and above or any negative value, yields the WAV
        // extractor.
        switch (this.kind) {
            case 0:
                return new DefaultExtractorsFactory().createExtractors();
            case 1:
                return AmrExtractor.FACTORY.createExtractors();
            case 2:
                return FlacExtractor.FACTORY.createExtractors();
            case 3:
                return FlvExtractor.FACTORY.createExtractors();
            case 4:
                return MatroskaExtractor.FACTORY.createExtractors();
            case 5:
                return Mp3Extractor.FACTORY.createExtractors();
            case 7:
                return FragmentedMp4Extractor.FACTORY.createExtractors();
            case 8:
                return Mp4Extractor.FACTORY.createExtractors();
            case 9:
                return OggExtractor.FACTORY.createExtractors();
            case 10:
                return Ac3Extractor.FACTORY.createExtractors();
            case 11:
                return Ac4Extractor.FACTORY.createExtractors();
            case 12:
                return AdtsExtractor.FACTORY.createExtractors();
            case 13:
                return PsExtractor.FACTORY.createExtractors();
            case 14:
                return TsExtractor.FACTORY.createExtractors();
            default:
                return WavExtractor.FACTORY.createExtractors();
        }
    }

    @Override
    public ChunkExtractor createProgressiveMediaExtractor(int i, Format format, boolean z, List<Format> list, TrackOutput trackOutput, PlayerId playerId) {
        // Only kind 19 uses the bundled extractor; every other kind, 0 included, gets the
        // MediaParser-based one.
        switch (this.kind){
            case 19:
                return BundledChunkExtractor.FACTORY.createProgressiveMediaExtractor(i, format, z, list, trackOutput, playerId);
            default:
                return MediaParserChunkExtractor.FACTORY.createProgressiveMediaExtractor(i, format, z, list, trackOutput, playerId);
        }
    }

    @Override
    public boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        switch (this.kind) {
            // For kind 6, i is the ID3 major version and i2 to i5 the frame ID characters: COMM
            // and MLLT frames pass, and when i is 2 the fourth character is not checked, so C, O,
            // M followed by anything passes. For example (3, 'M', 'L', 'L', 'T') gives true and
            // (3, 'C', 'O', 'M', 'X') gives false.
            case 6:
                return (i2 == 'C' && i3 == 'O' && i4 == 'M' && (i5 == 'M' || i == 2)) || (i2 == 'M' && i3 == 'L' && i4 == 'L' && (i5 == 'T' || i == 2));
        }
        // Every kind other than 6 defers to Id3Decoder.NO_FRAMES_PREDICATE.
        return Id3Decoder.NO_FRAMES_PREDICATE.evaluate(i, i2, i3, i4, i5);
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Kinds 17 and 18 restore ad playback state and ad groups, 22 and 23 cues and cue groups,
        // 26 colour info; any other kind reads the Bundle as a VideoSize.
        switch (this.kind) {
            case 17:
                return AdPlaybackState.CREATOR.fromBundle(bundle);
            case 18:
                return AdPlaybackState.AdGroup.CREATOR.fromBundle(bundle);
            case 22:
                return Cue.CREATOR.fromBundle(bundle);
            case 23:
                return CueGroup.CREATOR.fromBundle(bundle);
            case 26:
                return ColorInfo.CREATOR.fromBundle(bundle);
            default:
                return VideoSize.CREATOR.fromBundle(bundle);
        }
    }

    @Override
    public SurfaceView getDebugPreviewSurfaceView(int i, int i2) {
        // Always defers to DebugViewProvider.NONE, whatever the kind or requested size.
        return DebugViewProvider.NONE.getDebugPreviewSurfaceView(i, i2);
    }

    @Override
    public Object apply(Object obj) {
        // Each case casts the argument to the type its branch expects, so passing the wrong type
        // for the kind throws ClassCastException; cases switch irregularly between turning an
        // object into a Bundle and rebuilding one from a Bundle, so check the case before reusing
        // a number.
        switch (this.kind) {
            case 0:
                return ((Label) obj).toBundle();
            case 1:
                return Label.fromBundle((Bundle) obj);
            case 2:
                return ((StreamKey) obj).toBundle();
            case 3:
                return ((MediaItem.SubtitleConfiguration) obj).toBundle();
            case 4:
                return StreamKey.fromBundle((Bundle) obj);
            case 5:
                return MediaItem.SubtitleConfiguration.fromBundle((Bundle) obj);
            case 6:
                return Timeline.Window.fromBundle((Bundle) obj);
            case 7:
                return Timeline.Period.fromBundle((Bundle) obj);
            case 8:
                return androidx.media3.common.Format.fromBundle((Bundle) obj);
            case 9:
                return ((TrackSelectionOverride) obj).toBundle();
            case 10:
                return TrackSelectionOverride.fromBundle((Bundle) obj);
            case 11:
                return ((Tracks.Group) obj).toBundle();
            case 12:
                return Tracks.Group.fromBundle((Bundle) obj);
            // Kind 13 produces the binder-based Bundle form of a cue while kind 17 produces the
            // serializable form; kinds 14 and 16 both rebuild a cue from a Bundle.
            case 13:
                return ((androidx.media3.common.text.Cue) obj).toBinderBasedBundle();
            case 14:
                return androidx.media3.common.text.Cue.fromBundle((Bundle) obj);
            // Kinds 15 and 19 only cast the input to a Track type and return it, acting as
            // identity functions for those types.
            case 15:
                return (Track) obj;
            case 16:
                return androidx.media3.common.text.Cue.fromBundle((Bundle) obj);
            case 17:
                return ((androidx.media3.common.text.Cue) obj).toSerializableBundle();
            // Kind 18 returns the cue start time in microseconds, boxed as a Long.
            case 18:
                return ((CuesWithTiming) obj).startTimeUs;
            case 19:
                return (com.google.android.exoplayer2.extractor.mp4.Track) obj;
            // Any kind of 20 or more, or negative, treats the input as an ExoPlayer Bundleable and
            // returns its Bundle.
            default:
                return ((Bundleable) obj).toBundle();
        }
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map<String, List<String>> map) {
        // Every branch, the default included, calls the no-argument createExtractors, so the uri
        // and headers never affect the result and the extractors chosen depend only on kind.
        switch (this.kind) {
            case 0:
                return createExtractors();
            case 1:
                return createExtractors();
            case 2:
                return createExtractors();
            case 3:
                return createExtractors();
            case 4:
                return createExtractors();
            case 5:
                return createExtractors();
            case 7:
                return createExtractors();
            case 8:
                return createExtractors();
            case 9:
                return createExtractors();
            case 10:
                return createExtractors();
            case 11:
                return createExtractors();
            case 12:
                return createExtractors();
            case 13:
                return createExtractors();
            case 14:
                return createExtractors();
            default:
                return createExtractors();
        }
    }
}
