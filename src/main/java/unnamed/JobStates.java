package unnamed;

public final class JobStates {
    private JobStates() {
    }

    /** A final state is stored as is, so unboxing returns it unchanged. */
    public static Object unboxState(Object state) {
        return state;
    }
}
