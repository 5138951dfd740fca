package unnamed;

import java.util.List;

/**
 * Keyframes of an animatable value; the tag says which kind of value they hold.
 */
public class KeyframeSet {
    public final List keyframes;
    public final byte tag;

    public KeyframeSet(List keyframes, byte tag) {
        this.keyframes = keyframes;
        this.tag = tag;
    }

    @Override
    public String toString() {
        return String.valueOf(keyframes);
    }
}
