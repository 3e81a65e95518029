/*
 * Exercises PlayerActivity playing the StubServer's HLS stream, started with the same kind of
 * intent the channel list builds. startServer adds a paid account with one day left and fills the
 * secrets through loadSecrets. It also registers pass-through H.264 and AAC decoders, because
 * Robolectric has no codecs. The open helper stashes a two-channel list in JsonStash and starts
 * the player at one of its positions. The play helper signs in first and waits until the player
 * exists. await advances the main looper between real sleeps and fails after 20 s of wall time.
 * stopServer clears the history, the secrets, the key store and the system properties that the
 * tests set.
 */
package com.google.android.suffixed.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaFormat;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.suffixed.R;
import com.google.android.suffixed.models.Channel;
import com.google.android.suffixed.utils.FavoriteContentManager;
import com.google.android.suffixed.utils.WatchEntry;
import com.google.android.suffixed.utils.WatchHistory;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;
import stubs.FakeAndroidKeyStore;
import stubs.NamedDigest;
import stubs.StubServer;
import unnamed.CredentialStore;
import unnamed.JsonStash;
import unnamed.StringDecoder;

/** The player, started the way the channel list starts it, against the stub server's HLS stream. */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    private StubServer server;
    /**
     * base is used both to build the channel uris and to check them.
     */
    private String base;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0, Paths.get("stubs/data"));
        base = "http://127.0.0.1:" + server.port();
        System.setProperty("stubs.base", base);
        // The expiry is now plus 86,400,000 ms, which is one day.
        server.addAccount("paid@stub.local", "paid-pass", System.currentTimeMillis() + 86_400_000L, false);
        loadSecrets();
        // Robolectric has no codecs: decoders for the stub segment's H.264 and AAC that pass the samples through.
        for (String mime : new String[] {MimeTypes.VIDEO_H264, MimeTypes.AUDIO_AAC}) {
            MediaFormat format = new MediaFormat();
            format.setString(MediaFormat.KEY_MIME, mime);
            MediaCodecInfoBuilder.CodecCapabilitiesBuilder caps = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format);
            // Only the video decoder declares a color format, the flexible YUV 4:2:0 one.
            if (MimeTypes.isVideo(mime)) caps.setColorFormats(new int[] {CodecCapabilities.COLOR_FormatYUV420Flexible});
            // The name "stub." plus the mime type ties this codec list entry to the decoder
            // registered on the next line.
            ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("stub." + mime).setCapabilities(caps.build()).build());
            // The input and output buffers are 100,000 bytes each, and the callback copies each
            // input buffer unchanged to the output.
            ShadowMediaCodec.addDecoder("stub." + mime, new ShadowMediaCodec.CodecConfig(100_000, 100_000, (in, out) -> out.put(in)));
        }
    }

    /**
     * The main screen loads the secrets before any player opens; getKeys' private key is not in
     * this tree, so they are set as the server holds them.
     */
    static void loadSecrets() throws Exception {
        // The key store must be installed before anything opens the encrypted preferences.
        FakeAndroidKeyStore.install();
        // The heart asks FavoriteContentManager, whose key digest has a hidden name.
        NamedDigest.install();
        JsonObject secrets = new Gson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/data/server.json"))), JsonObject.class)
                .getAsJsonObject("secrets");
        for (String[] f : new String[][] {{"decryptedS", "s"}, {"decryptedU", "u"}, {"decryptedV", "v"}, {"decryptedToken", "token"}}) {
            Field field = CredentialStore.class.getDeclaredField(f[0]);
            field.setAccessible(true);
            // CredentialStore is a Kotlin object, so from Java its fields are set on INSTANCE.
            field.set(CredentialStore.INSTANCE, secrets.get(f[1]).getAsString());
        }
    }

    static void clearSecrets() {
        // History is cleared while the fake key store is still installed, because the history
        // lives in encrypted preferences.
        WatchHistory.INSTANCE.clearAll(ApplicationProvider.getApplicationContext());
        CredentialStore.INSTANCE.clear();
        FakeAndroidKeyStore.uninstall();
    }

    @After
    public void stopServer() {
        clearSecrets();
        server.stop();
        System.clearProperty("stubs.base");
        // vpnOrProxyLocksThePlayerBeforeItPlays sets this property, and it would otherwise reach
        // every later test in the process.
        System.clearProperty("http.proxyHost");
    }

    private void signIn(String email, String password) throws InterruptedException {
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password).addOnCompleteListener(t -> {});
        await(() -> FirebaseAuth.getInstance().getCurrentUser() != null);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // The deadline is measured in real time and checked before each step, so a condition that
        // never holds fails after about 20 s.
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // The player's own thread only moves on as the clock does.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** The intent of ChannelAdapter's player branch, with the shown list stashed. */
    private ActivityController<PlayerActivity> open(int position) {
        return open(position, "/files/hls/live.m3u8");
    }

    private ActivityController<PlayerActivity> open(int position, String path) {
        // The header string holds "Name: value" pairs separated by a pipe. Channel two has no
        // headers at all.
        Channel one = new Channel("Uno", null, "Noticias", null, base + path, null, null, null, null,
                "User-Agent: StubTV|X-Token: abc", false, null, null, null, null, null);
        Channel two = new Channel("Dos", null, "Noticias", null, base + "/files/hls/live.m3u8?ch=2", null, null, null, null,
                null, false, null, null, null, null, null);
        // The list is stashed in the same order as the positions, so position 0 is Uno and
        // position 1 is Dos.
        JsonStash.INSTANCE.setJson(new Gson().toJson(Arrays.asList(one, two)));
        Channel ch = position == 0 ? one : two;
        // The extras carry the channel name, its uri, its headers, its position, a false flag and
        // the source id "src". Their keys come from StringDecoder.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PlayerActivity.class)
                .putExtra(StringDecoder.decode(-145890143822896L), ch.getName())
                .putExtra(StringDecoder.decode(-145915913626672L), ch.getUri())
                .putExtra(StringDecoder.decode(-146049057612848L), ch.getDrm_header())
                .putExtra(StringDecoder.decode(-146169316697136L), position)
                .putExtra(StringDecoder.decode(-146229446239280L), false)
                .putExtra(StringDecoder.decode(-146268100944944L), "src");
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup();
    }

    private PlayerActivity play(int position) throws InterruptedException {
        signIn("paid@stub.local", "paid-pass");
        PlayerActivity a = open(position).get();
        await(() -> a.getPlayer() != null);
        return a;
    }

    @Test
    public void playsTheChannelOfTheIntentWithItsHeadersAndZaps() throws Exception {
        ActivityController<PlayerActivity> c;
        signIn("paid@stub.local", "paid-pass");
        c = open(0);
        PlayerActivity a = c.get();
        await(() -> a.getPlayer() != null);
        ExoPlayer p = a.getPlayer();
        assertEquals(base + "/files/hls/live.m3u8", p.getCurrentMediaItem().localConfiguration.uri.toString());
        // The pipe-separated header string has been split into a map that includes X-Token.
        assertEquals("abc", a.getStreamHeaders().get("X-Token"));
        assertTrue(p.getPlayWhenReady());

        // The same button pauses and then resumes playback.
        a.findViewById(R.id.exo_play_pause).performClick();
        assertFalse(p.getPlayWhenReady());
        a.findViewById(R.id.exo_play_pause).performClick();
        assertTrue(p.getPlayWhenReady());

        a.getPlayerView().showController();
        assertTrue(a.getPlayerView().isControllerVisible());
        // Five seconds of looper time is enough for the controller to hide on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(a.getPlayerView().isControllerVisible());

        // Zapping waits for the load to end.
        await(() -> p.getPlaybackState() == ExoPlayer.STATE_READY);
        // Next is offered for a two-channel list; it plays the second entry.
        View next = a.findViewById(R.id.btn_zap_next);
        // With two channels in the stashed list, the next button is shown.
        assertEquals(View.VISIBLE, next.getVisibility());
        next.performClick();
        assertEquals(base + "/files/hls/live.m3u8?ch=2", p.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals(1, a.getCurrentIndex());

        // Pausing and stopping records the current channel, which after the zap is Dos at the
        // ?ch=2 uri.
        c.pause().stop();
        WatchEntry saved = WatchHistory.INSTANCE.findEntryByUri(a, base + "/files/hls/live.m3u8?ch=2");
        assertNotNull(saved);
        assertEquals("Dos", saved.getName());
    }

    @Test
    public void speedAndVolumeDialogsApplyTheChoice() throws Exception {
        PlayerActivity a = play(0);
        a.findViewById(R.id.exo_playback_speed).performClick();
        Dialog speed = ShadowDialog.getLatestDialog();
        speed.findViewById(R.id.optionSpeed15).performClick();
        // The optionSpeed15 choice sets the playback speed to 1.5.
        assertEquals(1.5f, a.getPlayer().getPlaybackParameters().speed, 0.001f);
        assertFalse(speed.isShowing());

        a.findViewById(R.id.btnVolume).performClick();
        Dialog volume = ShadowDialog.getLatestDialog();
        volume.findViewById(R.id.btnVolumeMinus).performClick();
        // One press of minus lowers the volume from 1.0 to 0.9, a step of 0.1.
        assertEquals(0.9f, a.getPlayer().getVolume(), 0.001f);
        volume.findViewById(R.id.btnMuteToggle).performClick();
        assertEquals(0f, a.getPlayer().getVolume(), 0.001f);
        // Muting sets the volume to 0, and the label shows "0%".
        assertEquals("0%", ((TextView) volume.findViewById(R.id.tvVolumePercent)).getText().toString());

        // Quality lists "Auto" plus what the player offers; choosing Auto clears any override.
        a.findViewById(R.id.exo_track_selection_view).performClick();
        Dialog quality = ShadowDialog.getLatestDialog();
        RecyclerView list = quality.findViewById(R.id.rvQualities);
        // Measuring with 0 for both specs means unspecified size. The layout that follows creates
        // the rows so they can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertTrue(list.getAdapter().getItemCount() >= 1);
        // Row 0 is Auto.
        list.getChildAt(0).performClick();
        assertTrue(a.getPlayer().getTrackSelectionParameters().overrides.isEmpty());
        assertFalse(quality.isShowing());
    }

    @Test
    public void stillWatchingPromptPausesAndExitCloses() throws Exception {
        PlayerActivity a = play(0);
        // Idling for the prompt's delay plus 1000 ms passes the point at which it should appear,
        // with some margin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(a.getStillWatchingDelay() + 1000));
        assertNotNull(a.getStillWatchingDialog());
        assertTrue(a.getStillWatchingDialog().isShowing());
        // Showing the prompt also pauses playback.
        assertFalse(a.getPlayer().getPlayWhenReady());
        a.getStillWatchingDialog().findViewById(R.id.btnStillExit).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void heartAddsThePlayingChannelToFavouritesAndFollowsTheZap() throws Exception {
        PlayerActivity a = play(0);
        FavoriteContentManager favs = FavoriteContentManager.Companion.getInstance(a);
        ImageButton heart = a.findViewById(R.id.btnFavorite);
        heart.performClick();
        assertEquals(base + "/files/hls/live.m3u8", favs.getFavorites().get(0).getUri());
        // The resource id that the heart's drawable was created from tells filled apart from
        // border.
        assertEquals(R.drawable.ic_favorite_filled, shadowOf(heart.getDrawable()).getCreatedFromResId());
        heart.performClick();
        assertTrue(favs.getFavorites().isEmpty());

        // Zapping sets the heart from favourites. The hidden hex format gives every key the same
        // text here, so one favourite stands at a time: clearing it stands for B not being one.
        heart.performClick();
        favs.clearFavorites();
        // After the favourites are cleared, zapping to channel two must show the border heart.
        a.playChannel(1);
        assertEquals(R.drawable.ic_favorite_border, shadowOf(heart.getDrawable()).getCreatedFromResId());
        favs.addFavorite(base + "/files/hls/live.m3u8");
        // Once channel one's uri is a favourite again, zapping back must show the filled heart.
        a.playChannel(0);
        assertEquals(R.drawable.ic_favorite_filled, shadowOf(heart.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void blockedAccountGetsTheAccountDialogAndNoPlayer() throws Exception {
        signIn("blocked@stub.local", "blocked-pass");
        PlayerActivity a = open(0).get();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        // The account dialog's badge reads "Blocked", and no player is ever created.
        assertEquals("Blocked", ((TextView) d.findViewById(R.id.tvErrorBadge)).getText().toString());
        assertNull(a.getPlayer());
    }

    @Test
    public void logPanelShowsLoggedPlayerEventsAndOpensTheErrorLog() throws Exception {
        signIn("paid@stub.local", "paid-pass");
        // The server does not serve this path, so loading fails with a bad HTTP status.
        PlayerActivity a = open(0, "/files/hls/missing.m3u8").get();
        // A positive count means at least one reconnect has been scheduled.
        await(() -> a.getReconnectAttempts() > 0);
        a.findViewById(R.id.btnShareLog).performClick();
        // One second of looper time lets the log panel fill before its text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog panel = ShadowDialog.getLatestDialog();
        String text = ((TextView) panel.findViewById(R.id.tvLogContent)).getText().toString();
        // The bad HTTP status schedules a reconnect, logged with its hidden-string prefix.
        assertTrue(text, text.contains(StringDecoder.decode(-40903963239472L)));

        // A long press on the errors tab opens the error log screen, which shows the player's entry for the channel.
        panel.findViewById(R.id.tabErrors).performLongClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(ErrorLogActivity.class.getName(), started.getComponent().getClassName());
        // The error log screen is built from the started intent, and its text must name channel
        // Uno.
        String log = Robolectric.buildActivity(ErrorLogActivity.class, started).setup().get().binding.tvLogs.getText().toString();
        assertTrue(log, log.contains("Uno"));
    }

    @Test
    public void deadStreamShowsTheChannelLoadErrorToast() throws Exception {
        signIn("paid@stub.local", "paid-pass");
        // The address answers, but with no stream: a parse error is neither fatal nor retried.
        PlayerActivity a = open(0, "/files/lists/noticias.json").get();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(StringDecoder.decode(-48278422086704L), ShadowToast.getTextOfLatestToast());
        // The error overlay stays visible alongside the toast.
        assertEquals(View.VISIBLE, a.findViewById(R.id.playerErrorOverlay).getVisibility());
    }

    @Test
    public void vpnOrProxyLocksThePlayerBeforeItPlays() throws Exception {
        signIn("paid@stub.local", "paid-pass");
        // The application context's ConnectivityManager is changed, so the player built next sees
        // the VPN.
        ConnectivityManager cm = ApplicationProvider.getApplicationContext().getSystemService(ConnectivityManager.class);
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), vpn);
        PlayerActivity a = open(0).get();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The lock appears before any player is created.
        assertNull(a.getPlayer());
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Running the looper lets the button's finish take effect.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());

        // With the VPN removed, setting a proxy property alone must still block playback.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        System.setProperty("http.proxyHost", "127.0.0.1");
        PlayerActivity b = open(0).get();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNull(b.getPlayer());
    }
}
