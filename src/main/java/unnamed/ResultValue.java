package unnamed;

/**
 * A suspending call's outcome boxed as an object (Kotlin's Result box), under the name
 * SerialSensorSessionCoroutine kind 0 uses.
 */
public final class ResultValue extends ResultBox {
    public ResultValue(Object value) {
        super(value);
    }
}
