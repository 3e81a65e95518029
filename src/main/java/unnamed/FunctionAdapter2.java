/*
 * Function whose result kind selects: kind 0 returns the stored object as a TonalPalette and kind
 * 1 the tone of the stored Hct, both ignoring the input, while any other kind returns the raw
 * temperature of the input Hct.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.Hct;
import com.google.android.material.color.utilities.TemperatureCache;
import com.google.android.material.color.utilities.TonalPalette;

import java.util.function.Function;

public final class FunctionAdapter2 implements Function {
    public final Object arg;
    public final int kind;

    public FunctionAdapter2(Object obj, int kind) {
        this.kind = kind;
        this.arg = obj;
    }

    /**
     * Kind 1's double tone is returned boxed as a Double.
     */
    @Override
    public final Object apply(Object obj) {
        int kind = this.kind;
        Object arg = this.arg;
        switch (kind) {
            case 0:
                return (TonalPalette) arg;
            case 1:
                return ((Hct) arg).getTone();
            default:
                return TemperatureCache.rawTemperature((Hct) obj);
        }
    }
}
