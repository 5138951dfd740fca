package unnamed;

import java.util.ArrayList;

/**
 * An animated transition; currentAnimators holds its running animators.
 */
public class AnimatedTransition {
    public final ArrayList currentAnimators = new ArrayList();
}
