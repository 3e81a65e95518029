/*
 * Captures a PlayerActivity, a position and the player's seek bar, text and button views, so that
 * a click can be passed to one of PlayerActivity's static handlers. The three constructors differ
 * only in parameter order, and that order alone fixes mode. onClick forwards the same captured
 * values plus the clicked view.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.suffixed.activities.PlayerActivity;

/**
 * Click listener that forwards to one of three PlayerActivity handlers, chosen by mode.
 */
public final class PlayerControlsClickListener implements View.OnClickListener {
   public final PlayerActivity activity;
   public final int position;
   public final SeekBar seekBar;
   public final TextView elapsedText;
   public final ImageView shuffleButton;
   public final TextView durationText;
   public final ImageView repeatButton;
   public final int mode;

   /**
    * The order SeekBar, int, PlayerActivity selects mode 1, which routes clicks to
    * onPlaybackControlClick.
    */
   public PlayerControlsClickListener(
           SeekBar seekBar,
           int position,
           PlayerActivity activity,
           TextView elapsedText,
           ImageView shuffleButton,
           TextView durationText,
           ImageView repeatButton
   ) {
      this.mode = 1;
      this.seekBar = seekBar;
      this.position = position;
      this.activity = activity;
      this.elapsedText = elapsedText;
      this.shuffleButton = shuffleButton;
      this.durationText = durationText;
      this.repeatButton = repeatButton;
   }

   /**
    * The order SeekBar, PlayerActivity, int selects mode 0, routed to onSeekControlClick. Swapping
    * the position and activity arguments at a call site silently picks another handler.
    */
   public PlayerControlsClickListener(
           SeekBar seekBar,
           PlayerActivity activity,
           int position,
           TextView elapsedText,
           ImageView shuffleButton,
           TextView durationText,
           ImageView repeatButton
   ) {
      this.mode = 0;
      this.seekBar = seekBar;
      this.activity = activity;
      this.position = position;
      this.elapsedText = elapsedText;
      this.shuffleButton = shuffleButton;
      this.durationText = durationText;
      this.repeatButton = repeatButton;
   }

   /**
    * The order PlayerActivity, int, SeekBar selects mode 2, routed to onToggleControlClick.
    */
   public PlayerControlsClickListener(
           PlayerActivity activity,
           int position,
           SeekBar seekBar,
           TextView elapsedText,
           ImageView shuffleButton,
           TextView durationText,
           ImageView repeatButton
   ) {
      this.mode = 2;
      this.activity = activity;
      this.position = position;
      this.seekBar = seekBar;
      this.elapsedText = elapsedText;
      this.shuffleButton = shuffleButton;
      this.durationText = durationText;
      this.repeatButton = repeatButton;
   }

   @Override
   public final void onClick(View v) {
      // Each handler receives its arguments in the same fixed order, whichever constructor was
      // used. Because mode is only ever 0, 1 or 2, the default branch handles exactly mode 2.
      switch (mode) {
         case 0:
            PlayerActivity.onSeekControlClick(
                    seekBar, position, activity,
                    elapsedText, shuffleButton,
                    durationText, repeatButton, v

            );
            break;
         case 1:
            PlayerActivity.onPlaybackControlClick(
                    seekBar,
                    position, activity,
                    elapsedText,shuffleButton,durationText,repeatButton, v

            );
            break;
         default:
            PlayerActivity.onToggleControlClick(
                    seekBar,
                    position, activity,
                    elapsedText, shuffleButton,
                    durationText, repeatButton, v

            );
            break;
      }
   }
}
