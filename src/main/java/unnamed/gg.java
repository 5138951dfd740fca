package unnamed;

/** An HTTP API call (as retrofit2.Call): cancel, clone, isCanceled ({@link #j}). */
public interface gg extends Cloneable {

    void cancel();

    gg clone();

    boolean j();
}
