package unnamed;

/** The single "no value" result ({@link #a}), as Kotlin's Unit. */
public final class ia1 {

    public static final ia1 a = new ia1();

    private ia1() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
