/*
 * Ignores the given DataSource and always returns an immutable empty map, so callers never see
 * headers.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DataSource;

import java.util.Collections;
import java.util.Map;

public abstract class DataSourceHeaders {
    public static Map getHeaders(DataSource source) { return Collections.emptyMap(); }
}
