/*
 * Supplies one of six ExoPlayer components, built from a stored Context, for use where a Guava
 * Supplier is expected. The selector fixed at construction decides which component each get call
 * returns.
 */
package unnamed;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;

public final class ExoPlayerBuilderSupplier implements com.google.common.base.Supplier<Object> {
    public final int selector;
    public final Context context;

    public ExoPlayerBuilderSupplier(Context context, int i) {
        this.selector = i;
        this.context = context;
    }

    @Override // unnamed.ObjectSupplier
    public final Object get() {
        int i = this.selector;
        Context context = this.context;
        // Every call builds a new object except case 4, which returns the library's shared
        // bandwidth meter for that context. Any selector outside 0 to 4 yields an analytics
        // collector on the default clock.
        switch (i) {
            case 0:
                return new com.google.android.exoplayer2.DefaultRenderersFactory(context);
            case 1:
                return new com.google.android.exoplayer2.source.DefaultMediaSourceFactory(context, new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory());
            case 2:
                return new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(context);
            case 3:
                return new com.google.android.exoplayer2.DefaultLoadControl();
            case 4:
                return com.google.android.exoplayer2.upstream.DefaultBandwidthMeter.getSingletonInstance(context);
            default:
                return new com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector(com.google.android.exoplayer2.util.Clock.DEFAULT);
        }
    }
}
