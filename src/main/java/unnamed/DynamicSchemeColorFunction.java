/*
 * Adapts one of the static MaterialDynamicColors methods to a java.util.function.Function,
 * choosing the method by the kind number given at construction. apply casts its argument to
 * DynamicScheme and returns whatever the chosen method returns. One class can therefore stand for
 * many different color lookups.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

/**
 * Raw Function: apply takes and returns Object, so a caller passing anything other than a
 * DynamicScheme gets a ClassCastException at the cast.
 */
public final class DynamicSchemeColorFunction implements Function {
   /**
    * Selects the method in apply. It is final, so one instance always calls the same method.
    */
   public final int kind;

   public DynamicSchemeColorFunction(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object apply(Object scheme) {
      // Kinds 0 through 28 each map to their own method; for example, kind 3 calls
      // MaterialDynamicColors.ccc on the scheme.
      switch (kind) {
         case 0:
            return MaterialDynamicColors.οοο((DynamicScheme) scheme);
         case 1:
            return MaterialDynamicColors.m((DynamicScheme) scheme);
         case 2:
            return MaterialDynamicColors.A0((DynamicScheme) scheme);
         case 3:
            return MaterialDynamicColors.ccc((DynamicScheme) scheme);
         case 4:
            return MaterialDynamicColors.ο((DynamicScheme) scheme);
         case 5:
            return MaterialDynamicColors.k((DynamicScheme) scheme);
         case 6:
            return MaterialDynamicColors.lll((DynamicScheme) scheme);
         case 7:
            return MaterialDynamicColors.I1l1I((DynamicScheme) scheme);
         case 8:
            return MaterialDynamicColors.oIo((DynamicScheme) scheme);
         case 9:
            return MaterialDynamicColors.k0((DynamicScheme) scheme);
         case 10:
            return MaterialDynamicColors.j((DynamicScheme) scheme);
         case 11:
            return MaterialDynamicColors.l1I1l((DynamicScheme) scheme);
         case 12:
            return MaterialDynamicColors.t((DynamicScheme) scheme);
         case 13:
            return MaterialDynamicColors.s0((DynamicScheme) scheme);
         case 14:
            return MaterialDynamicColors.l1l1l1((DynamicScheme) scheme);
         case 15:
            return MaterialDynamicColors.l1((DynamicScheme) scheme);
         case 16:
            return MaterialDynamicColors.t0((DynamicScheme) scheme);
         case 17:
            return MaterialDynamicColors.III((DynamicScheme) scheme);
         case 18:
            return MaterialDynamicColors.O0((DynamicScheme) scheme);
         case 19:
            return MaterialDynamicColors.I1((DynamicScheme) scheme);
         case 20:
            return MaterialDynamicColors.Οο((DynamicScheme) scheme);
         case 21:
            return MaterialDynamicColors.aa((DynamicScheme) scheme);
         case 22:
            return MaterialDynamicColors.P((DynamicScheme) scheme);
         case 23:
            return MaterialDynamicColors.w0((DynamicScheme) scheme);
         case 24:
            return MaterialDynamicColors.L0((DynamicScheme) scheme);
         case 25:
            return MaterialDynamicColors.F((DynamicScheme) scheme);
         case 26:
            return MaterialDynamicColors.Ο((DynamicScheme) scheme);
         case 27:
            return MaterialDynamicColors.ο0((DynamicScheme) scheme);
         case 28:
            return MaterialDynamicColors.ooo((DynamicScheme) scheme);
         // Any other kind, including negative values and 29 or more, falls through to N0 instead
         // of failing.
         default:
            return MaterialDynamicColors.N0((DynamicScheme) scheme);
      }
   }
}
