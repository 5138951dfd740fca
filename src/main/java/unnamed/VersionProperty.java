/*
 * Kotlin property reference to ThemePolicy's version getter, exposed through two static fields
 * that hold the same object.
 */
package unnamed;

public final class VersionProperty extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final VersionProperty VERSION = new VersionProperty(ThemePolicy.class, "version",
            "getVersion()Lcom/example/domain/theme/policy/NumericDottedVersion;");

    /** The same reference as VERSION. */
    public static final VersionProperty instance = VERSION;

    public VersionProperty(Class owner, String name, String signature) {
        // The final 0 is the flags argument of PropertyReference1Impl.
        super(owner, name, signature, 0);
    }

    /** The property's value on receiver (get). */
    public final Object select(Object receiver) {
        return get(receiver);
    }

    @Override
    public final Object get(Object obj) {
        ((ThemePolicy) obj).getClass();
        return null;
    }
}
