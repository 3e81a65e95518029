/*
 * A Function that casts its argument to DynamicScheme and passes it to a static
 * MaterialDynamicColors method chosen by mode: 0 calls OoOo, anything else calls p0. A
 * non-DynamicScheme argument throws ClassCastException.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicSchemeMapper implements Function {
    public final int mode;

    public DynamicSchemeMapper(int modeType) {
        this.mode = modeType;
    }

    @Override
    public Object apply(Object scheme) {
        switch (mode)
        {
            case 0:
                return MaterialDynamicColors.OoOo((DynamicScheme) scheme);

            default:
                return MaterialDynamicColors.p0((DynamicScheme) scheme);
        }
    }
}
