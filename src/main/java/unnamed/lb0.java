package unnamed;

/**
 * Base of the app's JSON tree (pb0 object, kb0 array, qb0 primitive, ob0 null), as produced by
 * yf1.D. The accessors refuse element kinds that do not fit.
 */
public abstract class lb0 {
    /** The element as an int. */
    public int c() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    /** The element as an array. */
    public final kb0 d() {
        if (this instanceof kb0) {
            return (kb0) this;
        }
        throw new IllegalStateException("Not a JSON Array: " + this);
    }

    /** The element as an object. */
    public final pb0 e() {
        if (this instanceof pb0) {
            return (pb0) this;
        }
        throw new IllegalStateException("Not a JSON Object: " + this);
    }

    /** The element as a string. */
    public String f() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }
}
