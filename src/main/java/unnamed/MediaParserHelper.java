/*
 * Static helpers that wrap Android platform calls: MediaParser parameters and advance, an
 * anonymous in-memory file, SdkExtensions version queries, resource loaders and process exit
 * history. Most methods are one platform call with fixed arguments.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.res.loader.ResourcesLoader;
import android.content.res.loader.ResourcesProvider;
import android.media.MediaParser;
import android.os.ParcelFileDescriptor;
import android.os.ext.SdkExtensions;
import android.system.ErrnoException;
import android.system.Os;

import com.google.android.exoplayer2.source.mediaparser.InputReaderAdapterV30;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class MediaParserHelper {
    public static void setExposeChunkIndexAsMediaFormat(MediaParser mediaParser, Boolean bool) {
        // This key is passed exactly as written, including the capitalization of mediaParser.
        mediaParser.setParameter("android.media.mediaParser.exposeChunkIndexAsMediaFormat", bool);
    }

    public static FileDescriptor createArscMemoryFile() throws ErrnoException {
        // memfd_create makes an anonymous in-memory file. The flags value 0 sets no options, and
        // the name serves only as a label.
        return Os.memfd_create("temp.arsc", 0);
    }

    public static void setExposeDummySeekMap(MediaParser mediaParser, Boolean bool) {
        // Passes the Boolean to the parser under this fixed key.
        mediaParser.setParameter("android.media.mediaparser.exposeDummySeekMap", bool);
    }

    /**
     * Has an empty body, so calling it does nothing.
     */
    public static void noOp() {
    }

    public static void setExposeCaptionFormats(MediaParser mediaParser, ArrayList arrayList) {
        // The caption format list is passed as it is, under a key that uses the same
        // capitalization as the chunk-index key above.
        mediaParser.setParameter("android.media.mediaParser.exposeCaptionFormats", arrayList);
    }

    public static void setParameter(MediaParser mediaParser, String str, Object obj) {
        // Generic form of the setters above, for any key and value.
        mediaParser.setParameter(str, obj);
    }

    public static void setIncludeSupplementalData(MediaParser mediaParser, Boolean bool) {
        mediaParser.setParameter("android.media.mediaparser.includeSupplementalData", bool);
    }

    public static int getAdServicesExtensionVersion() {
        // Queries the extension whose numeric id is 1000000.
        return SdkExtensions.getExtensionVersion(1000000);
    }

    public static void advanceExoPlayer2(MediaParser mediaParser, InputReaderAdapterV30 inputReaderAdapterV30) throws IOException {
        // There are separate overloads because the exoplayer2 and media3 InputReaderAdapterV30
        // types are unrelated. Both call the same advance method.
        mediaParser.advance(inputReaderAdapterV30);
    }

    public static int getRExtensionVersion() {
        // Queries the extension with id 30. Any exception comes straight from SdkExtensions.
        return SdkExtensions.getExtensionVersion(30);
    }

    public static ResourcesLoader newResourcesLoader() {
        // Returns a new loader with no providers attached.
        return new ResourcesLoader();
    }

    public static void setDisableCuesSeeking(MediaParser mediaParser, Boolean bool) {
        // Applies only to the Matroska extractor key written here.
        mediaParser.setParameter("android.media.mediaparser.matroska.disableCuesSeeking", bool);
    }

    public static void advanceMedia3(MediaParser mediaParser, androidx.media3.exoplayer.source.mediaparser.InputReaderAdapterV30 inputReaderAdapterV30) throws IOException {
        mediaParser.advance(inputReaderAdapterV30);
    }

    public static List getHistoricalProcessExitReasons(ActivityManager activityManager) {
        // The arguments are null, 0, 0. Per the platform API, null means the caller's own package,
        // a pid of 0 means every process and a maxNum of 0 means no limit on the number of
        // records.
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static ResourcesProvider loadResourcesProviderFromTable(ParcelFileDescriptor parcelFileDescriptor) throws IOException {
        // No AssetsProvider is given, so only the table in the file descriptor is loaded.
        return ResourcesProvider.loadFromTable(parcelFileDescriptor, null);
    }
}
