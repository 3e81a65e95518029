package unnamed;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;

/**
 * The selector fixed at construction decides which ExoPlayer.Builder factory method each get()
 * call runs with the stored context.
 */
public final class ExoPlayerBuilderSupplier implements ObjectSupplier {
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
        switch (i) {
            case 0:
                return ExoPlayer.Builder.II(context);
            case 1:
                return ExoPlayer.Builder.OO(context);
            case 2:
                return ExoPlayer.Builder.l1(context);
            case 3:
                return ExoPlayer.Builder.O0O(context);
            case 4:
                return ExoPlayer.Builder.Il(context);
            // Any selector outside 0 to 4 uses this last factory.
            default:
                return ExoPlayer.Builder.O0(context);
        }
    }
}
