/*
 * Robolectric tests for launch routing and the sign-in screen. Before each test, a fresh
 * StubServer starts on a free port, is published through stubs.base and is seeded with one account
 * valid for a day. submit fills the form, clicks login and pumps the main looper until the
 * progress bar hides. assertErrorShown covers the refusal path, and each test reads the routing
 * decision from the next started activity.
 */
package com.google.android.suffixed.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import com.google.android.suffixed.R;
import com.google.android.suffixed.utils.Preferences;
import com.google.firebase.auth.FirebaseAuth;
import java.nio.file.Paths;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.StubServer;

/** The launcher and the sign-in screen against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0, Paths.get("stubs/data"));
        System.setProperty("stubs.base", "http://127.0.0.1:" + server.port());
        // The expiry is now plus 86_400_000 ms, which is 24 hours, so the account stays valid
        // while every test runs.
        server.addAccount("paid@stub.local", "right-pass", System.currentTimeMillis() + 86_400_000L, false);
    }

    @After
    public void stopServer() {
        // Runs after each test, even a failed one, freeing the port and clearing the global
        // property before the next setup.
        server.stop();
        System.clearProperty("stubs.base");
    }

    private static LoginActivity submit(String email, String password) throws InterruptedException {
        // setup() drives the activity through create, start and resume, so its views exist before
        // the form is filled.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etEmail)).setText(email);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        View progress = login.findViewById(R.id.progressBar);
        // Polls up to 1000 times at 10 ms, about 10 seconds in all, because sign-in finishes off
        // the main thread. Each round idles the main looper so that posted results can hide the
        // bar. If the bar is never shown, the loop exits at once.
        for (int i = 0; i < 1000 && progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The login activity is returned even after a timeout, with the bar possibly still
        // visible, and the callers' assertions decide the outcome.
        return login;
    }

    private static void assertErrorShown(LoginActivity login) {
        TextView error = login.findViewById(R.id.tvError);
        // A refusal must show a non-empty tvError and start no activity.
        assertEquals(View.VISIBLE, error.getVisibility());
        assertTrue(error.getText().length() > 0);
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /**
     * Resolves the launcher activity from the package's launch intent and casts it to
     * MainActivity, so a launcher of any other class makes this throw ClassCastException.
     */
    private static MainActivity launch() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return (MainActivity) Robolectric.buildActivity(launcher, launch).setup().get();
    }

    @Test
    public void launcherSendsSignedOutUserToLogin() throws Exception {
        MainActivity main = launch();
        // With no signed-in user, the launcher must start LoginActivity and finish itself.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void emptyPasswordShowsError() throws Exception {
        // An empty password must lead to the error state, with no activity started.
        assertErrorShown(submit("paid@stub.local", ""));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        assertErrorShown(submit("paid@stub.local", "wrong-pass"));
        // A wrong password must also leave FirebaseAuth with no current user.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void rightPasswordGoesOnToMainScreen() throws Exception {
        LoginActivity login = submit("paid@stub.local", "right-pass");
        // A successful sign-in starts MainActivity, and the current user's email must equal the
        // one submitted.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("paid@stub.local", FirebaseAuth.getInstance().getCurrentUser().getEmail());
        // A MainActivity built while signed in must show tabSources.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tabSources).getVisibility());
    }

    @Test
    public void toggleShowsAndHidesPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText password = login.findViewById(R.id.etPassword);
        View toggle = login.findViewById(R.id.btnTogglePassword);
        toggle.performClick();
        // The first click removes the password transformation so the text is visible, and the
        // second click must restore PasswordTransformationMethod.
        assertTrue(!(password.getTransformationMethod() instanceof PasswordTransformationMethod));
        toggle.performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void deviceModeRoutesTheLauncherAfterSignIn() throws Exception {
        Preferences preferences = new Preferences(ApplicationProvider.getApplicationContext());
        // The device type is stored before sign-in. With tv set, the launcher must forward to
        // TvMainActivity and finish.
        preferences.setDeviceType("tv");
        submit("paid@stub.local", "right-pass");
        MainActivity main = launch();
        assertEquals(TvMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        // After switching back to phone, the launcher activity must stay open instead of
        // finishing.
        preferences.setDeviceType("phone");
        assertFalse(launch().isFinishing());
    }
}
