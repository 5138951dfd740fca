package unnamed;

/**
 * The entries of an enum (the type TirePosition.entries is read as).
 */
public final class bv extends EnumEntries {
    public bv(Object[] values) {
        super(values);
    }
}
