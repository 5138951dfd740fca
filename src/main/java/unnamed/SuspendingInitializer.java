/*
 * Callback that completes its job handle with Unit if the job is still incomplete. In every case
 * it returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class SuspendingInitializer implements ActionCallback {
    public final JobHandle owner;

    public SuspendingInitializer(JobHandle owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
        JobHandle owner = this.owner;
        // An already finished job is left alone, so a repeated call does not complete it twice.
        boolean incomplete = owner.state() instanceof IncompleteState;
        Unit unit = Unit.INSTANCE;
        if (incomplete) {
            owner.complete(unit);
        }
        return unit;
    }
}
