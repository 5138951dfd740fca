/*
 * Keeps a keyframe list and a type byte, and create picks which keyframe animation to build from
 * them.
 */
package unnamed;

import java.util.List;

public final class KeyframeValueSource extends ShapeDataBase {
    public final byte type;

    public KeyframeValueSource(List list, byte b) {
        super((List) list);
        this.type = b;
    }

    @Override
    public final KeyframeAnimationBase create() {
        // Types 0 and 2 give opacity animations with variants 0 and 1. Types 1, 3 and 4 give value
        // animations with variants 0, 1 and 2. Type 5 gives a path animation. Any other byte gives
        // opacity variant 2. Each call builds a new animation over the same keyframes.
        switch (this.type) {
            case 0:
                return new OpacityKeyframeAnimation((List) this.keyframes, (byte) 0);
            case 1:
                return new ValueKeyframeAnimation((List) this.keyframes, (byte) 0);
            case 2:
                return new OpacityKeyframeAnimation((List) this.keyframes, (byte) 1);
            case 3:
                return new ValueKeyframeAnimation((List) this.keyframes, (byte) 1);
            case 4:
                return new ValueKeyframeAnimation((List) this.keyframes, (byte) 2);
            case 5:
                return new ShapePathAnimation((List) this.keyframes);
            default:
                return new OpacityKeyframeAnimation((List) this.keyframes, (byte) 2);
        }
    }
}
