/*
 * Adapts one lookup on a MaterialDynamicColors instance to java.util.function.Function, so a
 * DynamicScheme can be mapped to a result by a function object. The index fixed at construction
 * picks the lookup each time apply runs. Indexes 1, 3, 7, 11, 13, 15 and 19 all call
 * highestSurface; the other indexes each call one static helper with the colors object and the
 * scheme.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorFunction implements Function {
   // Selects which color lookup apply() performs.
   public final int index;
   /**
    * Supplies both the highestSurface lookup and the first argument of every static helper.
    */
   public final MaterialDynamicColors colors;

   public DynamicColorFunction(MaterialDynamicColors colors, int index) {
      this.index = index;
      this.colors = colors;
   }

   /**
    * Each branch casts its argument to DynamicScheme, so a non-scheme input throws
    * ClassCastException whichever index is set.
    */
   public final Object apply(Object scheme) {
      switch(this.index) {
      case 0:
         // Static helpers receive the colors object explicitly as their first argument, and their
         // results are returned unchanged.
         return MaterialDynamicColors.v0(this.colors, (DynamicScheme)scheme);
      case 1:
         return this.colors.highestSurface((DynamicScheme)scheme);
      case 2:
         return MaterialDynamicColors.f(this.colors, (DynamicScheme)scheme);
      case 3:
         return this.colors.highestSurface((DynamicScheme)scheme);
      case 4:
         return MaterialDynamicColors.D(this.colors, (DynamicScheme)scheme);
      case 5:
         return MaterialDynamicColors.M0(this.colors, (DynamicScheme)scheme);
      case 6:
         return MaterialDynamicColors.lI(this.colors, (DynamicScheme)scheme);
      case 7:
         return this.colors.highestSurface((DynamicScheme)scheme);
      case 8:
         return MaterialDynamicColors.L(this.colors, (DynamicScheme)scheme);
      case 9:
         return MaterialDynamicColors.OOO(this.colors, (DynamicScheme)scheme);
      case 10:
         return MaterialDynamicColors.aaa(this.colors, (DynamicScheme)scheme);
      case 11:
         return this.colors.highestSurface((DynamicScheme)scheme);
      case 12:
         return MaterialDynamicColors.bb(this.colors, (DynamicScheme)scheme);
      case 13:
         return this.colors.highestSurface((DynamicScheme)scheme);
      case 14:
         return MaterialDynamicColors.O0O0O0(this.colors, (DynamicScheme)scheme);
      case 15:
         return this.colors.highestSurface((DynamicScheme)scheme);
      case 16:
         return MaterialDynamicColors.e0(this.colors, (DynamicScheme)scheme);
      case 17:
         return MaterialDynamicColors.F0(this.colors, (DynamicScheme)scheme);
      case 18:
         return MaterialDynamicColors.r0(this.colors, (DynamicScheme)scheme);
      case 19:
         return this.colors.highestSurface((DynamicScheme)scheme);
      case 20:
         return MaterialDynamicColors.Ο0(this.colors, (DynamicScheme)scheme);
      case 21:
         return MaterialDynamicColors.z0(this.colors, (DynamicScheme)scheme);
      case 22:
         return MaterialDynamicColors.О(this.colors, (DynamicScheme)scheme);
      case 23:
         return MaterialDynamicColors.C(this.colors, (DynamicScheme)scheme);
      case 24:
         return MaterialDynamicColors.U(this.colors, (DynamicScheme)scheme);
      case 25:
         return MaterialDynamicColors.o0Oo0(this.colors, (DynamicScheme)scheme);
      case 26:
         return MaterialDynamicColors.Q(this.colors, (DynamicScheme)scheme);
      default:
         // Any index outside 0 to 26, negatives included, falls through to this helper rather than
         // failing; for example, index 27 and index -1 both call u.
         return MaterialDynamicColors.u(this.colors, (DynamicScheme)scheme);
      }
   }
}
