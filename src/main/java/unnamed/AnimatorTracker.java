package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorTracker extends AnimatorListenerAdapter {
    public final o9 animators;
    public final AnimatedTransition owner;

    public AnimatorTracker(AnimatedTransition owner, o9 animators) {
        this.owner = owner;
        this.animators = animators;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // On end the animator leaves both collections. On start it is added only to the owner's
        // set, not to animators.
        this.animators.remove(animator);
        this.owner.currentAnimators.remove(animator);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.owner.currentAnimators.add(animator);
    }
}
