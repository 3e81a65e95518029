/*
 * Adapts one object to many callback interfaces across media playback, UI, fragment and
 * event-store code. Each instance stores a kind number and an untyped target, and every interface
 * method casts the target to the type it expects and forwards to a helper or a method on it. Where
 * a method serves several kinds, a switch on kind picks the branch, so kind and target type must
 * be chosen together or the cast fails when the callback fires. The heavier paths are execute,
 * which runs event-store work in transactions, and apply_2, which either posts a gzip JSON request
 * or groups cursor rows into a map.
 */
package unnamed;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.core.os.CancellationSignal;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.SpecialEffectsController;
import androidx.media3.common.FlagSet;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;
import androidx.media3.exoplayer.video.VideoFrameReleaseHelper;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleExtractor;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationView;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.firebase.encoders.EncodingException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import kotlin.jvm.functions.Function2;

public final class MultiTaskCallback implements Interpolator, InputConnectionCompat.OnCommitContentListener, FragmentResultListener, CancellationSignal.OnCancelListener, ListenerSet.Event, AsyncFunction, ListenerSet.IterationFinishedEvent, DefaultTrackSelector.TrackInfo.Factory, TrackSelectionUtil.AdaptiveTrackSelectionFactory, VideoFrameReleaseHelper.DisplayHelper.Listener, BinarySearchSeeker.SeekTimestampConverter, Consumer, NavigationBarView.OnItemSelectedListener, ResultCallback3, ItemCallback, com.google.android.exoplayer2.extractor.BinarySearchSeeker.SeekTimestampConverter, com.google.android.exoplayer2.trackselection.TrackSelectionUtil.AdaptiveTrackSelectionFactory, com.google.android.exoplayer2.video.VideoFrameReleaseHelper.DisplayHelper.Listener, AccessibilityViewCommand, CanvasCompat.CanvasOperation, OnFailureListener {
    /**
     * Chooses the branch in methods that switch on it; methods without a switch ignore it. Each
     * switch tests only a few specific values and sends everything else to its default, so an
     * unexpected kind quietly takes the default branch.
     */
    public final int kind;
    /**
     * The object each callback acts on, stored untyped. Its runtime type must match what the
     * method and kind cast it to, or a ClassCastException is thrown at call time.
     */
    public final Object target;

    public MultiTaskCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        int i = this.kind;
        Object target = this.target;
        // Kind 12 hands the cues to SubtitleExtractor's static helper together with the extractor.
        // Any other kind treats the target as a CuesHandler and delivers the cues to it directly.
        switch (i) {
            case 12:
                SubtitleExtractor.O((SubtitleExtractor) target, (CuesWithTiming) obj);
                return;
            default:
                ((CuesHandler) target).onCues((CuesWithTiming) obj);
                return;
        }
    }

    @Override
    public final PendingFuture apply(Object obj) {
        // Ignores kind. It passes the stored future and the input to SimpleBasePlayer's static
        // helper and returns that result.
        return SimpleBasePlayer.cc((PendingFuture) this.target, obj);
    }

    @Override // androidx.media3.exoplayer.trackselection.DefaultTrackSelector.TrackInfo.Factory
    public final List create(int i, TrackGroup trackGroup, int[] iArr) {
        // Ignores kind. The stored selector parameters, the int, the track group and the int array
        // are forwarded, and the helper's list is returned.
        return DefaultTrackSelector.OO((DefaultTrackSelector.Parameters) this.target, i, trackGroup, iArr);
    }

    @Override // androidx.media3.exoplayer.trackselection.TrackSelectionUtil.AdaptiveTrackSelectionFactory
    public final ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        // This is the media3 variant; the overload further down does the same with the exoplayer2
        // types.
        return RandomTrackSelection.Factory.O((RandomTrackSelection.Factory) this.target, definition);
    }

    @Override
    public final Object execute() {
        // Kinds 16 to 18 each cast the target to a different holder type. Every other kind takes
        // the scheduling path in the default branch.
        switch (this.kind) {
            case 16:
                EventStore eventStore = (EventStore) ((EventStoreHolder) this.target).eventStore;
                // Calling getClass throws NullPointerException early if the holder has no store,
                // before any transaction starts.
                eventStore.getClass();
                // The operation runs inside the store's transaction wrapper, and null is returned
                // whatever it produces.
                eventStore.runInTransaction(new StoreOperation(eventStore, 0));
                return null;
            case 17: {
                EventStore droppedEventsStore = (EventStore) ((DroppedEventsStore) this.target);
                // Static read kept from the original; it forces class initialization.
                int defaultValue = DroppedEventsSummary.DEFAULT_VALUE;
                SummaryBuilder builder = new SummaryBuilder(0);
                HashMap hashMap = new HashMap();
                SQLiteDatabase database = droppedEventsStore.getDatabase();
                // The query and the cursor function share one transaction.
                // setTransactionSuccessful is reached only when withCursor returns normally, and
                // the finally block always ends the transaction, so an exception leaves it
                // uncommitted.
                database.beginTransaction();
                try {
                    // Selects every row of log_event_dropped with its source, reason and count.
                    // The cursor goes to withCursor with StoreFunction mode 4, which also holds
                    // the map and builder. The value withCursor returns is cast to
                    // DroppedEventsSummary and becomes the result.
                    DroppedEventsSummary summary = (DroppedEventsSummary) EventStore.withCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new StoreFunction(droppedEventsStore, hashMap, builder, 4));
                    database.setTransactionSuccessful();
                    return summary;
                } finally {
                    database.endTransaction();
                }
            }
            case 18: {
                EventStore cleanedStore = (EventStore) ((EventCleaner) this.target);
                // The cutoff is the clock's current time minus the configured maximum event age.
                // For example, a time of 1,000,000 ms and a maximum age of 600,000 ms give a
                // cutoff of 400,000.
                long cutoff = ((TimeSource) cleanedStore.clock).getTime() - cleanedStore.config.maxEventAgeMillis;
                // The Integer from the transaction is unboxed and then boxed again for the Object
                // return, so a null result would throw NullPointerException here.
                return ((Integer) cleanedStore.runInTransaction(new CleanupOperation(cleanedStore, cutoff))).intValue();
            }
            default:
                PendingEventsScheduler pendingScheduler = (PendingEventsScheduler) this.target;
                EventStore store = (EventStore) pendingScheduler.eventStore;
                store.getClass();
                // The query runs in a transaction and the loop runs after it returns, so
                // scheduling happens outside the transaction. Each returned TransportTarget is
                // scheduled with 1 and false as the other arguments, and an empty result schedules
                // nothing.
                Iterator it = ((Iterable) store.runInTransaction(new StoreQuery(16))).iterator();
                while (it.hasNext()) {
                    ((WorkScheduler) pendingScheduler.scheduler).schedule((TransportTarget) it.next(), 1, false);
                }
                return null;
        }
    }

    @Override // androidx.constraintlayout.core.state.Interpolator
    public final float getInterpolation(float f) {
        // Ignores kind. The target string and the progress fraction go to Transition's static
        // helper, and its float is the interpolated value.
        return Transition.oo((String) this.target, f);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        int i = this.kind;
        Object target = this.target;
        // Kind 4 passes a Tracks target with the listener to one SimpleBasePlayer helper. Any
        // other kind casts the target to MediaMetadata and uses a second helper.
        switch (i) {
            case 4:
                SimpleBasePlayer.OlO((Tracks) target, (Player.Listener) obj);
                return;
            default:
                SimpleBasePlayer.l1Il1((MediaMetadata) target, (Player.Listener) obj);
                return;
        }
    }

    @Override // androidx.core.os.CancellationSignal.OnCancelListener
    public final void onCancel() {
        // Ignores kind. The cancel is forwarded to a static helper with the stored operation.
        SpecialEffectsController.Operation.O((SpecialEffectsController.Operation) this.target);
    }

    @Override // androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
        // Ignores kind. The stored View and the content info, flags and extras are passed through,
        // and the helper's boolean is the handled result the input connection receives.
        return InputConnectionCompat.O((View) this.target, inputContentInfoCompat, i, bundle);
    }

    @Override // com.google.android.exoplayer2.video.VideoFrameReleaseHelper.DisplayHelper.Listener
    public final void onDefaultDisplayChanged(Display display) {
        int i = this.kind;
        Object obj = this.target;
        // Kind 10 casts to the media3 frame release helper. Any other kind casts to the exoplayer2
        // class of the same name, so both libraries share this adapter.
        switch (i) {
            case 10:
                VideoFrameReleaseHelper.O((VideoFrameReleaseHelper) obj, display);
                return;
            default:
                com.google.android.exoplayer2.video.VideoFrameReleaseHelper.O((com.google.android.exoplayer2.video.VideoFrameReleaseHelper) obj, display);
                return;
        }
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        // Ignores kind. The failed task's exception goes, with the stored Activity, to
        // AuthSessionManager.onAuthError.
        AuthSessionManager.onAuthError((Activity) this.target, exc);
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String str, Bundle bundle) {
        // The request key and result bundle reach the stored two-argument Kotlin function through
        // FragmentKt's helper.
        FragmentKt.O((Function2) this.target, str, bundle);
    }

    @Override // com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        // The returned boolean tells the navigation bar whether to show the item as selected. It
        // comes from NavigationUI's helper for the stored controller.
        return NavigationUI.OO((NavController) this.target, menuItem);
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        // Ignores kind. The accessibility command is delegated, with its view and arguments, to
        // the drag handle's static helper, whose boolean reports whether the command was
        // performed.
        return BottomSheetDragHandleView.O((BottomSheetDragHandleView) this.target, view, commandArguments);
    }

    @Override // com.google.android.material.canvas.CanvasCompat.CanvasOperation
    public final void run(Canvas canvas) {
        int i = this.kind;
        Object obj = this.target;
        // Kind 27 draws through MaskableFrameLayout's helper. Any other kind casts the target to
        // NavigationView.
        switch (i) {
            case 27:
                MaskableFrameLayout.O((MaskableFrameLayout) obj, canvas);
                return;
            default:
                NavigationView.O((NavigationView) obj, canvas);
                return;
        }
    }

    @Override // com.google.android.exoplayer2.extractor.BinarySearchSeeker.SeekTimestampConverter
    public final long timeUsToTargetTime(long j) {
        int i = this.kind;
        Object obj = this.target;
        // Converts a seek time in microseconds to a FLAC sample number, which is the target the
        // binary search seeker works in. Kind 11 uses media3's FlacStreamMetadata, and any other
        // kind uses the exoplayer2 class.
        switch (i) {
            case 11:
                return ((FlacStreamMetadata) obj).getSampleNumber(j);
            default:
                return ((com.google.android.exoplayer2.extractor.FlacStreamMetadata) obj).getSampleNumber(j);
        }
    }

    @Override
    public final Object apply_2(Object obj) {
        try {
            // Any failure not handled inside a branch reaches the outer catch and is rethrown
            // unchanged. That includes checked exceptions such as an IOException from opening the
            // connection or reading the status.
            switch (this.kind) {
                case 15: {
                    TransportBackend backend = (TransportBackend) this.target;
                    RemoteResource remoteResource = (RemoteResource) obj;
                    backend.getClass();
                    URL requestUrl = remoteResource.url;
                    if (Log.isLoggable(AbstractMessageWriter.logTag("CctTransportBackend"), 4)) {
                        String.format("Making request to: %s", requestUrl);
                    }
                    HttpURLConnection httpURLConnection = (HttpURLConnection) remoteResource.url.openConnection();
                    // Connecting waits at most 30,000 ms, and the read timeout comes from the
                    // backend. Automatic redirects are off, so 301, 302 and 307 reach the Location
                    // handling at the end.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(backend.readTimeout);
                    httpURLConnection.setDoOutput(true);
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"));
                    // The request body is gzip-compressed JSON, and a gzip response is accepted
                    // and unwrapped below.
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    String str = remoteResource.name;
                    // The key header is sent only when the resource carries a name; a null name
                    // leaves it out.
                    if (str != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
                    }
                    // Closing the gzip and output streams at the end of this block finishes the
                    // compressed body before the response code is requested.
                    try (OutputStream outputStream = httpURLConnection.getOutputStream();
                         GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
                        backend.encoder.encode(remoteResource.descriptor, new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)));
                    } catch (ConnectException | UnknownHostException e) {
                        Log.isLoggable(AbstractMessageWriter.logTag("CctTransportBackend"), 6);
                        return new BackendResponse(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        Log.isLoggable(AbstractMessageWriter.logTag("CctTransportBackend"), 6);
                        return new BackendResponse(400, null, 0L);
                    }
                    int responseCode = httpURLConnection.getResponseCode();
                    if (Log.isLoggable(AbstractMessageWriter.logTag("CctTransportBackend"), 4)) {
                        String.format("Status Code: %d", Integer.valueOf(responseCode));
                    }
                    AbstractMessageWriter.logIfLoggable("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
                    AbstractMessageWriter.logIfLoggable("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
                    // Redirect codes skip ahead to the Location handling. Any other code except
                    // 200 returns at once without reading a body.
                    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                        if (responseCode != 200) {
                            return new BackendResponse(responseCode, null, 0L);
                        }
                        // Only a 200 body is read. It is unwrapped with GZIPInputStream only when
                        // the response names gzip as its encoding, then parsed for a wait time in
                        // milliseconds, which is returned with the code.
                        try (InputStream inputStream = httpURLConnection.getInputStream();
                             InputStream bodyStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                                     ? new GZIPInputStream(inputStream) : inputStream) {
                            long waitMillis = ResponseBody.parse(new BufferedReader(new InputStreamReader(bodyStream))).waitMillis;
                            return new BackendResponse(responseCode, null, waitMillis);
                        }
                    }
                    // For 301, 302 or 307 the Location header becomes the redirect URL, and the
                    // wait is zero.
                    String headerField = httpURLConnection.getHeaderField("Location");
                    return new BackendResponse(responseCode, new URL(headerField), 0L);
                }
                default: {
                    // Groups cursor rows into the target map. The first column is a long key, and
                    // columns 1 and 2 form an entry added to that key's set. For example, rows (5,
                    // a, b) and (5, c, d) give key 5 a set holding both entries.
                    Map map = (Map) this.target;
                    Cursor cursor = (Cursor) obj;
                    StoreDefaults storeDefaults = EventStore.DEFAULTS;
                    while (cursor.moveToNext()) {
                        long j = cursor.getLong(0);
                        Set set = (Set) map.get(Long.valueOf(j));
                        // A key's set is created the first time the key appears, so later rows
                        // with the same key add to it.
                        if (set == null) {
                            set = new HashSet();
                            map.put(Long.valueOf(j), set);
                        }
                        set.add(new DroppedEventEntry(cursor.getString(1), cursor.getString(2)));
                    }
                    // The filled map is the real output; the method itself returns null.
                    return null;
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override // com.google.android.exoplayer2.trackselection.TrackSelectionUtil.AdaptiveTrackSelectionFactory
    public final com.google.android.exoplayer2.trackselection.ExoTrackSelection createAdaptiveTrackSelection(com.google.android.exoplayer2.trackselection.ExoTrackSelection.Definition definition) {
        // The exoplayer2 counterpart of the media3 adaptive factory method above. It ignores kind
        // and forwards the definition with the stored factory.
        return com.google.android.exoplayer2.trackselection.RandomTrackSelection.Factory.O((com.google.android.exoplayer2.trackselection.RandomTrackSelection.Factory) this.target, definition);
    }

    @Override // androidx.media3.common.util.ListenerSet.IterationFinishedEvent
    public final void invoke(Object obj, FlagSet flagSet) {
        // Ignores kind. Once listeners have been iterated, each listener and the collected event
        // flags go with the stored player to SimpleBasePlayer's helper.
        SimpleBasePlayer.bb((SimpleBasePlayer) this.target, (Player.Listener) obj, flagSet);
    }

    // Rethrows any throwable without declaring it, so checked exceptions pass through apply_2.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown with its own
        // type. The RuntimeException return type only lets callers write throw before the call.
        throw (T) thrown;
    }
}
