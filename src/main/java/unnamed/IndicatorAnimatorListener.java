/*
 * An animator listener whose byte type picks its behaviour. With type 1, the end of an animation
 * resets the owning IndicatorAnimator and then tells the owner's listener, if there is one,
 * passing the owner's target. With type 0, each repeat moves the owner's color index on. Any other
 * type only calls the adapter defaults.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class IndicatorAnimatorListener extends AnimatorListenerAdapter {
   public final byte type;
   public final IndicatorAnimator owner;

   public IndicatorAnimatorListener(IndicatorAnimator owner, byte type) {
      super();
      this.type = type;
      this.owner = owner;
   }

   @Override
   public void onAnimationEnd(Animator animator) {
      switch (this.type) {
      case 1:
         super.onAnimationEnd(animator);
         IndicatorAnimator owner = this.owner;
         // The reset runs before the listener is called, so the listener sees the owner already
         // reset.
         owner.resetState();
         IndicatorListener listener = owner.listener;
         if (listener != null) {
            listener.onEnd((IndicatorState) owner.target);
            return;
         }
         break;
      default:
         super.onAnimationEnd(animator);
      }

   }

   @Override
   public void onAnimationRepeat(Animator animator) {
      switch (this.type) {
      case 0:
         super.onAnimationRepeat(animator);
         IndicatorAnimator owner = this.owner;
         // The index steps forward by the number of phases and wraps around the color count. For
         // example, with 4 phases, 3 colors and index 2, the next index is (2+4)%3 = 0.
         owner.colorIndex = (owner.colorIndex + IndicatorAnimator.PHASES.length) % owner.spec.indicatorColors.length;
         return;
      default:
         super.onAnimationRepeat(animator);
      }
   }
}
