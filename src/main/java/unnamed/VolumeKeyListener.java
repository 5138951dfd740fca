/*
 * A key listener that turns left and right D-pad presses into a split-ratio change on the
 * activity's view. Codes 21 and 22 map to decrease and increase.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.aldenia.MainActivity;

public final class VolumeKeyListener implements View.OnKeyListener {
   public final MainActivity activity;
   public final View view;

   public VolumeKeyListener(View view, MainActivity activity) {
      this.activity = activity;
      this.view = view;
   }

   @Override
   public final boolean onKey(View v, int keyCode, KeyEvent event) {
      int zeroIndex = MainActivity.ZERO_INDEX;
      VolumeDirection direction;
      switch (keyCode) {
      case 21:
         direction = VolumeDirection.DECREASE;
         break;
      case 22:
         direction = VolumeDirection.INCREASE;
         break;
      default:
         // Other keys return false, so they go on to other handlers.
         return false;
      }

      // Only the first key-down acts: action 0 is a key-down, and held repeats are skipped.
      // Key-ups and repeats still return true, so they are consumed without any effect.
      if (event.getAction() == 0 && event.getRepeatCount() <= 0) {
         MainActivity.adjustSplitRatio(this.activity, this.view, direction);
      }

      return true;
   }
}
