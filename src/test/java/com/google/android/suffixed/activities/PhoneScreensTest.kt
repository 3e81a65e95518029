package com.google.android.suffixed.activities

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.google.android.suffixed.R
import com.google.android.suffixed.utils.FavoriteContentManager
import com.google.android.suffixed.utils.WatchEntry
import com.google.android.suffixed.utils.WatchHistory
import com.google.firebase.auth.FirebaseAuth
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.StubServer

/** The phone screens from MainActivity, signed in against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class PhoneScreensTest {
    private lateinit var server: StubServer
    private val ctx: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun startServer() {
        // A copy of the data where the server offers version 9.0 and the Deportes channels carry the
        // marker Explorar's uri pattern looks for.
        val data = Files.createTempDirectory("stubdata")
        val from = Paths.get("stubs/data")
        Files.walk(from).forEach { p ->
            val to = data.resolve(from.relativize(p).toString())
            if (Files.isDirectory(p)) Files.createDirectories(to) else Files.copy(p, to)
        }
        edit(data.resolve("sources.json")) { it.replace("\"version\": \"1.0\"", "\"version\": \"9.0\"") }
        edit(data.resolve("www/lists/deportes.json")) { it.replace("live.m3u8", "live.m3u8?k=-194156986295344") }
        server = StubServer.start(0, data)
        System.setProperty("stubs.base", "http://127.0.0.1:" + server.port())
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("stubs.base")
    }

    private fun edit(p: Path, f: (String) -> String) = Files.writeString(p, f(Files.readString(p)))

    private fun waitFor(what: String, ok: () -> Boolean) {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (ok()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Signs in, starts MainActivity and picks profile 1 in the dialog it shows. */
    private fun start(email: String, password: String): MainActivity {
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password).addOnCompleteListener { }
        while (FirebaseAuth.getInstance().currentUser == null) Thread.sleep(10)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.profileOption1).performClick()
        return main
    }

    private fun paid(days: Long = 30): MainActivity {
        server.addAccount("paid@stub.local", "pass", System.currentTimeMillis() + days * 86_400_000L, false)
        val main = start("paid@stub.local", "pass")
        waitFor("sources") { main.findViewById<TabLayout>(R.id.tabSources).tabCount == 2 }
        return main
    }

    private fun groups(main: MainActivity) = main.findViewById<RecyclerView>(R.id.rvGroups)

    private fun channels(main: MainActivity): RecyclerView {
        val row = groups(main).findViewHolderForAdapterPosition(0)!!.itemView
        return row.findViewById(R.id.rvChannels)
    }

    @Test
    fun mainScreenLoadsSourcesSwitchesAndOffersUpdate() {
        val main = paid(days = 2)
        val tabs = main.findViewById<TabLayout>(R.id.tabSources)
        assertEquals("Deportes", tabs.getTabAt(0)!!.text)
        assertEquals("Noticias", tabs.getTabAt(1)!!.text)
        assertEquals(View.GONE, main.findViewById<View>(R.id.splash_screen).visibility)
        assertNotNull(main.supportFragmentManager.findFragmentByTag("UpdateCheckDialog"))
        assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())

        waitFor("Deportes groups") { groups(main).adapter?.itemCount == 1 }
        tabs.selectTab(tabs.getTabAt(1))
        waitFor("Noticias group") {
            groups(main).findViewHolderForAdapterPosition(0)?.itemView
                ?.findViewById<TextView>(R.id.tvGroupName)?.text == "Noticias"
        }
    }

    @Test
    fun expiredAccountSeesAccountError() {
        val main = start("expired@stub.local", "expired-pass")
        waitFor("account error") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tvAccountMessage) != null }
        assertEquals(View.GONE, main.findViewById<View>(R.id.splash_screen).visibility)
        assertEquals(0, main.findViewById<TabLayout>(R.id.tabSources).tabCount)
    }

    @Test
    fun inicioSearchFiltersAndOpensPlayer() {
        val main = paid()
        waitFor("groups") { groups(main).adapter?.itemCount == 1 }
        main.findViewById<EditText>(R.id.etSearch).setText("YouTube")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, channels(main).adapter!!.itemCount)
        channels(main).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(PlayerActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun favouritesAreListedPlayedAndRemoved() {
        val main = paid()
        FavoriteContentManager.getInstance(ctx).saveItem(
            FavoriteContentManager.FavoriteItem(name = "Fav", uri = server.let { "http://127.0.0.1:${it.port()}/files/hls/live.m3u8" })
        )
        main.findViewById<View>(R.id.item_listas).performClick()
        val list = { main.findViewById<RecyclerView>(R.id.rvFavorites) }
        waitFor("favourites") { list()?.adapter?.itemCount == 1 && list().findViewHolderForAdapterPosition(0) != null }
        val row = list().findViewHolderForAdapterPosition(0)!!.itemView
        row.performClick()
        assertEquals(PlayerActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        row.findViewById<View>(R.id.btnListAction).performClick()
        assertTrue(FavoriteContentManager.getInstance(ctx).getFavorites().isEmpty())
    }

    @Test
    fun historyIsListedAndCleared() {
        val main = paid()
        WatchHistory.recordProgress(ctx, "src", WatchEntry(uri = "http://x/a.m3u8", name = "Visto", icon = "", position = 5000))
        main.findViewById<View>(R.id.item_listas).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<TabLayout>(R.id.tabLayout).let { it.selectTab(it.getTabAt(1)) }
        val list = { main.findViewById<RecyclerView>(R.id.rvHistory) }
        waitFor("history") { list()?.adapter?.itemCount == 1 }
        WatchHistory.clearAll(ctx)
        main.findViewById<TabLayout>(R.id.tabLayout).let { it.selectTab(it.getTabAt(0)); it.selectTab(it.getTabAt(1)) }
        waitFor("empty history") { list()?.adapter?.itemCount == 0 }
    }

    @Test
    fun explorarLoadsOneChannelPerSourceAndOpensIt() {
        val main = paid()
        main.findViewById<View>(R.id.item_explorar).performClick()
        val grid = { main.findViewById<RecyclerView>(R.id.rvRecommendations) }
        waitFor("recommendations") { grid()?.adapter?.itemCount == 1 && grid().findViewHolderForAdapterPosition(0) != null }
        grid().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun ajustesShowsAndCopiesEmailAndExpiry() {
        val main = paid()
        main.findViewById<View>(R.id.item_cuenta).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("paid@stub.local", main.findViewById<TextView>(R.id.tvEmail).text.toString())
        main.findViewById<View>(R.id.btnCopyEmail).performClick()
        val clip = (ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("paid@stub.local", clip.getItemAt(0).text.toString())
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.rowVencimiento).visibility)
    }
}
