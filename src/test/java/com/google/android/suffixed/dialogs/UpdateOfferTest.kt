/*
 * Checks that MainViewModel posts an update offer only when the server's version is higher than
 * the app's. Each test runs a full loadSources against a StubServer whose sources.json carries a
 * chosen version. The stub data is copied to a temp directory, the version is rewritten, the
 * server's address goes in the stubs.base property, and the server's secrets go into
 * CredentialStore. A paid account then signs in, and the test polls until the view model reports
 * sources or an account error.
 */
package com.google.android.suffixed.dialogs

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.android.suffixed.viewmodel.MainViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubServer
import unnamed.CredentialStore

/** The server's version against the app's (1.0 in the manifest): only a higher one posts the update offer. */
@RunWith(RobolectricTestRunner::class)
class UpdateOfferTest {
    private var server: StubServer? = null

    @After
    fun stop() {
        server?.stop()
        // System properties and CredentialStore's fields outlive a single test, so they are reset
        // here to keep one test's server address and secrets out of the next.
        System.clearProperty("stubs.base")
        CredentialStore.clear()
    }

    /** Loads the sources from a copy of the stand-in data whose documents carry [version]. */
    private fun loadWithServerVersion(version: String): MainViewModel {
        val data = Files.createTempDirectory("stubdata").toFile()
        File("stubs/data").copyRecursively(data)
        // The replace matches only the exact text "version": "1.0" with one space. For example,
        // version 2 turns it into "version": "2"; a differently formatted file would be left at
        // 1.0.
        File(data, "sources.json").apply { writeText(readText().replace("\"version\": \"1.0\"", "\"version\": \"$version\"")) }
        server = StubServer.start(0, data.toPath()).also { System.setProperty("stubs.base", "http://127.0.0.1:" + it.port()) }
        // getKeys' RSA private key is not in this tree (NativeKeys), so the secrets are set as the server holds them.
        val secrets = Gson().fromJson(String(Files.readAllBytes(Paths.get("stubs/data/server.json"))), JsonObject::class.java)
            .getAsJsonObject("secrets")
        mapOf("decryptedS" to "s", "decryptedU" to "u", "decryptedV" to "v", "decryptedToken" to "token").forEach { (f, k) ->
            CredentialStore::class.java.getDeclaredField(f).apply { isAccessible = true }.set(CredentialStore, secrets.get(k).asString)
        }
        // Expiry is now plus 86,400,000 ms, one day ahead, so the account stays current for the
        // test.
        server!!.addAccount("paid@stub.local", "right-pass", System.currentTimeMillis() + 86_400_000L, false)
        val auth = FirebaseAuth.getInstance().signInWithEmailAndPassword("paid@stub.local", "right-pass")
        // Waits up to 1000 rounds of 10 ms for the sign-in task, idling the main looper so its
        // callbacks run. The sign-in result itself is not checked.
        repeat(1000) { if (!auth.isComplete) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() } }
        val vm = MainViewModel(ApplicationProvider.getApplicationContext<Application>())
        vm.loadSources()
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            // Returns as soon as either LiveData holds a value. After 1000 rounds it returns
            // anyway, so a timeout shows up as null values in the assertions.
            if (vm.sources.value != null || vm.accountError.value != null) return vm
            Thread.sleep(10)
        }
        return vm
    }

    @Test
    fun higherServerVersionPostsTheUpdate() {
        val vm = loadWithServerVersion("2")
        val update = vm.updateInfo.value
        assertNotNull(update)
        assertEquals("2", update!!.first)
        // The offered URL is built from the running server's address, so it includes its random
        // port.
        assertEquals("http://127.0.0.1:" + server!!.port() + "/files/app.apk", update.second)
    }

    @Test
    fun equalServerVersionPostsNothing() {
        val vm = loadWithServerVersion("1.0")
        assertNotNull(vm.sources.value)
        // 1.0 equals the app's own version, so the sources load but no offer is posted.
        assertNull(vm.updateInfo.value)
    }
}
