/*
 * Robolectric tests that write entries through the ErrorLog singleton, open ErrorLogActivity and
 * inspect its binding. They cover the empty text versus the scrolling log, the summary text, the
 * share chooser, the console tab and clear. The second test clears the log first, so its result
 * does not depend on entries left by other tests.
 */
package com.google.android.suffixed.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import androidx.test.core.app.ApplicationProvider;
import com.google.android.suffixed.utils.ErrorLog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.StringDecoder;

/** The error log screen over ErrorLog's file: summary and console tabs, the empty text, clear and share. */
@RunWith(RobolectricTestRunner.class)
public class ErrorLogActivityTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void entriesShowInSummaryAndConsoleThenClearAndShare() {
        // Both entries pass a null throwable. The summary check uses indexOf on each message, so
        // the two may appear in either order.
        ErrorLog.INSTANCE.logError(context, "Player", "stream stalled", null);
        ErrorLog.INSTANCE.logError(context, "Login", "token refused", null);
        ErrorLogActivity activity = Robolectric.buildActivity(ErrorLogActivity.class).setup().get();

        // While entries exist, the empty-state text must be GONE.
        assertEquals(View.GONE, activity.binding.tvEmpty.getVisibility());
        String summary = activity.binding.tvLogs.getText().toString();
        assertTrue(summary, summary.indexOf("token refused") >= 0 && summary.indexOf("stream stalled") >= 0);

        // Share must start an ACTION_CHOOSER whose wrapped send intent carries exactly the summary
        // text as EXTRA_TEXT.
        activity.binding.btnShare.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(summary, send.getStringExtra(Intent.EXTRA_TEXT));

        // Console: the app's own logcat, which this test process cannot read (not the app's package size).
        activity.binding.tabConsole.performClick();
        // The console text is compared with whatever StringDecoder.decode returns for this id, not
        // with any logged entry.
        assertEquals(StringDecoder.decode(-289170252817456L), activity.binding.tvLogs.getText().toString());
        // Clear empties the console view, and the summary checks that follow show it also empties
        // ErrorLog's stored entries.
        activity.binding.btnClear.performClick();
        assertEquals("", activity.binding.tvLogs.getText().toString());

        // Back on the summary tab, isLogEmpty must be true and the screen must switch to the empty
        // state: tvEmpty visible and scrollLogs gone.
        activity.binding.tabSummary.performClick();
        assertTrue(ErrorLog.INSTANCE.isLogEmpty(context));
        assertEquals(View.VISIBLE, activity.binding.tvEmpty.getVisibility());
        assertEquals(View.GONE, activity.binding.scrollLogs.getVisibility());
    }

    @Test
    public void emptyLogShowsEmptyText() {
        // The log is cleared before the activity is created, so its first render sees no entries.
        ErrorLog.INSTANCE.clearLog(context);
        ErrorLogActivity activity = Robolectric.buildActivity(ErrorLogActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.binding.tvEmpty.getVisibility());
        assertEquals(View.GONE, activity.binding.scrollLogs.getVisibility());
        assertEquals("", activity.binding.tvLogs.getText().toString());
    }
}
