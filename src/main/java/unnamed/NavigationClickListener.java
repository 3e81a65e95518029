/*
 * Handles a view click by asking NavigationUI to navigate up with the stored NavController and
 * AppBarConfiguration.
 */
package unnamed;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

public final class NavigationClickListener implements View.OnClickListener {
   public final NavController navController;
   public final int action;
   public final AppBarConfiguration appBarConfiguration;

   public NavigationClickListener(NavController navController, AppBarConfiguration appBarConfiguration, int action) {
      this.action = action;
      this.navController = navController;
      this.appBarConfiguration = appBarConfiguration;
   }

   @Override
   public final void onClick(View view) {
      // Both branches make the same navigateUp call, so every action value gives the same result.
      // The boolean that navigateUp returns is discarded.
      switch (this.action) {
         case 0:
            NavigationUI.navigateUp(this.navController, this.appBarConfiguration);
            break;
         default:
            NavigationUI.navigateUp(this.navController, this.appBarConfiguration);
      }
   }
}
