/*
 * Kotlin function-reference object bound to StringsKt.isNotEmpty and exposed as a single shared
 * ActionFunction instance.
 */
package unnamed;

public final class IsNotEmptyFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements ActionFunction {
    public static final IsNotEmptyFunction INSTANCE = new IsNotEmptyFunction(1, kotlin.text.StringsKt.class, "isNotEmpty", "isNotEmpty(Ljava/lang/CharSequence;)Z", 1);

    @Override
    public final Object apply(Object obj) {
        // The cast throws for non-String input and getClass throws for null; otherwise "" gives
        // false and "a" gives true.
        String string = (String) obj;
        string.getClass();
        return Boolean.valueOf(string.length() > 0);
    }

    public IsNotEmptyFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
