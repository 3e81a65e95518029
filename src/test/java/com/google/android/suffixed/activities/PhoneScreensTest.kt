/*
 * Tests MainActivity's phone screens against a StubServer that serves a per-test copy of
 * stubs/data. The covered screens are the source tabs, the Inicio chips and search, Explorar,
 * Cuenta, and the favourites and history pages in Listas. The start helper fills CredentialStore's
 * four secret fields by reflection, clears the cached main JSON, signs in and builds the activity.
 * The paid helper first adds a paid account, then waits for both source tabs. Loading happens off
 * the main thread, so waitFor advances the main looper's clock between short real sleeps until a
 * condition holds. Tests that touch favourites or history call secureStores first, and stopServer
 * uninstalls the key store again.
 */
package com.google.android.suffixed.activities

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.suffixed.viewmodel.MainViewModel
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.google.android.suffixed.R
import com.google.firebase.auth.FirebaseAuth
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import android.content.Intent
import android.widget.ImageButton
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.suffixed.fragments.ListasFragment
import com.google.android.suffixed.utils.FavoriteContentManager
import com.google.android.suffixed.utils.MainJsonCacheManager
import com.google.android.suffixed.utils.WatchEntry
import com.google.android.suffixed.utils.WatchHistory
import org.junit.Assert.assertFalse
import stubs.FakeAndroidKeyStore
import stubs.NamedDigest
import stubs.StubServer
import unnamed.CredentialStore
import unnamed.StringDecoder

/** The phone screens from MainActivity, signed in against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class PhoneScreensTest {
    private lateinit var server: StubServer
    /**
     * The Robolectric application context, used for the stores and as the base context for intents
     * built here.
     */
    private val ctx: Context = ApplicationProvider.getApplicationContext()
    private lateinit var data: Path
    /**
     * The controller is kept so a test can drive lifecycle steps such as pause and resume on the
     * activity that start built.
     */
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun startServer() {
        // A copy of the data where the server offers version 9 and the Deportes channels carry the
        // marker Explorar's uri pattern looks for.
        data = Files.createTempDirectory("stubdata")
        // Files.walk yields the root first and each directory before its contents. That order lets
        // the directories be created before files are copied into them.
        val from = Paths.get("stubs/data")
        Files.walk(from).forEach { p ->
            val to = data.resolve(from.relativize(p).toString())
            if (Files.isDirectory(p)) Files.createDirectories(to) else Files.copy(p, to)
        }
        // edit does an exact text replace, so if sources.json spaces the version differently,
        // nothing changes and no error is raised.
        edit(data.resolve("sources.json")) { it.replace("\"version\": \"1.0\"", "\"version\": \"9\"") }
        // Every occurrence of live.m3u8 in deportes.json gains the query, so each Deportes channel
        // uri carries it while still naming the same served file.
        edit(data.resolve("www/lists/deportes.json")) { it.replace("live.m3u8", "live.m3u8?k=-194156986295344") }
        // The server is pointed at the edited copy, not at stubs/data, so the edits are only seen
        // through this server.
        server = StubServer.start(0, data)
        System.setProperty("stubs.base", "http://127.0.0.1:" + server.port())
    }

    @After
    fun stopServer() {
        server.stop()
        // This undoes the key store that secureStores installs, so a later test does not inherit
        // it.
        FakeAndroidKeyStore.uninstall()
        System.clearProperty("stubs.base")
    }

    /**
     * The whole file is read, passed through f and written back, so f must return the complete new
     * content, not a fragment.
     */
    private fun edit(p: Path, f: (String) -> String) = Files.writeString(p, f(Files.readString(p)))

    /**
     * waitFor runs at most 1500 rounds. Each round advances the looper clock by 50 ms and then
     * sleeps 10 ms of real time, so it gives up after 75 s of simulated time and at least 15 s of
     * wall time.
     */
    private fun waitFor(what: String, ok: () -> Boolean) {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Because repeat is inline, this return leaves waitFor itself, not just the current
            // round.
            if (ok()) return
            // The real sleep gives network and background threads time to finish, which advancing
            // the looper clock alone cannot do.
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Signs in and starts MainActivity. The backend's four secrets are put in CredentialStore as
     * getKeys would leave them: its RSA step names its algorithm by a hidden string, which this tree
     * cannot resolve.
     */
    private fun start(email: String, password: String): MainActivity {
        // The secrets are read from the original stubs/data because the copy changes only
        // sources.json and deportes.json.
        val secrets = com.google.gson.JsonParser.parseString(Files.readString(Paths.get("stubs/data/server.json")))
            .asJsonObject.getAsJsonObject("secrets")
        // Each pair maps a private field of the CredentialStore object to its key in the secrets
        // object. Since CredentialStore is a Kotlin object, the receiver passed to set is the
        // object itself.
        mapOf("decryptedS" to "s", "decryptedU" to "u", "decryptedV" to "v", "decryptedToken" to "token").forEach { (f, k) ->
            CredentialStore::class.java.getDeclaredField(f).apply { isAccessible = true }.set(CredentialStore, secrets.get(k).asString)
        }
        // View models get the first test's application (AndroidViewModelFactory keeps it), where the main JSON
        // cached by an earlier test names that test's server port; under NamedDigest it passes for any user.
        MainJsonCacheManager(ViewModelProvider.AndroidViewModelFactory.getInstance(ctx as Application)
            .create(MainViewModel::class.java).getApplication()).clearCache()
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password).addOnCompleteListener { }
        // This polls without a timeout, so a sign-in that never completes hangs the test instead
        // of failing it.
        while (FirebaseAuth.getInstance().currentUser == null) Thread.sleep(10)
        // setup takes the activity through create, start, resume and visible before it is
        // returned.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        return controller.get()
    }

    private fun paid(days: Long = 30): MainActivity {
        // The expiry is now plus days times 86,400,000 ms, so the default of 30 days lies
        // 2,592,000,000 ms ahead.
        server.addAccount("paid@stub.local", "pass", System.currentTimeMillis() + days * 86_400_000L, false)
        val main = start("paid@stub.local", "pass")
        // Two tabs means both sources from sources.json have loaded, which is the point where the
        // tests start using the screen.
        waitFor("sources") { main.v<TabLayout>(R.id.tabSources).tabCount == 2 }
        return main
    }

    /**
     * The !! makes a missing view fail at once. Code that expects a view may be absent calls
     * findViewById directly instead.
     */
    private inline fun <reified T : View> MainActivity.v(id: Int): T = findViewById<T>(id)!!

    private fun groups(main: MainActivity) = main.v<RecyclerView>(R.id.rvGroups)

    @Test
    fun mainScreenTabsSwitchExpiryAndUpdate() {
        // Only two days remain on this account, and the test expects a toast to have been shown by
        // the time the sources are loaded.
        val main = paid(days = 2)
        val tabs = main.v<TabLayout>(R.id.tabSources)
        assertEquals("Deportes", tabs.getTabAt(0)!!.text)
        assertEquals("Noticias", tabs.getTabAt(1)!!.text)
        assertEquals(View.GONE, main.v<View>(R.id.splash_screen).visibility)
        // The fragment is looked up by tag in the activity's own fragment manager. It is expected
        // because startServer raised the offered version.
        assertNotNull(main.supportFragmentManager.findFragmentByTag("UpdateCheckDialog"))
        assertNotNull(ShadowToast.getTextOfLatestToast())

        val vm = ViewModelProvider(main)[MainViewModel::class.java]
        assertEquals("Deportes", vm.selectedSource.value!!.titulo)
        tabs.selectTab(tabs.getTabAt(1))
        // The view model picks up the selected tab asynchronously, so the test waits for it.
        waitFor("Noticias selected") { vm.selectedSource.value?.titulo == "Noticias" }
    }

    @Test
    fun expiredAccountSeesAccountError() {
        val main = start("expired@stub.local", "expired-pass")
        // This waits specifically for a dialog that contains tvAccountMessage, so an earlier
        // dialog without it does not end the wait.
        waitFor("account error") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tvAccountMessage) != null }
        assertEquals(View.GONE, main.v<View>(R.id.splash_screen).visibility)
        // No source tabs are filled for the expired account.
        assertEquals(0, main.v<TabLayout>(R.id.tabSources).tabCount)
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(StringDecoder.decode(-103851003929648L), dialog.findViewById<TextView>(R.id.tvAccountMessage)!!.text.toString())
        // In this dialog the negative button is the sign-out path.
        signsOutFreeingTheDevice(main) { dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick() }
    }

    /** Registers this device for the signed-in account, signs out with [signOut], and checks the server freed it. */
    private fun signsOutFreeingTheDevice(main: MainActivity, signOut: () -> Unit) {
        // Writing into the server's own device collection for this uid lets the check after
        // sign-out see exactly what the server removed.
        val devices = server.devices(FirebaseAuth.getInstance().currentUser!!.uid)
        devices[0] = "this-device"
        signOut()
        waitFor("sign-out") { FirebaseAuth.getInstance().currentUser == null }
        assertTrue(devices.isEmpty())
        // nextStartedActivity takes the next intent the activity started. After sign-out, that
        // must be LoginActivity.
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun inicioChipsAndSearchFilter() {
        val main = paid()
        val chips = main.v<ChipGroup>(R.id.chipGroupCategories)
        // The two chips are one at index 0 that stands for all groups and one for Deportes at
        // index 1.
        waitFor("chips") { chips.childCount == 2 }
        assertEquals("Deportes", (chips.getChildAt(1) as Chip).text)
        // The search starts from the query's initial text, which no channel name contains.
        assertEquals(0, groups(main).adapter!!.itemCount)
        // Any text that matches no channel name also leaves the list empty.
        main.v<EditText>(R.id.etSearch).setText("Nada")
        assertEquals(0, groups(main).adapter!!.itemCount)
    }

    @Test
    fun inicioChipShowsItsGroupPastABlockedOneAndResumeShowsAllAgain() {
        // A group named by a blocked keyword comes first and gets no chip; "Cine" follows "Deportes".
        val channel = "{\"name\": \"%s\", \"lista\": [{\"name\": \"%s 1\", \"uri\": \"{{base}}/files/hls/live.m3u8\"}]}"
        // This rebuilds the array as the blocked group, then the original groups with their outer
        // brackets removed, then Cine. It assumes deportes.json is a single JSON array.
        edit(data.resolve("www/lists/deportes.json")) {
            "[" + channel.format("-278656172876848", "X") + "," + it.trim().removePrefix("[").removeSuffix("]") +
                "," + channel.format("Cine", "Cine") + "]"
        }
        secureStores()
        val main = paid()
        val chips = main.v<ChipGroup>(R.id.chipGroupCategories)
        // Three chips appear: the all chip, Deportes and Cine. The blocked group gets none.
        waitFor("chips") { chips.childCount == 3 }
        // Clearing the query shows every group the filter allows: Deportes and Cine, which makes
        // 2, with the blocked group still left out.
        main.v<EditText>(R.id.etSearch).setText("")
        assertEquals(2, groups(main).adapter!!.itemCount)

        (chips.getChildAt(1) as Chip).performClick()
        // Running the looper lets the chip's filter take effect before the count is checked.
        shadowOf(Looper.getMainLooper()).idle()
        // With a group chip checked, only that group's single row remains.
        assertEquals(1, groups(main).adapter!!.itemCount)

        // After pause and resume, the first chip is checked again and both allowed groups are
        // shown.
        controller.pause().resume()
        assertEquals(chips.getChildAt(0).id, chips.checkedChipId)
        assertEquals(2, groups(main).adapter!!.itemCount)
    }

    @Test
    fun explorarLoadsOneChannelPerSourceAndOpensIt() {
        val main = paid()
        main.v<View>(R.id.item_explorar).performClick()
        // The grid is looked up again on each call because the Explorar fragment's view does not
        // exist until the fragment has loaded.
        val grid = { main.findViewById<RecyclerView>(R.id.rvRecommendations) }
        // The test waits for both the item count and a bound holder, so the click lands on a real
        // item view.
        waitFor("recommendations") { grid()?.adapter?.itemCount == 1 && grid()!!.findViewHolderForAdapterPosition(0) != null }
        grid()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(PlayerActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun cuentaShowsEmailExpiryAndDeviceModeAndSignsOut() {
        val main = paid()
        main.v<View>(R.id.item_cuenta).performClick()
        waitFor("cuenta") { main.findViewById<TextView>(R.id.tvAccountEmail) != null }
        assertEquals("paid@stub.local", main.v<TextView>(R.id.tvAccountEmail).text.toString())
        // The expiry row is shown for this account, which has an expiry date.
        assertEquals(View.VISIBLE, main.v<View>(R.id.itemVencimiento).visibility)
        // Modo TV shows the mode the app runs in; OK stores the other one and restarts on its screen.
        assertFalse(main.v<android.widget.Switch>(R.id.switchDeviceMode).isChecked)
        main.v<View>(R.id.itemDeviceMode).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The restarted screen is built from the intent the old one started, so it sees the mode
        // the dialog stored.
        val restarted = Robolectric.buildActivity(MainActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Having switched, the restarted phone screen hands off to TvMainActivity.
        assertEquals(TvMainActivity::class.java.name, shadowOf(restarted).nextStartedActivity.component!!.className)
        signsOutFreeingTheDevice(main) {
            // Logout asks for confirmation, and the positive button confirms it.
            main.v<View>(R.id.btnLogout).performClick()
            (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
    }

    /** Opens Listas and shows the page at [tab]; re-selecting a tab resumes its page, which reloads it. */
    private fun listas(main: MainActivity, tab: Int): ListasFragment {
        // The menu item is clicked only when Listas is not already open, so repeated calls just
        // switch pages.
        if (main.findViewById<View>(R.id.viewPager) == null) main.v<View>(R.id.item_listas).performClick()
        waitFor("listas") { main.findViewById<View>(R.id.viewPager) != null }
        val tabs = main.v<TabLayout>(R.id.tabLayout)
        tabs.selectTab(tabs.getTabAt(tab))
        waitFor("page $tab") { main.v<ViewPager2>(R.id.viewPager).currentItem == tab }
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The page is taken from the NavHostFragment's primary navigation fragment, and the cast
        // fails if Listas is not the fragment shown.
        return host.childFragmentManager.primaryNavigationFragment as ListasFragment
    }

    /** Favourites and history live in encrypted preferences; favourite keys are hashed by a named digest. */
    private fun secureStores() {
        // The key store goes in before the named digest.
        FakeAndroidKeyStore.install()
        NamedDigest.install()
    }

    private fun rows(main: MainActivity, id: Int, n: Int): RecyclerView {
        val list = { main.findViewById<RecyclerView>(id) }
        // With n equal to 0, only the count is awaited. Otherwise the test also waits until the
        // last row has a bound holder, so that row's views can be read.
        waitFor("$n rows") { list()?.adapter?.itemCount == n && (n == 0 || list()!!.findViewHolderForAdapterPosition(n - 1) != null) }
        return list()!!
    }

    /**
     * One favourite only: the per-byte hex format of the key digest is a hidden string here, so every
     * favourite key comes out the same and a second one would replace the first.
     */
    @Test
    fun favouriteAddedFromEpisodeRowListedPlayedAndRemoved() {
        secureStores()
        val main = paid()
        // SeriesDetailActivity receives a series JSON with two episodes, Piloto and Final, plus a
        // source id, under extra keys taken from StringDecoder. visible() attaches the window so
        // its views take clicks.
        val series = Robolectric.buildActivity(SeriesDetailActivity::class.java, Intent(ctx, SeriesDetailActivity::class.java)
            .putExtra(StringDecoder.decode(-96674113578032L), "{\"name\":\"Serie\",\"temporada\":[" +
                "{\"name\":\"Piloto\",\"uri\":\"http://127.0.0.1/e1.m3u8\"},{\"name\":\"Final\",\"uri\":\"http://127.0.0.1/e2.m3u8\"}]}")
            .putExtra(StringDecoder.decode(-96910336779312L), "src-1")).setup().visible().get()
        val eps = series.findViewById<RecyclerView>(R.id.rvEpisodes)!!
        // RecyclerView children only exist after measure and layout. A width of 1080 and a height
        // of up to 4000 leave room for both episode rows.
        eps.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        eps.layout(0, 0, 1080, 4000)
        // Child 1 is the Final episode, so e2 becomes the favourite.
        eps.getChildAt(1)!!.findViewById<View>(R.id.btnFavorite)!!.performClick()
        assertTrue(FavoriteContentManager.getInstance(ctx).hasItem("http://127.0.0.1/e2.m3u8"))

        // Page 0 is the favourites page, which the rows call below reads from rvFavorites.
        val page = listas(main, 0)
        var list = rows(main, R.id.rvFavorites, 1)
        val title = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvListTitle)!!.text.toString()
        // The row title joins the series name and the episode name.
        assertTrue(title, title.startsWith("Serie") && title.endsWith("Final"))
        assertTrue(page.isCurrentSelecting())

        // A series favourite plays its stored episode list from the first unwatched episode.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val play = shadowOf(main).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, play.component!!.className)
        // The favourite was e2, yet playback starts at e1, because neither episode has been
        // watched.
        assertEquals("http://127.0.0.1/e1.m3u8", play.getStringExtra(StringDecoder.decode(-194900015637552L)))

        // The row's action button removes the favourite from the store.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageButton>(R.id.btnListAction)!!.performClick()
        assertFalse(FavoriteContentManager.getInstance(ctx).hasItem("http://127.0.0.1/e2.m3u8"))
        // The round trip through page 1 reloads page 0 before the test expects it to be empty.
        listas(main, 1)
        listas(main, 0)
        list = rows(main, R.id.rvFavorites, 0)
    }

    @Test
    fun channelsPlayedFromTwoSourceTabsAreSavedUnderTheirOwnSource() {
        secureStores()
        val main = paid()
        val tabs = main.v<TabLayout>(R.id.tabSources)
        val vm = ViewModelProvider(main)[MainViewModel::class.java]
        // An empty query lets all groups show, since the initial text matches no channel.
        main.v<EditText>(R.id.etSearch).setText("")
        listOf("Deportes", "Noticias").forEachIndexed { i, title ->
            tabs.selectTab(tabs.getTabAt(i))
            // The first channel of the first group is looked up again each time because switching
            // tabs rebinds both adapters.
            val row = { groups(main).findViewHolderForAdapterPosition(0)?.itemView?.findViewById<RecyclerView>(R.id.rvChannels)?.findViewHolderForAdapterPosition(0)?.itemView }
            // Waiting until the name starts with the tab title makes sure the row belongs to the
            // newly selected source.
            waitFor(title) { row()?.findViewById<TextView>(R.id.tvName)?.text?.startsWith(title) == true }
            row()!!.performClick()
            // The player is built from the intent that the row click started.
            val player = Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(main).nextStartedActivity).setup()
            waitFor("player") { player.get().player != null }
            // Destroying the player writes history. The test then expects exactly one entry, this
            // stream, under the selected source's url.
            player.pause().stop().destroy()
            assertEquals(listOf(player.get().getStreamUrl()), WatchHistory.loadEntries(ctx, vm.selectedSource.value!!.url).map { it.uri })
        }
    }

    @Test
    fun historyListsSavedEntryAndClearEmptiesIt() {
        secureStores()
        val main = paid()
        // The entry is written directly to the history store, not through the player.
        WatchHistory.recordProgress(ctx, "src", WatchEntry(uri = "http://127.0.0.1/h.m3u8", name = "Canal Uno", icon = "", position = 1000))
        listas(main, 1)
        val list = rows(main, R.id.rvHistory, 1)
        assertEquals("Canal Uno", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvHistoryTitle)!!.text.toString())

        // Clearing the store alone is not checked. The page is reloaded by switching away and back
        // before zero rows are expected.
        WatchHistory.clearAll(ctx)
        listas(main, 0)
        listas(main, 1)
        rows(main, R.id.rvHistory, 0)
    }

    /** Full links: the row's label and the player's start index follow the watched episode, not the first. */
    @Test
    fun historyRowLabelsAndOpensTheWatchedEpisode() {
        secureStores()
        val main = paid()
        // k wraps a key from StringDecoder in quotes so it can be used as a JSON field name.
        fun k(id: Long) = "\"" + StringDecoder.decode(id) + "\""
        val e1 = "\"http://127.0.0.1/s/e1.m3u8\""
        val e2 = "\"http://127.0.0.1/s/e2.m3u8\""
        // The row reads the first object's season list; the click, both objects as one flat list, whose
        // first link shares only the file name.
        val json = "{${k(-161094328050736L)}:\"x\",${k(-161768637916208L)}:\"http://127.0.0.1/x/e2.m3u8\",${k(-158032016368688L)}:[{${k(-158186635191344L)}:" +
            "[{${k(-158650491659312L)}:$e1},{${k(-158650491659312L)}:$e2}]}]},{${k(-161094328050736L)}:\"x\",${k(-161768637916208L)}:$e2}"
        // The entry's uri is e2, which is the second link in the first object's season list.
        WatchHistory.recordProgress(ctx, "src", WatchEntry(uri = "http://127.0.0.1/s/e2.m3u8", name = "Final", icon = "", position = 1000, channelJson = json))
        listas(main, 1)
        val row = rows(main, R.id.rvHistory, 1).findViewHolderForAdapterPosition(0)!!.itemView
        val label = row.findViewById<TextView>(R.id.tvHistoryEpisode)!!.text.toString()
        // The label reflects the watched episode, e2, which is second in the season list, rather
        // than the first episode.
        assertTrue(label, label.startsWith(StringDecoder.decode(-158976909173808L) + "2"))
        row.performClick()
        // In the flat list, index 0 is x/e2.m3u8, which shares only the file name, and index 1 is
        // the exact link. An index of 1 therefore shows the match is made on the full link. The
        // default of -1 would mean the extra is missing.
        assertEquals(1, shadowOf(main).nextStartedActivity.getIntExtra(StringDecoder.decode(-164989863388208L), -1))
        // Clearing the history keeps this entry from reaching later tests.
        WatchHistory.clearAll(ctx)
    }
}
