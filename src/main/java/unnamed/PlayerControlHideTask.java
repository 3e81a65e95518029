/*
 * A Runnable that acts on a player control view: action 0 passes the view to the static
 * PlayerControlView.O, and any other action calls hide().
 */
package unnamed;

import com.google.android.exoplayer2.ui.PlayerControlView;

public final class PlayerControlHideTask implements Runnable {

  public final int action;
  public final PlayerControlView view;
  
  public PlayerControlHideTask(PlayerControlView view, int action) {
    this.action = action;
    this.view = view;
  }
  
  @Override
  public void run() {
    int action = this.action;
    PlayerControlView view = this.view;
    switch (action) {
      case 0:
        PlayerControlView.O(view);
        break;
      default:
        view.hide();
    }
  }
}
