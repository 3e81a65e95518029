/*
 * Handles key presses on a TabLayout for a ListasFragmentTv screen by forwarding each event,
 * together with the layout and fragment, to one of two static handlers on that fragment class.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.android.suffixed.fragments.ListasFragmentTv;

public final class TabKeyListener implements View.OnKeyListener {
   public final int kind;
   public final TabLayout layout;
   public final ListasFragmentTv tv;

   public TabKeyListener(TabLayout layout, ListasFragmentTv tv, int kind) {
      this.kind = kind;
      this.layout = layout;
      this.tv = tv;
   }

   @Override
   public final boolean onKey(View view, int keyCode, KeyEvent event) {
      int kind = this.kind;
      ListasFragmentTv tv = this.tv;
      TabLayout layout = this.layout;
      // Kind 0 uses the primary handler and any other kind the secondary; the handler's return
      // value tells Android whether the key was consumed.
      switch(kind) {
      case 0:
         return ListasFragmentTv.onTabKeyPrimary(layout, tv, view, keyCode, event);
      default:
         return ListasFragmentTv.onTabKeySecondary(layout, tv, view, keyCode, event);
      }
   }
}
