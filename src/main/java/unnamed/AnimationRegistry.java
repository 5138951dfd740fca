package unnamed;

import java.util.LinkedHashSet;

/**
 * The animators a rendered GLT layout started (app:gltAnimation) and whether they run now
 * (AppBridge.setAnimationsActive).
 */
public final class AnimationRegistry {
    public final byte kind;
    public final LinkedHashSet animators = new LinkedHashSet();
    public boolean active;

    public AnimationRegistry(byte kind) {
        this.kind = kind;
        this.active = kind == 1;
    }
}
