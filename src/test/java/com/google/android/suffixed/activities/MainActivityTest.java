/*
 * Drives MainActivity under Robolectric for a user who is already signed in. Before each test, a
 * StubServer is started on a free port and its address is published through the stubs.base system
 * property. The test then signs in through FirebaseAuth and builds the activity with setup, so
 * each test starts from a resumed screen. The tests click views by id and check visibility, which
 * layout a view is attached to, and the lock dialog. System properties are shared by the whole
 * process, so stopServer clears stubs.base and http.proxyHost to keep one test's port or proxy
 * from reaching the next.
 */
package com.google.android.suffixed.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import com.google.android.suffixed.R;
import com.google.firebase.auth.FirebaseAuth;
import java.nio.file.Paths;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import stubs.StubServer;
import unnamed.StringDecoder;

/** The phone main screen of a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StubServer server;
    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        // Port 0 lets the server take any free port, and the real port is read back through port()
        // on the next line.
        server = StubServer.start(0, Paths.get("stubs/data"));
        System.setProperty("stubs.base", "http://127.0.0.1:" + server.port());
        // The completion listener does nothing. Completion is detected by polling getCurrentUser
        // on the next line, and that loop has no timeout.
        FirebaseAuth.getInstance().signInWithEmailAndPassword("expired@stub.local", "expired-pass").addOnCompleteListener(t -> {});
        while (FirebaseAuth.getInstance().getCurrentUser() == null) Thread.sleep(10);
        // The activity is built only after a current user exists, so it starts in the signed-in
        // state.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("stubs.base");
        // vpnOrProxyLocksTheMainScreen sets this property. Left in place, it would make every
        // later activity in the process see a proxy.
        System.clearProperty("http.proxyHost");
    }

    @Test
    public void searchButtonShowsAndHidesSearchField() {
        View search = main.findViewById(R.id.searchView);
        // The same button toggles the field: the first click makes it VISIBLE, and the second
        // hides it with GONE rather than INVISIBLE.
        main.findViewById(R.id.btnSearch).performClick();
        assertEquals(View.VISIBLE, search.getVisibility());
        main.findViewById(R.id.btnSearch).performClick();
        assertEquals(View.GONE, search.getVisibility());
    }

    @Test
    public void sourceTabsMoveIntoContentAndBack() {
        View tabs = main.findViewById(R.id.tabSources);
        LinearLayout content = new LinearLayout(main);
        // moveContentTo must reparent tabSources under the given layout, and revertContentView
        // must put it back under tabHost. Both parents are checked by identity.
        main.moveContentTo(content);
        assertSame(content, tabs.getParent());
        main.revertContentView();
        assertSame(main.findViewById(R.id.tabHost), tabs.getParent());
    }

    @Test
    public void vpnOrProxyLocksTheMainScreen() {
        ConnectivityManager cm = main.getSystemService(ConnectivityManager.class);
        // These capabilities carry only the VPN transport and are attached to the active network,
        // so the activity's network check sees a VPN.
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), vpn);
        // A fresh activity is built because the lock is decided during setup, and main was created
        // before the VPN was set.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog lock = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(StringDecoder.decode(-245009399079984L), shadowOf(lock).getTitle().toString());
        lock.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Running the queued main-looper work lets the click's effect land before isFinishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());

        // Empty capabilities remove the VPN, so the second half tests the proxy path on its own
        // through http.proxyHost.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        System.setProperty("http.proxyHost", "127.0.0.1");
        ActivityController<MainActivity> proxied = Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog left = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(left.isShowing());
        // The screen is destroyed (a rotation) with its lock still up: the new screen locks again.
        proxied.pause().stop().destroy();
        Robolectric.buildActivity(MainActivity.class).setup();
        // A different dialog object shows that the new activity raised its own lock rather than
        // reusing the one left from the destroyed screen.
        assertNotSame(left, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
