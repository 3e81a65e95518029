/*
 * Static wrappers around platform calls that first appeared in Android 8.0 (API 26): a fallback
 * notification channel, clipping a canvas outside a rectangle, a one-level file walk and reading
 * the channels of a Color.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import java.io.IOException;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

public abstract class AndroidCompat {
    public static NotificationChannel createFallbackChannel(String name) {
        // Uses the same channel id as getFallbackChannel, so the lookup finds this channel once it
        // has been registered with the NotificationManager.
        return new NotificationChannel("fcm_fallback_notification_channel", name, 3);
    }

    public static NotificationChannel getFallbackChannel(NotificationManager manager) {
        return manager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static void clipOutRect(Canvas canvas, RectF rect) {
        canvas.clipOutRect(rect);
    }

    public static void walkFiles(Path path, Set options, FileVisitor visitor)
            throws IOException {
        // A max depth of 1 visits the start path and its direct entries only, without descending
        // into subdirectories.
        Files.walkFileTree(path, options, 1, visitor);
    }

    public static float getRed(Color color) {
        // Component indices follow the color's model; for an RGB model, 0, 1 and 2 are red, green
        // and blue, and 3 is alpha.
        return color.getComponent(0);
    }

    public static float getGreen(Color color) {
        return color.getComponent(1);
    }

    public static float getBlue(Color color) {
        return color.getComponent(2);
    }

    public static float getAlpha(Color color) {
        return color.getComponent(3);
    }
}
