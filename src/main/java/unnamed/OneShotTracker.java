/*
 * Slot that one entry at a time can hold. a succeeds only while claimed is null, and then fills
 * claimed with AppUtilities.NONE. b empties claimed and returns no continuations to resume.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class OneShotTracker extends f0 {
    public final AtomicReference claimed = new AtomicReference(null);

    @Override
    public final boolean a(e0 entry) {
        if (this.claimed.get() != null) {
            return false;
        }
        // Any non-null marker works here, because a tests claimed only for null.
        this.claimed.set(AppUtilities.NONE);
        return true;
    }

    @Override
    public final kotlin.coroutines.Continuation[] b(e0 entry) {
        this.claimed.set(null);
        return SharedFlowSlots.EMPTY_RESUMES;
    }
}
