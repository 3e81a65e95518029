/*
 * Returns an immutable empty list for any MediaPeriod and list, ignoring both arguments.
 */
package unnamed;

import androidx.media3.exoplayer.source.MediaPeriod;

import java.util.Collections;
import java.util.List;

public abstract class TrackGroupUtil {
   public static List emptyTrackGroups(MediaPeriod mediaPeriod, List list) {
      return Collections.emptyList();
   }
}
