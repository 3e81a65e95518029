/*
 * Tests the in-app update path under Robolectric. First a version check, then the update dialog
 * starting UpdateApkActivity. That activity downloads from a local StubServer and must end in an
 * install intent whose content URI points to a byte-for-byte copy of the served file. Every test
 * gets its own server, started in startServer and stopped in stopServer, so no state passes
 * between them.
 */
package com.google.android.suffixed.dialogs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.suffixed.R;
import com.google.android.suffixed.UpdateApkActivity;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.StubServer;
import unnamed.VersionComparator;

/** The update prompt, then UpdateApkActivity downloading the APK from the stub server and handing it to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateFlowTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // The real port is read back with server.port() whenever a URL is built, so the tests
        // never depend on a fixed port.
        server = StubServer.start(0, Paths.get("stubs/data"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void onlyAHigherVersionIsNewer() {
        // Equal and older server versions both count as not newer, so only a strictly higher
        // version, such as 2 against 1, reports an update.
        assertTrue(VersionComparator.INSTANCE.isNewerVersion("1", "2"));
        assertFalse(VersionComparator.INSTANCE.isNewerVersion("2", "2"));
        assertFalse(VersionComparator.INSTANCE.isNewerVersion("3", "2"));
    }

    @Test
    public void dialogStartsDownloadThatEndsInInstallIntent() throws Exception {
        String url = "http://127.0.0.1:" + server.port() + "/files/app.apk";
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UpdateCheckDialog.Companion.newInstance("2", url).show(host.getSupportFragmentManager(), "update");
        // show() only commits the fragment transaction. Idling the main looper runs it, so
        // findFragmentByTag finds the dialog and requireView() has a view.
        shadowOf(Looper.getMainLooper()).idle();
        UpdateCheckDialog dialog = (UpdateCheckDialog) host.getSupportFragmentManager().findFragmentByTag("update");
        // With these arguments the dialog cannot be cancelled and hides its later button, so
        // update is the only way out.
        assertFalse(dialog.isCancelable());
        assertEquals(View.GONE, dialog.requireView().findViewById(R.id.btn_later).getVisibility());
        dialog.requireView().findViewById(R.id.btn_update).performClick();

        // The click only records the started intent on the shadow. The test then builds
        // UpdateApkActivity itself from that intent.
        Intent toUpdate = shadowOf(host).getNextStartedActivity();
        assertEquals(UpdateApkActivity.class.getName(), toUpdate.getComponent().getClassName());
        UpdateApkActivity update = Robolectric.buildActivity(UpdateApkActivity.class, toUpdate).setup().get();
        // The version given to newInstance reaches the update screen through the intent's extras.
        assertEquals("2", update.binding.tvUpdateVersion.getText().toString());
        update.binding.btnStartDownload.performClick();

        Intent install = null;
        // The download finishes off the main thread, so this polls every 10 ms, up to 500 times
        // (about 5 seconds), idling the looper so posted progress and the installer start can run.
        // If nothing is started in that time, install stays null and assertNotNull fails.
        for (int i = 0; i < 500 && install == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(update).getNextStartedActivity();
        }
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        Uri uri = install.getData();
        // The APK is shared through the app's FileProvider authority with a read grant rather than
        // a file URI, which Android 7 and later refuses to pass to another app.
        assertEquals("content", uri.getScheme());
        assertEquals("com.google.android.suffixed.fileprovider", uri.getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("100%", update.binding.tvProgressPercent.getText().toString());
        assertEquals("update.apk", uri.getLastPathSegment());
        // The file saved in filesDir is compared with the file under stubs/data/www that the test
        // expects /files/app.apk to serve.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/data/www/app.apk")),
                Files.readAllBytes(new File(update.getFilesDir(), "update.apk").toPath()));
    }

    @Test
    public void cancelClosesTheUpdateScreen() {
        // The activity is built without an intent, so it has no version or URL, and cancel must
        // still finish it.
        UpdateApkActivity update = Robolectric.buildActivity(UpdateApkActivity.class).setup().get();
        update.binding.btnCancelUpdate.performClick();
        assertTrue(update.isFinishing());
    }
}
