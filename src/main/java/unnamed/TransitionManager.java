/*
 * Starts a deferred scene transition on a frame layout. beginTransition marks the root as pending,
 * pauses the transitions already running on it, and captures the starting values into a clone. It
 * then registers a SceneChangeListener for attach-state and pre-draw callbacks. Running
 * transitions are kept in a per-thread map that is held weakly and rebuilt when needed.
 */
package unnamed;

import android.widget.FrameLayout;

import com.aldenia.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class TransitionManager {
    public static final TransitionGroup sDefaultTransition;
    public static final ThreadLocal sRunningTransitions = new ThreadLocal();
    public static final ArrayList sPendingTransitions = new ArrayList();

    public static void beginTransition(FrameLayout frameLayout, SceneTransition transition) {
        ArrayList pending = sPendingTransitions;
        // A root that is already pending, or not yet laid out, is ignored.
        if (!pending.contains(frameLayout)) {
            if (frameLayout.isLaidOut()) {
                pending.add(frameLayout);
                if (transition == null) {
                    transition = sDefaultTransition;
                }
                // A clone is used, so the shared default or the caller's instance keeps no
                // per-root state.
                SceneTransition transitionClone = transition.clone();
                ArrayList running = (ArrayList) getRunningTransitions().get(frameLayout);
                if (running != null && running.size() > 0) {
                    int size = running.size();
                    int i = 0;
                    while (i < size) {
                        Object runningTransition = running.get(i);
                        i++;
                        ((SceneTransition) runningTransition).pause(frameLayout);
                    }
                }
                transitionClone.captureValues(frameLayout, true);
                // When a current-scene tag is already set, SceneSupport.onExistingScene runs and
                // no listener is registered.
                if (frameLayout.getTag(R.id.transition_current_scene) != null) {
                    SceneSupport.onExistingScene();
                    return;
                }
                frameLayout.setTag(R.id.transition_current_scene, null);
                SceneChangeListener listener = new SceneChangeListener();
                listener.transition = transitionClone;
                listener.sceneRoot = frameLayout;
                frameLayout.addOnAttachStateChangeListener(listener);
                frameLayout.getViewTreeObserver().addOnPreDrawListener(listener);
            }
        }
    }

    /**
     * If the calling thread's map was never created or its weak reference was cleared, a new empty
     * map is stored and returned.
     */
    public static SmallArrayMap getRunningTransitions() {
        ThreadLocal threadLocal = sRunningTransitions;
        WeakReference weakReference = (WeakReference) threadLocal.get();
        if (weakReference != null) {
            SmallArrayMap existing = (SmallArrayMap) weakReference.get();
            if (existing != null) {
                return existing;
            }
        }
        SmallArrayMap created = new SmallArrayMap(0);
        threadLocal.set(new WeakReference(created));
        return created;
    }

    static {
        // The default group adds a fade with argument 2, a bounds transition and a fade with
        // argument 1, in that order.
        TransitionGroup group = new TransitionGroup();
        group.transitions = new ArrayList();
        group.playTogether = false;
        group.changeFlags = 0;
        group.started = false;
        group.addTransition(new FadeTransition(2));
        group.addTransition(new BoundsTransition());
        group.addTransition(new FadeTransition(1));
        sDefaultTransition = group;
    }
}
