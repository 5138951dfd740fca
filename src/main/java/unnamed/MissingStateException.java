/*
 * An IllegalStateException that only passes its message to the parent.
 */
package unnamed;

public final class MissingStateException extends IllegalStateException {
    public MissingStateException(String str) {
        super(str);
    }
}
