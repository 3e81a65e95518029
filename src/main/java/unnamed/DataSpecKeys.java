/*
 * Returns the DataSpec's explicit key when set, otherwise its URI as a string.
 */
package unnamed;

import androidx.media3.datasource.DataSpec;

public abstract class DataSpecKeys {
    public static String getCacheKey(DataSpec dataSpec) {
        String key = dataSpec.key;
        return key != null ? key : dataSpec.uri.toString();
    }
}
