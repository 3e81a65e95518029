/*
 * Packs many single-purpose color lookups into one Function object. The index chosen at
 * construction picks which MaterialDynamicColors call runs when apply is given a DynamicScheme.
 * Each apply casts its argument, passes it with the stored colors instance to that call, and
 * returns the result untyped.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorFunction2 implements Function {
    public final MaterialDynamicColors colors;
    /**
     * Fixed for the object's lifetime and read on every apply. Values 0 to 28 have explicit cases,
     * and any other value, negatives included, falls to the default branch.
     */
    public final int index;

    public DynamicColorFunction2(MaterialDynamicColors colors, int index) {
	this.index = index;
	this.colors = colors;
    }

    @Override
    public final Object apply(Object argument) {
	// Indices 0, 2, 4, 9, 11, 13, 16, 17, 19, 24 and 26 all route to highestSurface, so distinct
	// indices can behave identically. For example, a function built with index 9 returns the same
	// color as one built with index 0.
	switch (this.index) {
	    case 0:
		// An argument that is not a DynamicScheme fails this cast with ClassCastException, here
		// and in every other branch.
		return this.colors.highestSurface((DynamicScheme) argument);
	    case 1:
		return MaterialDynamicColors.c(this.colors, (DynamicScheme) argument);
	    case 2:
		return this.colors.highestSurface((DynamicScheme) argument);
	    case 3:
		return MaterialDynamicColors.oo(this.colors, (DynamicScheme) argument);
	    case 4:
		return this.colors.highestSurface((DynamicScheme) argument);
	    case 5:
		return MaterialDynamicColors.a(this.colors, (DynamicScheme) argument);
	    case 6:
		return MaterialDynamicColors.n0(this.colors, (DynamicScheme) argument);
	    case 7:
		return MaterialDynamicColors.g(this.colors, (DynamicScheme) argument);
	    case 8:
		return MaterialDynamicColors.R(this.colors, (DynamicScheme) argument);
	    case 9:
		return this.colors.highestSurface((DynamicScheme) argument);
	    case 10:
		return MaterialDynamicColors.E(this.colors, (DynamicScheme) argument);
	    case 11:
		return this.colors.highestSurface((DynamicScheme) argument);
	    case 12:
		return MaterialDynamicColors.J0(this.colors, (DynamicScheme) argument);
	    case 13:
		return this.colors.highestSurface((DynamicScheme) argument);
	    case 14:
		return MaterialDynamicColors.q(this.colors, (DynamicScheme) argument);
	    case 15:
		return MaterialDynamicColors.I(this.colors, (DynamicScheme) argument);
	    case 16:
		return this.colors.highestSurface((DynamicScheme) argument);
	    case 17:
		return this.colors.highestSurface((DynamicScheme) argument);
	    case 18:
		return MaterialDynamicColors.O0O0(this.colors, (DynamicScheme) argument);
	    case 19:
		return this.colors.highestSurface((DynamicScheme) argument);
	    case 20:
		return MaterialDynamicColors.S(this.colors, (DynamicScheme) argument);
	    case 21:
		return MaterialDynamicColors.T(this.colors, (DynamicScheme) argument);
	    case 22:
		return MaterialDynamicColors.OlO(this.colors, (DynamicScheme) argument);
	    case 23:
		return MaterialDynamicColors.e(this.colors, (DynamicScheme) argument);
	    case 24:
		return this.colors.highestSurface((DynamicScheme) argument);
	    case 25:
		return MaterialDynamicColors.O0o(this.colors, (DynamicScheme) argument);
	    case 26:
		return this.colors.highestSurface((DynamicScheme) argument);
	    case 27:
		return MaterialDynamicColors.K(this.colors, (DynamicScheme) argument);
	    case 28:
		return MaterialDynamicColors.n(this.colors, (DynamicScheme) argument);
	    // Taken for index 29 or higher and for any negative index; for example, 100 and -1 both
	    // call OOl.
	    default:
		return MaterialDynamicColors.OOl(this.colors, (DynamicScheme) argument);
	}
}
}
