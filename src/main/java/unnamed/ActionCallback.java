package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * A function of no arguments (Kotlin's Function0). Implementations name their method in several
 * ways (invoke, execute, call, a, notifyChanged); each default forwards to the next name in a
 * ring, so a call under any name reaches the one the implementation overrides.
 */
@SuppressWarnings("rawtypes")
public interface ActionCallback extends Function0 {

    @Override
    default Object invoke() {
        return execute();
    }

    default Object execute() {
        return call();
    }

    default Object call() {
        return a();
    }

    default Object a() {
        return notifyChanged();
    }

    default Object notifyChanged() {
        return invoke();
    }
}
