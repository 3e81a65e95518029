/*
 * Supplies fallback behaviour for a CMCD request configuration: every key is included, no custom
 * data is added, and the default-value lookup ignores its inputs.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.CmcdConfiguration;
import com.google.common.collect.ImmutableMap;

public abstract class CmcdDefaults
{
    public static boolean $default$shouldIncludeKey(final CmcdConfiguration.RequestConfig requestConfig, final String key) {
        return true;
    }
    
    public static ImmutableMap $default$customData(final CmcdConfiguration.RequestConfig requestConfig) {
        return ImmutableMap.of();
    }
    
    public static int $default$getDefaultValue(final CmcdConfiguration.RequestConfig requestConfig, final int value) {
        // The result is -2147483647 for any input.
        return Integer.MIN_VALUE + 1;
    }
}
