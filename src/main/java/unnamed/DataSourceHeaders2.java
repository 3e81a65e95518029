package unnamed;

import androidx.media3.datasource.DataSource;

import java.util.Collections;
import java.util.Map;

// Header map for a DataSource that reports no response headers.
public abstract class DataSourceHeaders2 {

    public static Map emptyHeaders(
            DataSource dataSource) {
        // Ignores dataSource and always returns the immutable empty map.
        return Collections.emptyMap();
    }
}
