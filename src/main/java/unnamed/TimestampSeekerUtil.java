/*
 * Offers a static release hook for a TimestampSeeker that takes no action.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;

public abstract class TimestampSeekerUtil {
   public static void releaseTimestampSeeker(final BinarySearchSeeker.TimestampSeeker timestampSeeker) {
   }
}
