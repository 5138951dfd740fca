package unnamed;

import kotlin.jvm.functions.Function2;

/** A suspending function of one argument: invoke(argument, continuation). */
@SuppressWarnings("rawtypes")
public interface SuspendBody extends Function2 {
}
