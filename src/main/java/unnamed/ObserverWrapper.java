package unnamed;

public final class ObserverWrapper implements vy {
    public final ay target;

    public ObserverWrapper(ay target) {
        this.target = target;
    }

    @Override
    public final void b() {
        // Only throws if target is null. Nothing on target is invoked.
        this.target.getClass();
    }
}
