/*
 * Observer whose b only dereferences the wrapped target, so it throws NullPointerException when
 * target is null.
 */
package unnamed;

public final class ObserverWrapper implements NotifiedObserver {
    public final ObserverTarget target;

    public ObserverWrapper(ObserverTarget target) {
        this.target = target;
    }

    @Override
    public final void b() {
        this.target.getClass();
    }
}
