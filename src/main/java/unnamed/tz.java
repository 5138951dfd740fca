package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * A two-argument (suspending) function, Kotlin's Function2, whose method is named {@code g};
 * invoke forwards to it.
 */
public interface tz extends Function2<Object, Object, Object> {

    Object g(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return g(first, second);
    }
}
