package unnamed;

/**
 * JSON null element (the app's copy of a JSON tree; see lb0). One shared instance, c.
 */
public final class ob0 extends lb0 {
    public static final ob0 c = new ob0();

    private ob0() {
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof ob0;
    }

    @Override
    public final int hashCode() {
        return ob0.class.hashCode();
    }
}
