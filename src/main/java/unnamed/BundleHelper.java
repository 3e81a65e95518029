/*
 * Points a non-null Bundle at this class's loader so app classes stored in it can be unmarshalled.
 */
package unnamed;

import android.os.Bundle;

public abstract class BundleHelper {
    public static void applyClassLoader(Bundle bundle) {
        if (bundle != null) {
            bundle.setClassLoader(BundleHelper.class.getClassLoader());
        }
    }
}
