/*
 * Defers one transition of a scene root to the next pre-draw pass. Both listeners are removed on
 * the first pre-draw or on detach, so at most one of those paths acts. Pre-draw starts the
 * transition only if the root is still in sPendingTransitions, adding it to the root's running
 * list and capturing end values. Detach withdraws the root from pending and the transition from
 * that list.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

/**
 * Runs a transition on its scene root before the next draw, and drops it when the root detaches.
 */
public class SceneChangeListener implements View.OnAttachStateChangeListener, ViewTreeObserver.OnPreDrawListener {
    public SceneTransition transition;
    public ViewGroup sceneRoot;

    /**
     * Needs sceneRoot set, since it is dereferenced here before anything else.
     */
    public void removeListeners() {
        sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
        sceneRoot.removeOnAttachStateChangeListener(this);
    }

    @Override
    public boolean onPreDraw() {
        removeListeners();
        // If detach or another path already took the root out of the pending set, nothing starts;
        // true lets the draw go ahead.
        if (!TransitionManager.sPendingTransitions.remove(sceneRoot)) {
            return true;
        }
        SmallArrayMap running = TransitionManager.getRunningTransitions();
        // The running list per root is created on first use, so several transitions of one root
        // share it.
        ArrayList list = (ArrayList) running.get(sceneRoot);
        if (list == null) {
            list = new ArrayList();
            running.put(sceneRoot, list);
        }
        list.add(transition);
        // false asks for end values, as the transition is now in the running list.
        transition.captureValues(sceneRoot, false);
        return true;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        removeListeners();
        TransitionManager.sPendingTransitions.remove(sceneRoot);
        ArrayList list = (ArrayList) TransitionManager.getRunningTransitions().get(sceneRoot);
        if (list != null) {
            list.remove(transition);
        }
    }
}
