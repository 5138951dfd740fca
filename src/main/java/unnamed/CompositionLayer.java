package unnamed;

import java.util.ArrayList;

/**
 * A layer of a composition; contents add their animations to it.
 */
public class CompositionLayer {
    public final ArrayList animations = new ArrayList();

    public void addAnimation(Object animation) {
        if (animation != null) {
            animations.add(animation);
        }
    }
}
