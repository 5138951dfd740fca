package unnamed;

/** An outcome boxed as an object (see {@link ResultBox}); {@link #a} reads its exception. */
public class ew0 extends ResultBox {

    /** The boxed outcome (the same as {@link #value}). */
    public final Object c;

    public ew0(Object value) {
        super(value);
        this.c = value;
    }

    public static Throwable a(Object result) {
        return ResultUtils.exceptionOrNull(result);
    }
}
