package unnamed;

/**
 * An observer notified through b().
 */
public interface NotifiedObserver {
    void b();
}
