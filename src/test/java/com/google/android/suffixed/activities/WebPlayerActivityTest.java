/*
 * Robolectric test that opens WebPlayerActivity the way a list screen does and checks that the web
 * URL loads only after the account check, and that back blanks the page. Setup starts StubServer,
 * adds an account valid for one day, loads secrets through PlayerActivityTest's helpers, signs in
 * and waits for a current user; teardown clears the secrets and stops the server.
 */
package com.google.android.suffixed.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import com.google.android.suffixed.R;
import com.google.firebase.auth.FirebaseAuth;
import java.nio.file.Paths;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.StubServer;

/** A web channel opened the way the lists open it, loaded once the account check passes. */
@RunWith(RobolectricTestRunner.class)
public class WebPlayerActivityTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0, Paths.get("stubs/data"));
        System.setProperty("stubs.base", "http://127.0.0.1:" + server.port());
        // Expiry one day ahead: 86,400,000 ms.
        server.addAccount("paid@stub.local", "paid-pass", System.currentTimeMillis() + 86_400_000L, false);
        PlayerActivityTest.loadSecrets();
        // The empty listener only starts the sign-in; the next line polls until a user is set.
        FirebaseAuth.getInstance().signInWithEmailAndPassword("paid@stub.local", "paid-pass").addOnCompleteListener(t -> {});
        PlayerActivityTest.await(() -> FirebaseAuth.getInstance().getCurrentUser() != null);
    }

    @After
    public void stopServer() {
        PlayerActivityTest.clearSecrets();
        server.stop();
        System.clearProperty("stubs.base");
    }

    @Test
    public void opensWebUrlInWebViewAfterAccountCheck() throws Exception {
        String url = "https://player.example.com/embed/live.html";
        // An html page counts as a web URL; an m3u8 stream does not.
        assertTrue(WebPlayerActivity.Companion.isWebUrl(url));
        assertFalse(WebPlayerActivity.Companion.isWebUrl("https://cdn.example.com/live.m3u8"));

        // A plain activity stands as the caller, so the started intent is exactly what open()
        // builds.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        WebPlayerActivity.Companion.open(list, url, "Web TV");
        Intent started = shadowOf(list).getNextStartedActivity();
        // The captured intent builds the activity, so it receives the extras open() put.
        WebPlayerActivity a = Robolectric.buildActivity(WebPlayerActivity.class, started).setup().get();
        WebView web = a.findViewById(R.id.webView);
        // Polls until the WebView has loaded the given URL, which happens only after the account
        // check.
        PlayerActivityTest.await(() -> url.equals(shadowOf(web).getLastLoadedUrl()));
        assertTrue(a.getAccountVerified());

        // Back finishes the activity and loads about:blank into the WebView.
        a.findViewById(R.id.btnBack).performClick();
        assertTrue(a.isFinishing());
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
    }
}
