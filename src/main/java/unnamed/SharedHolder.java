package unnamed;

/**
 * The object AppUtilities.SHARED_HOLDER shares among the helpers: an identity only, with no
 * state of its own.
 */
public final class SharedHolder {

    @Override
    public String toString() {
        return "SharedHolder";
    }
}
