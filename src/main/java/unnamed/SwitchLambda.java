package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Small one-argument functions. Merged class, one switch on the tag:
 * 13: whether the value is null (the predicate filterNotNull drops by).
 */
public final class SwitchLambda implements Function1<Object, Object> {
    public final byte kind;

    public SwitchLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 13:
                return value == null;
            default:
                throw new IllegalStateException("Unknown function " + kind);
        }
    }
}
