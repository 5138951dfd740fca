package unnamed;

/**
 * A suspending call's outcome boxed as an object (Kotlin's Result box), under the name the OTA
 * check continuation uses.
 */
public final class ResultWrapper extends ResultBox {
    public ResultWrapper(Object value) {
        super(value);
    }
}
