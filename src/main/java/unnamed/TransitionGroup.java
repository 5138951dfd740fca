/*
 * Keeps child transitions in the order they were added and passes pause and capture calls on to
 * each child in that order.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * A group of transitions, played together or one after another.
 */
public class TransitionGroup extends SceneTransition {
    public ArrayList transitions = new ArrayList();
    public boolean playTogether = true;
    public int changeFlags;
    public boolean started;

    /**
     * Returns the group so that calls can be chained.
     */
    public TransitionGroup addTransition(SceneTransition transition) {
        transitions.add(transition);
        return this;
    }

    @Override
    public TransitionGroup clone() {
        TransitionGroup copy = (TransitionGroup) super.clone();
        // A new list of cloned children means the copy shares neither its list nor its children
        // with this group.
        copy.transitions = new ArrayList();
        for (Object transition : transitions) {
            copy.transitions.add(((SceneTransition) transition).clone());
        }
        return copy;
    }

    @Override
    public void pause(View sceneRoot) {
        // The group's own pause runs before any child's pause.
        super.pause(sceneRoot);
        for (Object transition : transitions) {
            ((SceneTransition) transition).pause(sceneRoot);
        }
    }

    @Override
    public void captureValues(ViewGroup sceneRoot, boolean start) {
        // Only the children capture values here. The superclass captureValues is not called.
        for (Object transition : transitions) {
            ((SceneTransition) transition).captureValues(sceneRoot, start);
        }
    }
}
