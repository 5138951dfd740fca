package unnamed;

/** A menu presenter: {@link #h} tells whether it handled the mode change itself (e.g. overflow shown). */
public interface w1 {
    boolean h();
}
