package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * A transition of a scene root: it captures values, can be paused, and is cloned per run.
 */
public abstract class SceneTransition implements Cloneable {
    public boolean paused;

    @Override
    public SceneTransition clone() {
        try {
            return (SceneTransition) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public void pause(View sceneRoot) {
        paused = true;
    }

    /** Captures the start (true) or end (false) values of the views under sceneRoot. */
    public void captureValues(ViewGroup sceneRoot, boolean start) {
    }
}
