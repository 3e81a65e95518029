/*
 * Robolectric tests that start SeriesDetailActivity with a JSON series in its intent and check the
 * header, the episode rows, and the intents started by play, by an episode click and by share. The
 * shared open() helper builds the activity and then measures and lays out the episode list, so its
 * rows exist as children before a test reads them. The first test plays from the header button and
 * reads the full playlist through JsonStash. The second clicks the second episode and then share.
 * NamedDigest is installed once for the class, before any activity is built.
 */
package com.google.android.suffixed.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import com.google.android.suffixed.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.NamedDigest;
import unnamed.JsonStash;
import unnamed.StringDecoder;
import unnamed.StringTable;

/** A series opened the way the channel lists send it: header, two episodes, play, play one episode, share. */
@RunWith(RobolectricTestRunner.class)
public class SeriesDetailActivityTest {
    /**
     * Two episodes: the second has an empty name and its own drm_scheme, so the tests can see an
     * episode's scheme ("widevine") win over the series one ("clearkey") and an empty title hide
     * its view.
     */
    private static final String SERIES = "{\"name\":\"Serie Uno\",\"drm_scheme\":\"clearkey\",\"temporada\":["
            + "{\"name\":\"Piloto\",\"uri\":\"http://127.0.0.1/e1.m3u8\"},"
            + "{\"name\":\"\",\"uri\":\"http://127.0.0.1/e2.m3u8\",\"drm_scheme\":\"widevine\"}]}";

    /**
     * Runs once before the first test of the class, so every activity built here sees NamedDigest
     * already installed.
     */
    @BeforeClass
    public static void favouriteDigest() {
        NamedDigest.install();
    }

    /**
     * The intent carries the series JSON and the source id "src-1", each under a key read from
     * StringDecoder; the second test expects "src-1" back on the player intent.
     */
    private static SeriesDetailActivity open() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SeriesDetailActivity.class)
                .putExtra(StringDecoder.decode(-96674113578032L), SERIES)
                .putExtra(StringDecoder.decode(-96910336779312L), "src-1");
        // setup() drives create, start and resume; visible() attaches the window so the views can
        // be measured and laid out.
        SeriesDetailActivity activity = Robolectric.buildActivity(SeriesDetailActivity.class, intent).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.rvEpisodes);
        // RecyclerView creates its row views only during layout, so measuring 1080 wide and at
        // most 4000 tall and then laying out leaves both episode rows as children and
        // getChildAt(1) returns the second one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return activity;
    }

    @Test
    public void headerAndEpisodesThenPlayFromTheFirst() {
        SeriesDetailActivity activity = open();
        assertEquals("Serie Uno", ((TextView) activity.findViewById(R.id.tvSeriesTitle)).getText().toString());
        // Only the leading digit is checked; it matches the two entries of the temporada array.
        assertTrue(((TextView) activity.findViewById(R.id.tvEpisodeCount)).getText().toString().startsWith("2"));
        RecyclerView list = activity.findViewById(R.id.rvEpisodes);
        assertEquals(2, list.getAdapter().getItemCount());
        View second = list.getChildAt(1);
        // The number label is a StringTable prefix followed by the 1-based position, so the second
        // row ends in 2.
        assertEquals(StringTable.b(-149704074781744L) + 2, ((TextView) second.findViewById(R.id.tvEpNumber)).getText().toString());
        assertEquals(View.GONE, second.findViewById(R.id.tvEpTitle).getVisibility());

        // The first episode has no drm_scheme of its own, so playing from the header is expected
        // to carry the series-level "clearkey".
        activity.findViewById(R.id.btnPlay).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://127.0.0.1/e1.m3u8", play.getStringExtra(StringDecoder.decode(-97807984944176L)));
        assertEquals("clearkey", play.getStringExtra(StringDecoder.decode(-97825164813360L)));
        // The whole playlist travels through JsonStash rather than the intent; finding both uris
        // shows every episode was handed over.
        String playlist = JsonStash.INSTANCE.takeJson();
        assertTrue(playlist, playlist.contains("e1.m3u8") && playlist.contains("e2.m3u8"));
    }

    @Test
    public void episodeClickPlaysThatEpisodeAndShareSendsTheSeries() {
        SeriesDetailActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.rvEpisodes);
        // Clicking the second row is expected to play that episode, not the first.
        list.getChildAt(1).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://127.0.0.1/e2.m3u8", play.getStringExtra(StringTable.b(-150189406086192L)));
        // The episode's own "widevine" is expected in place of the series "clearkey".
        assertEquals("widevine", play.getStringExtra(StringTable.b(-150206585955376L)));
        // The index is 0-based (1 for the second episode), unlike the row label; the default of -1
        // makes an absent extra fail.
        assertEquals(1, play.getIntExtra(StringTable.b(-150442809156656L), -1));
        assertEquals("src-1", play.getStringExtra(StringTable.b(-150541593404464L)));

        // Share is wrapped in a chooser, so the series name is read from the inner intent under
        // EXTRA_INTENT.
        activity.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Serie Uno", share.getStringExtra(StringDecoder.decode(-98538129384496L)));
    }
}
