package unnamed;

/**
 * An observer notified through b().
 */
public interface vy {
    void b();
}
