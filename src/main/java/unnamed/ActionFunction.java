package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A one-argument function (Kotlin's Function1). Implementations name their method in several
 * ways (invoke, apply, bind, populate, i, execute); each default forwards to the next name in a
 * ring, so a call under any name reaches the one the implementation overrides.
 */
@SuppressWarnings("rawtypes")
public interface ActionFunction extends Function1 {

    @Override
    default Object invoke(Object value) {
        return apply(value);
    }

    default Object apply(Object value) {
        return bind(value);
    }

    default Object bind(Object value) {
        return populate(value);
    }

    default Object populate(Object value) {
        return i(value);
    }

    default Object i(Object value) {
        return execute(value);
    }

    default Object execute(Object value) {
        return invoke(value);
    }
}
