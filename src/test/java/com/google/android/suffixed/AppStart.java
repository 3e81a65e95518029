/*
 * Robolectric driver that launches the app through its launcher intent, follows up to five chained
 * activity starts and dumps the visible texts of the final screen. A local StubServer on a free
 * port backs the run through the stubs.base system property. The server and the property are both
 * torn down in finally. When sign-in is requested, it completes before any activity starts.
 */
package com.google.android.suffixed;

import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.StubServer;

/**
 * Starts the app from its launcher against the stand-ins and writes the visible texts of the screen
 * it ends on to target/start-screen.txt. Runs only when asked: -Dstart=phone or -Dstart=tv, and
 * -Dstart.user=email:password to be signed in first.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        String device = System.getProperty("start");
        // assumeTrue turns a missing -Dstart into a skipped test rather than a failed one, so
        // ordinary test runs pass through.
        assumeTrue(device != null);
        // Port 0 lets the server choose a free port, which port() reads back to build the base
        // URL.
        StubServer server = StubServer.start(0, Paths.get("stubs/data"));
        System.setProperty("stubs.base", "http://127.0.0.1:" + server.port());
        try {
            String user = System.getProperty("start.user");
            if (user != null) {
                // Splits at the first colon, so "a@b:p:q" gives the email a@b and the password
                // p:q. A value without a colon makes indexOf return -1, and substring(0, -1) then
                // throws StringIndexOutOfBoundsException.
                Task<?> signIn = FirebaseAuth.getInstance().signInWithEmailAndPassword(user.substring(0, user.indexOf(':')), user.substring(user.indexOf(':') + 1));
                while (!signIn.isComplete()) Thread.sleep(10);
            }
            Context context = ApplicationProvider.getApplicationContext();
            PackageManager pm = context.getPackageManager();
            // Any value other than tv uses the phone launch intent. A null intent skips the loop
            // and leaves screen null.
            Intent intent = device.equals("tv") ? pm.getLeanbackLaunchIntentForPackage(context.getPackageName()) : pm.getLaunchIntentForPackage(context.getPackageName());
            Activity screen = null;
            // Follows at most five hops. On each hop, setup() creates and resumes the activity,
            // idling the main looper runs its posted work, and the next started intent, if any,
            // becomes the following screen. Example: a launcher that starts a screen which starts
            // nothing ends the loop after two iterations.
            for (int i = 0; i < 5 && intent != null; i++) {
                // The class is resolved by name from the intent's component, so each intent must
                // carry an explicit component.
                screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf(screen).getNextStartedActivity();
            }
            // screen is still null when no launch intent was found, which makes this line throw
            // NullPointerException.
            StringBuilder out = new StringBuilder(screen.getClass().getSimpleName()).append('\n');
            texts(screen.getWindow().getDecorView(), out);
            // Files.write does not create parent directories, so the target directory must already
            // exist.
            Files.write(Paths.get("target/start-screen.txt"), out.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            // Runs even when the test fails, so the port and the global property do not carry over
            // into later tests.
            server.stop();
            System.clearProperty("stubs.base");
        }
    }

    /**
     * Depth-first, pre-order walk. A view that is not shown prunes its whole subtree, because
     * isShown is then false for every descendant. Each TextView adds its text, or its hint when
     * the text is empty, as one line.
     */
    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) out.append(shown).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
