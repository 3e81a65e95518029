/*
 * Static pass-throughs to platform calls: marking a JobInfo.Builder as needing storage that is not
 * low, creating a NotificationChannel with importance value 4, and walking a file tree with the
 * given options, depth limit and visitor.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.job.JobInfo;

import java.io.IOException;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

public abstract class PlatformApiHelper {

   public static void requireStorageNotLow(JobInfo.Builder builder) {
      builder.setRequiresStorageNotLow(true);
   }

   public static NotificationChannel createChannel(String id, String name) {
      return new NotificationChannel(id, name, 4);
   }

   public static void walkFileTree(Path start, Set options, int maxDepth, FileVisitor visitor) throws IOException {
      Files.walkFileTree(start, options, maxDepth, visitor);
   }
}
