package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A keyframed animation: its keyframes, its listeners (a() adds one) and its current value (e()).
 */
public abstract class BaseKeyframeAnimation {
    public final List keyframes;
    public final ArrayList listeners = new ArrayList();

    public BaseKeyframeAnimation(List keyframes) {
        this.keyframes = keyframes;
    }

    public void a(Object listener) {
        listeners.add(listener);
    }

    public abstract Object e();
}
