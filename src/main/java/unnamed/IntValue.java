package unnamed;

/**
 * A value read as an int.
 */
public interface IntValue {
    int toInt();
}
