package unnamed;

/** An action without arguments or result (a cancellation or disposal handle). */
public interface CancelAction {
    void g();
}
