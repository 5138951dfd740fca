package unnamed;

/** Binder parcel constants: {@link #a} is the flag for a strong binder argument (0). */
public final class sh1 {
    public static final int a = 0;

    private sh1() {
    }
}
