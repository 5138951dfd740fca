package unnamed;

/**
 * A mutable int shared between a caller and the listener it creates (Kotlin's Ref.IntRef).
 */
public final class GestureState {
    public int value;

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
