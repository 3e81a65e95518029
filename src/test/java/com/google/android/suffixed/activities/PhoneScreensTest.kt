package com.google.android.suffixed.activities

import android.content.Context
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.StubServer
import unnamed.CredentialStore

/** The phone screens from MainActivity, signed in against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class PhoneScreensTest {
    private lateinit var server: StubServer
    private val ctx: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun startServer() {
        // A copy of the data where the server offers version 9 and the Deportes channels carry the
        // marker Explorar's uri pattern looks for.
        val data = Files.createTempDirectory("stubdata")
        val from = Paths.get("stubs/data")
        Files.walk(from).forEach { p ->
            val to = data.resolve(from.relativize(p).toString())
            if (Files.isDirectory(p)) Files.createDirectories(to) else Files.copy(p, to)
        }
        edit(data.resolve("sources.json")) { it.replace("\"version\": \"1.0\"", "\"version\": \"9\"") }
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
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (ok()) return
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
        val secrets = com.google.gson.JsonParser.parseString(Files.readString(Paths.get("stubs/data/server.json")))
            .asJsonObject.getAsJsonObject("secrets")
        mapOf("decryptedS" to "s", "decryptedU" to "u", "decryptedV" to "v", "decryptedToken" to "token").forEach { (f, k) ->
            CredentialStore::class.java.getDeclaredField(f).apply { isAccessible = true }.set(CredentialStore, secrets.get(k).asString)
        }
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password).addOnCompleteListener { }
        while (FirebaseAuth.getInstance().currentUser == null) Thread.sleep(10)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun paid(days: Long = 30): MainActivity {
        server.addAccount("paid@stub.local", "pass", System.currentTimeMillis() + days * 86_400_000L, false)
        val main = start("paid@stub.local", "pass")
        waitFor("sources") { main.v<TabLayout>(R.id.tabSources).tabCount == 2 }
        return main
    }

    private inline fun <reified T : View> MainActivity.v(id: Int): T = findViewById<T>(id)!!

    private fun groups(main: MainActivity) = main.v<RecyclerView>(R.id.rvGroups)

    @Test
    fun mainScreenTabsSwitchExpiryAndUpdate() {
        val main = paid(days = 2)
        val tabs = main.v<TabLayout>(R.id.tabSources)
        assertEquals("Deportes", tabs.getTabAt(0)!!.text)
        assertEquals("Noticias", tabs.getTabAt(1)!!.text)
        assertEquals(View.GONE, main.v<View>(R.id.splash_screen).visibility)
        assertNotNull(main.supportFragmentManager.findFragmentByTag("UpdateCheckDialog"))
        assertNotNull(ShadowToast.getTextOfLatestToast())

        val vm = ViewModelProvider(main)[MainViewModel::class.java]
        assertEquals("Deportes", vm.selectedSource.value!!.titulo)
        tabs.selectTab(tabs.getTabAt(1))
        waitFor("Noticias selected") { vm.selectedSource.value?.titulo == "Noticias" }
    }

    @Test
    fun expiredAccountSeesAccountError() {
        val main = start("expired@stub.local", "expired-pass")
        waitFor("account error") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tvAccountMessage) != null }
        assertEquals(View.GONE, main.v<View>(R.id.splash_screen).visibility)
        assertEquals(0, main.v<TabLayout>(R.id.tabSources).tabCount)
    }

    @Test
    fun inicioChipsAndSearchFilter() {
        val main = paid()
        val chips = main.v<ChipGroup>(R.id.chipGroupCategories)
        waitFor("chips") { chips.childCount == 2 }
        assertEquals("Deportes", (chips.getChildAt(1) as Chip).text)
        // The search starts from the query's initial text, which no channel name contains.
        assertEquals(0, groups(main).adapter!!.itemCount)
        main.v<EditText>(R.id.etSearch).setText("Nada")
        assertEquals(0, groups(main).adapter!!.itemCount)
    }

    @Test
    fun explorarLoadsOneChannelPerSourceAndOpensIt() {
        val main = paid()
        main.v<View>(R.id.item_explorar).performClick()
        val grid = { main.findViewById<RecyclerView>(R.id.rvRecommendations) }
        waitFor("recommendations") { grid()?.adapter?.itemCount == 1 && grid()!!.findViewHolderForAdapterPosition(0) != null }
        grid()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(PlayerActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun ajustesShowsEmailAndExpiry() {
        val main = paid()
        main.v<View>(R.id.item_cuenta).performClick()
        waitFor("ajustes") { main.findViewById<TextView>(R.id.tvEmail) != null }
        assertEquals("paid@stub.local", main.v<TextView>(R.id.tvEmail).text.toString())
        assertEquals(View.VISIBLE, main.v<View>(R.id.rowVencimiento).visibility)
    }
}
