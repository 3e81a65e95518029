/*
 * Runs MainViewModel.loadSources and MainJsonCacheManager.getJson against a StubServer on a free
 * port. Before each test, the server's address goes in stubs.base and its secrets from
 * stubs/data/server.json go into CredentialStore. A paid account added on the server loads two
 * sources and selects the first. An expired account the test does not add ends in
 * AccountError.DENIED_SECONDARY with no sources. An active VPN transport or a set http.proxyHost
 * makes getJson throw the matching exception.
 */
package com.google.android.suffixed.viewmodel

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.tasks.Task
import com.google.android.suffixed.security.ProxyActiveException
import com.google.android.suffixed.security.VpnActiveException
import com.google.android.suffixed.utils.MainJsonCacheManager
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.nio.file.Files
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.StubServer
import unnamed.CredentialStore

/** MainViewModel.loadSources against the stand-in backend: the paid, expired and proxied cases. */
@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start(0, Paths.get("stubs/data"))
        System.setProperty("stubs.base", "http://127.0.0.1:" + server.port())
        // getKeys' RSA private key is not in this tree (NativeKeys), so the secrets are set as the server holds them.
        val secrets = Gson().fromJson(String(Files.readAllBytes(Paths.get("stubs/data/server.json"))), JsonObject::class.java)
            .getAsJsonObject("secrets")
        mapOf("decryptedS" to "s", "decryptedU" to "u", "decryptedV" to "v", "decryptedToken" to "token").forEach { (f, k) ->
            CredentialStore::class.java.getDeclaredField(f).apply { isAccessible = true }.set(CredentialStore, secrets.get(k).asString)
        }
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("stubs.base")
        // Only systemProxyBlocksTheMainJson sets this, but system properties outlive the test, so
        // it is cleared every time.
        System.clearProperty("http.proxyHost")
        CredentialStore.clear()
    }

    /**
     * Waits up to 1000 rounds of 10 ms, idling the main looper, and returns the task whether or
     * not it completed.
     */
    private fun <T> Task<T>.done(): Task<T> = apply {
        repeat(1000) { if (!isComplete) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() } }
    }

    private fun loadAs(email: String, password: String): MainViewModel {
        // The sign-in outcome is not asserted; a failed sign-in shows up later as an account error
        // or null sources.
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password).done()
        val vm = MainViewModel(ApplicationProvider.getApplicationContext<Application>())
        vm.loadSources()
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            // Polling stops at whichever LiveData is set first; after 1000 rounds the view model
            // is returned in whatever state it reached.
            if (vm.sources.value != null || vm.accountError.value != null) return vm
            Thread.sleep(10)
        }
        return vm
    }

    @Test
    fun paidAccountLoadsTheSources() {
        server.addAccount("paid@stub.local", "right-pass", System.currentTimeMillis() + 86_400_000L, false)
        val vm = loadAs("paid@stub.local", "right-pass")
        assertNull(vm.accountError.value)
        // The titles and their order come from the sources in stubs/data.
        assertEquals(listOf("Deportes", "Noticias"), vm.sources.value!!.map { it.titulo })
        // The first source becomes the selected one.
        assertEquals("Deportes", vm.selectedSource.value!!.titulo)
    }

    @Test
    fun expiredAccountPostsTheDeniedError() {
        val vm = loadAs("expired@stub.local", "expired-pass")
        assertEquals(AccountError.DENIED_SECONDARY, vm.accountError.value)
        assertNull(vm.sources.value)
    }

    @Test
    fun vpnBlocksTheMainJson() {
        val cm = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_VPN)
        // The shadow marks the active network's capabilities as VPN transport, with no real VPN
        // running.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        assertThrows(VpnActiveException::class.java) {
            // getJson is a suspend function, so runBlocking lets assertThrows see the exception on
            // the test thread.
            runBlocking { MainJsonCacheManager(ApplicationProvider.getApplicationContext()).getJson() }
        }
    }

    @Test
    fun systemProxyBlocksTheMainJson() {
        // Only the JVM property is set; no proxy has to listen for getJson to refuse.
        System.setProperty("http.proxyHost", "127.0.0.1")
        assertThrows(ProxyActiveException::class.java) {
            runBlocking { MainJsonCacheManager(ApplicationProvider.getApplicationContext()).getJson() }
        }
    }
}
