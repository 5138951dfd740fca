/*
 * Pairs a reflected Method with its argument list and prints them as the declaring class name, the
 * method name with "()", then the list.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MethodSignature {
    public final Method method;
    public final List arguments;

    public MethodSignature(Method method, ArrayList arguments) {
        this.method = method;
        // The list is an unmodifiable view, not a copy, so later changes to the passed ArrayList
        // still show through.
        this.arguments = Collections.unmodifiableList(arguments);
    }

    @Override
    public final String toString() {
        Method method2 = this.method;
        return String.format("%s.%s() %s", new Object[]{method2.getDeclaringClass().getName(), method2.getName(), this.arguments});
    }
}
