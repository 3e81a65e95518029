/*
 * Provides two static methods that take a MenuProvider and a Menu and do nothing.
 */
package unnamed;

import android.view.Menu;

import androidx.core.view.MenuProvider;

public abstract class MenuProviderDefaults {

   public static void onMenuClosedNoOp(MenuProvider provider, Menu menu) {
   }

   public static void onPrepareMenuNoOp(MenuProvider provider, Menu menu) {
   }

}
