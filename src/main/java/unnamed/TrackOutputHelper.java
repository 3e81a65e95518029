/*
 * Static helpers that write sample data to a media3 TrackOutput with 0 as the final argument. The
 * DataReader overload lets any throwable escape without declaring it.
 */
package unnamed;

import androidx.media3.common.DataReader;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.TrackOutput;

public abstract class TrackOutputHelper {
    public static int sampleData(TrackOutput trackOutput, DataReader dataReader, int i, boolean z) {
        try {
            // 0 is passed as the last argument. The number of bytes read comes from the track
            // output.
            return trackOutput.sampleData(dataReader, i, z, 0);
        } catch (Throwable thrown) {
            // The helper always throws, so this statement never completes normally. The throw
            // keyword is needed only so the compiler accepts the missing return.
            throw rethrowUnchecked(thrown);
        }
    }

    public static void sampleData(TrackOutput trackOutput, ParsableByteArray parsableByteArray, int i) {
        // This overload declares no checked exception, so it needs no wrapper. It also passes 0 as
        // the final argument.
        trackOutput.sampleData(parsableByteArray, i, 0);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the cast is erased at run time.
        // The original throwable, such as an IOException, therefore propagates unchanged.
        throw (T) thrown;
    }
}
