/*
 * Thin static wrappers over Android's Slice API for building and inspecting credential-provider
 * action slices. Text and action adders come in void and builder-returning forms, so calls can be
 * chained. The is* checks each test a SliceItem for one hint string. The spec factories build
 * revision-0 specs of type Action or AuthenticationAction.
 */
package unnamed;

import android.app.PendingIntent;
import android.app.slice.Slice;
import android.app.slice.SliceItem;
import android.app.slice.SliceSpec;
import android.net.Uri;

import java.util.List;

public abstract class CredentialSliceHelper {
    /**
     * Passes null as the subtype, so the text carries only the given hints.
     */
    public static void addText(Slice.Builder builder, CharSequence charSequence, List<String> list) {
        builder.addText(charSequence, null, list);
    }

    public static Slice.Builder appendText(Slice.Builder builder, CharSequence charSequence, List<String> list) {
        return builder.addText(charSequence, null, list);
    }

    /**
     * The null third argument leaves the action without a subtype.
     */
    public static void addAction(Slice.Builder builder, PendingIntent pendingIntent, Slice slice) {
        builder.addAction(pendingIntent, slice, null);
    }

    public static Slice.Builder appendAction(Slice.Builder builder, PendingIntent pendingIntent, Slice slice) {
        return builder.addAction(pendingIntent, slice, null);
    }

    /**
     * Matches on the hint alone, so an item of any format carrying this hint counts as a title.
     */
    public static boolean isActionTitle(SliceItem sliceItem) {
        return sliceItem.hasHint("androidx.credentials.provider.action.HINT_ACTION_TITLE");
    }

    public static boolean isActionSubtext(SliceItem sliceItem) {
        return sliceItem.hasHint("androidx.credentials.provider.action.HINT_ACTION_SUBTEXT");
    }

    public static boolean isAuthenticationActionTitle(SliceItem sliceItem) {
        return sliceItem.hasHint("androidx.credentials.provider.authenticationAction.SLICE_HINT_TITLE");
    }

    public static boolean isActionPendingIntent(SliceItem sliceItem) {
        return sliceItem.hasHint("androidx.credentials.provider.action.SLICE_HINT_PENDING_INTENT");
    }

    public static boolean isAuthenticationActionPendingIntent(SliceItem sliceItem) {
        return sliceItem.hasHint("androidx.credentials.provider.authenticationAction.SLICE_HINT_PENDING_INTENT");
    }

    public static SliceSpec actionSpec() {
        return new SliceSpec("Action", 0);
    }

    public static SliceSpec authenticationActionSpec() {
        return new SliceSpec("AuthenticationAction", 0);
    }

    public static Slice.Builder newSliceBuilder(Uri uri, SliceSpec sliceSpec) {
        return new Slice.Builder(uri, sliceSpec);
    }

    /**
     * Uses the Slice.Builder constructor that takes a parent builder, which starts a sub-slice of
     * the slice that builder is constructing.
     */
    public static Slice.Builder copyBuilder(Slice.Builder builder) {
        return new Slice.Builder(builder);
    }

    public static void clearActions() {
    }
}
