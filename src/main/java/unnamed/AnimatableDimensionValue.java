package unnamed;

import java.util.List;

/**
 * Keyframed dimension (a float such as a trim start, end or offset).
 */
public class AnimatableDimensionValue {
    public final List keyframes;

    public AnimatableDimensionValue(List keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public String toString() {
        return String.valueOf(keyframes);
    }
}
