package unnamed;

/** Receives an activity result (as androidx ActivityResultCallback). */
public interface xt {
    void c(Object result);
}
