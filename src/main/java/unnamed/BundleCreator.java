/*
 * Converts track-selection objects to and from Bundles for two player libraries, with kind picking
 * the conversion in each of three methods. apply works as a Guava Function over media3 types,
 * fromBundle as an exoplayer2 Bundleable.Creator, and fromBundle_2 restores media3 types. The same
 * kind means a different conversion in each method, so callers must match the instance's kind to
 * the method they call.
 */
package unnamed;

import android.os.Bundle;

import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

public final class BundleCreator implements Bundleable.Creator, com.google.common.base.Function {
    public final int kind;

    public BundleCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Kinds 0 and 1 serialize a media3 TrackGroupArray or SelectionOverride; kind 2 restores a
     * TrackGroupArray and any other kind a SelectionOverride, so an input of the wrong type fails
     * with ClassCastException.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return ((TrackGroupArray) obj).toBundle();
            case 1:
                return ((DefaultTrackSelector.SelectionOverride) obj).toBundle();
            case 2:
                return TrackGroupArray.fromBundle((Bundle) obj);
            default:
                return DefaultTrackSelector.SelectionOverride.fromBundle((Bundle) obj);
        }
    }

    public Object fromBundle_2(Bundle bundle) {
        switch (this.kind) {
            case 0:
                return DefaultTrackSelector.Parameters.fromBundle(bundle);
            default:
                return DefaultTrackSelector.SelectionOverride.fromBundle(bundle);
        }
    }

    /**
     * Here kind 0 yields exoplayer2 DefaultTrackSelector.Parameters, while kind 0 in apply
     * serializes a TrackGroupArray.
     */
    @Override
    public Bundleable fromBundle(Bundle bundle) {
        switch (this.kind) {
            case 0:
                return com.google.android.exoplayer2.trackselection.DefaultTrackSelector.Parameters.CREATOR.fromBundle(bundle);
            case 1:
                return com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride.CREATOR.fromBundle(bundle);
            case 2:
                return TrackSelectionOverride.CREATOR.fromBundle(bundle);
            default:
                return TrackSelectionParameters.fromBundle(bundle);
        }
    }
}
