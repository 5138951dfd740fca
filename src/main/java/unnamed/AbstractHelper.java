package unnamed;

/**
 * Declares nothing itself. Subclasses get only what u91 provides.
 */
public abstract class AbstractHelper extends u91 {
}
