/*
 * Robolectric tests of TvMainActivity for a signed-in paying account, against a local StubServer
 * serving a copy of a data folder. signIn copies the data into a temporary folder and overwrites
 * profile 1's list with two groups. It then writes the server's secrets into CredentialStore by
 * reflection, starts the server, creates and signs in an account, resets static singletons, stores
 * profile 1 and builds the activity. Tests drive search, the profile picker, the nav rail and the
 * settings refresh, and read the browse fragment's rows through waitFor. waitFor alternates real
 * sleeps, which give background network work time, with main-looper idling. Tests run in name
 * order.
 */
package com.google.android.suffixed.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.suffixed.R;
import com.google.android.suffixed.fragments.TvBrowseFragment;
import com.google.android.suffixed.models.SourceItem;
import com.google.android.suffixed.utils.Preferences;
import com.google.android.suffixed.viewmodel.MainViewModel;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;
import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubs.StubServer;
import unnamed.CredentialStore;

/** The TV main screen of a paying user, started directly, against the stand-in backend. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class TvMainActivityTest {
    // Profile 1's list holds two groups; profile 2 (shipped data) has a sources document of its own.
    private static final String TWO_GROUPS = "[{\"name\":\"Futbol\",\"mode\":false,\"lista\":["
            + "{\"name\":\"Futbol 1\",\"uri\":\"{{base}}/files/hls/live.m3u8\"},{\"name\":\"Futbol 2\",\"uri\":\"{{base}}/files/hls/live.m3u8\"}]},"
            + "{\"name\":\"Tenis\",\"mode\":false,\"lista\":[{\"name\":\"Tenis 1\",\"uri\":\"{{base}}/files/hls/live.m3u8\"}]}]";

    /**
     * A fresh folder per test, so overwriting infantil.json never touches the shared stubs/data
     * tree.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;
    private String uid;
    private TvMainActivity tv;

    @Before
    public void signIn() throws Exception {
        // Files.walk yields a directory before its contents, so each target directory exists
        // before its files are copied; the root itself relativizes to an empty path, resolves to
        // data, and only gets an existing directory created.
        Path data = tmp.getRoot().toPath();
        Path source = Paths.get("stubs/data");
        try (Stream<Path> files = Files.walk(source)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path to = data.resolve(source.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(to); else Files.copy(p, to);
            }
        }
        // Profile 1's list becomes two groups whose three channels all point at the server's HLS
        // file.
        Files.write(data.resolve("www/lists/infantil.json"), TWO_GROUPS.getBytes(StandardCharsets.UTF_8));
        // getKeys' RSA private key is not in this tree (NativeKeys): the secrets are set as the server holds them.
        JsonObject secrets = new Gson().fromJson(new String(Files.readAllBytes(data.resolve("server.json")), StandardCharsets.UTF_8), JsonObject.class).getAsJsonObject("secrets");
        // Each pair maps a CredentialStore field name to its key in the secrets object of
        // server.json.
        for (String[] f : new String[][] {{"decryptedS", "s"}, {"decryptedU", "u"}, {"decryptedV", "v"}, {"decryptedToken", "token"}}) {
            // The fields are private, so they are set by reflection on the singleton; stopServer
            // clears the store again.
            Field field = CredentialStore.class.getDeclaredField(f[0]);
            field.setAccessible(true);
            field.set(CredentialStore.INSTANCE, secrets.get(f[1]).getAsString());
        }
        // Port 0 lets the system choose a free port, read back through port().
        server = StubServer.start(0, data);
        System.setProperty("stubs.base", "http://127.0.0.1:" + server.port());
        // The account expires 30 days from now: 30 × 86,400,000 ms.
        uid = server.addAccount("tv@stub.local", "tv-pass", System.currentTimeMillis() + 30L * 86_400_000L, false);
        // The stand-in FirebaseAuth outlives a test: the previous test's user is signed out first.
        FirebaseAuth.getInstance().signOut();
        // The loop only waits for the task to finish, polling every 10 ms.
        Task<?> signIn = FirebaseAuth.getInstance().signInWithEmailAndPassword("tv@stub.local", "tv-pass");
        while (!signIn.isComplete()) Thread.sleep(10);
        // Picasso's ContentProvider (which gives Picasso.get() its context) is not started under Robolectric.
        try {
            // A second test in the same JVM finds the singleton already set; the
            // IllegalStateException is ignored and the earlier instance stays.
            Picasso.setSingletonInstance(new Picasso.Builder(ApplicationProvider.getApplicationContext()).build());
        } catch (IllegalStateException alreadySet) {
        }
        // androidx keeps its first AndroidViewModelFactory (and so the first test's Application) in a static;
        // Robolectric makes a new Application per test, so the view model would read a stale app's preferences.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        // Clearing the static field makes the next factory be built from this test's Application.
        factory.setAccessible(true);
        factory.set(null, null);
        // A stored profile keeps the first-run picker closed.
        new Preferences(ApplicationProvider.getApplicationContext()).setSelectedIndex(1);
        // A stored index of 1 must be written before setup, or the first-run picker would open.
        tv = Robolectric.buildActivity(TvMainActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        // Undoes the per-test setup so the next test starts a new server on a new port with empty
        // credentials.
        server.stop();
        System.clearProperty("stubs.base");
        CredentialStore.INSTANCE.clear();
    }

    /**
     * Up to 3000 rounds of a 10 ms sleep plus 50 ms of looper time, about 30 s of real time; the
     * final assert fails without a message if the condition never held.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * The browse page lives as a child of the nav host fragment; null means another page is shown,
     * which the refresh test waits on.
     */
    private TvBrowseFragment browse() {
        for (Fragment f : tv.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getFragments()) {
            if (f instanceof TvBrowseFragment) return (TvBrowseFragment) f;
        }
        return null;
    }

    /** The group rows on the browse screen (the mixed first row has id -1). */
    private List<String> groupRows() {
        // A missing browse page or adapter gives an empty list, so waitFor keeps polling instead
        // of throwing.
        List<String> names = new ArrayList<>();
        TvBrowseFragment browse = browse();
        ObjectAdapter rows = browse == null ? null : browse.getAdapter();
        for (int i = 0; rows != null && i < rows.size(); i++) {
            ListRow row = (ListRow) rows.get(i);
            // Headers with a negative id, such as the mixed first row, are skipped, leaving only
            // group names.
            if (row.getHeaderItem().getId() >= 0) names.add(row.getHeaderItem().getName());
        }
        return names;
    }

    /** Types into the TV search box (the initial query is a hidden string, which matches no channel here). */
    private void search(String text) {
        // The click opens the search box before the text is typed into it.
        tv.findViewById(R.id.searchContainer).performClick();
        ((EditText) tv.findViewById(R.id.tvSearchInput)).setText(text);
    }

    private TabLayout tabs() {
        return tv.findViewById(R.id.tabSources);
    }

    @Test
    public void rowsComeFromTheSelectedSourcesGroups() throws Exception {
        // "1" matches "Futbol 1", "Futbol 2" and "Tenis 1", so both groups keep a row.
        search("1");
        waitFor(() -> groupRows().size() == 2);
        // The tab title comes from profile 1's sources document.
        assertEquals(List.of("Futbol", "Tenis"), groupRows());
        assertEquals("Infantil", tabs().getTabAt(0).getText().toString());
    }

    @Test
    public void searchNarrowsTheRows() throws Exception {
        search("1");
        waitFor(() -> groupRows().size() == 2);
        // Only "Tenis 1" is expected to match, leaving the Tenis row alone.
        search("tenis");
        waitFor(() -> groupRows().equals(List.of("Tenis")));
    }

    @Test
    public void switchingProfileLoadsThatProfilesSources() throws Exception {
        // Profile 1 shows one tab before the switch.
        waitFor(() -> tabs().getTabCount() == 1);
        // The avatar opens the profile picker dialog; option 2 selects the second profile.
        tv.findViewById(R.id.profileAvatar1).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.profileOption2).performClick();
        // Profile 2's sources document gives two tabs, and the choice is stored as index 2.
        waitFor(() -> tabs().getTabCount() == 2);
        assertEquals(2, new Preferences(tv).getSelectedIndex());
        assertEquals("Noticias", tabs().getTabAt(0).getText().toString());
        assertEquals(android.view.View.VISIBLE, tv.findViewById(R.id.tvDemoBadge).getVisibility());
    }

    @Test
    public void navRailExpandsWhileFocusedAndChecksTheOpenPage() throws Exception {
        // Starting through the leanback launch intent takes the activity class from the manifest;
        // the cast checks it is TvMainActivity.
        Context context = ApplicationProvider.getApplicationContext();
        Intent launch = context.getPackageManager().getLeanbackLaunchIntentForPackage(context.getPackageName());
        tv = (TvMainActivity) Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Runs work posted during setup before the rail is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        MaterialButton listas = tv.findViewById(R.id.btnListas);
        View version = tv.findViewById(R.id.tvVersion);
        // Before any focus moves, the home button is checked and the list button is not.
        assertTrue(((MaterialButton) tv.findViewById(R.id.btnInicio)).isChecked() && !listas.isChecked());
        assertEquals(View.GONE, version.getVisibility());
        // Focus on a rail button expands the rail and shows the version; focus on the search
        // button collapses it again.
        listas.requestFocus();
        assertEquals(View.VISIBLE, version.getVisibility());
        assertEquals(tv.getString(R.string.title_listas), listas.getText().toString());
        tv.findViewById(R.id.btnTvSearch).requestFocus();
        assertEquals(View.GONE, version.getVisibility());
    }

    @Test
    public void anEarlierSourceAnsweringLateLeavesTheLaterSourcesRows() throws Exception {
        search("1");
        waitFor(() -> groupRows().size() == 2);
        // release holds the slow server's answer until the later source has rendered; answered
        // signals that the answer has been written.
        CountDownLatch release = new CountDownLatch(1);
        CountDownLatch answered = new CountDownLatch(1);
        // A backlog of 0 takes the system default.
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler may only throw IOException, so an interrupt while waiting is wrapped in one.
        slow.createContext("/", ex -> {
            try {
                release.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            byte[] body = "[{\"name\":\"Antes\",\"lista\":[{\"name\":\"Antes 1\",\"uri\":\"http://127.0.0.1/a.m3u8\"}]}]".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
            answered.countDown();
        });
        slow.start();
        try {
            // The same view model instance the screen uses, so setting the value here switches the
            // shown source.
            MutableLiveData<SourceItem> source = new ViewModelProvider(tv).get(MainViewModel.class).getSelectedSource();
            source.setValue(new SourceItem("http://127.0.0.1:" + slow.getAddress().getPort() + "/antes.json", "Antes"));
            // 200 ms of looper time lets the first, slow load start before the source changes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            source.setValue(new SourceItem("http://127.0.0.1:" + server.port() + "/files/lists/deportes.json", "Deportes"));
            waitFor(() -> groupRows().equals(List.of("Deportes")));
            // The slow answer is released only after the later source is on screen, so it arrives
            // late.
            release.countDown();
            answered.await();
            // About 50 rounds give the late answer time to be delivered; the rows must still show
            // only Deportes.
            for (int i = 0; i < 50; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            assertEquals(List.of("Deportes"), groupRows());
        } finally {
            // stop(0) closes the slow server at once, even when an assertion failed.
            slow.stop(0);
        }
    }

    @Test
    public void refreshReloadsSourcesAndReturnsToBrowse() throws Exception {
        search("1");
        waitFor(() -> groupRows().size() == 2);
        // Opening settings replaces the browse page, so browse() returns null.
        tv.findViewById(R.id.btnAjustes).performClick();
        waitFor(() -> browse() == null);
        List<Boolean> loading = new ArrayList<>();
        // observeForever records every loading value without a lifecycle owner.
        new ViewModelProvider(tv).get(MainViewModel.class).getSourcesLoading().observeForever(loading::add);
        tv.findViewById(R.id.btnActualizarLista).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Loading must have been true at some point and its last value false, with the browse page
        // back.
        waitFor(() -> browse() != null && loading.contains(true) && !loading.get(loading.size() - 1));
        waitFor(() -> groupRows().size() == 2);
        // After the reload profile 1 again shows a single tab.
        assertEquals(1, tabs().getTabCount());
    }
}
