package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Text transforms passed to joinToString. Kind 6 turns a feature text into a bullet line.
 */
public final class ItemTransform implements Function1<Object, CharSequence> {
    public final byte kind;

    public ItemTransform(byte kind) {
        this.kind = kind;
    }

    @Override
    public CharSequence invoke(Object item) {
        if (kind == 6) {
            return "\u2022 " + item;
        }
        return String.valueOf(item);
    }
}
