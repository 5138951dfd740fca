/*
 * Creates objects by reflectively calling the stored method on the stored receiver with the
 * requested class. It first asks ResponseParser.instantiationProblem whether the class can be
 * allocated.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class UnsafeInstanceCreator extends InstanceAllocator {
    public final Method method;
    public final Object receiver;

    public UnsafeInstanceCreator(Object obj, Method method) {
        this.method = method;
        this.receiver = obj;
    }

    @Override
    public final Object newInstance(Class cls) throws IllegalAccessException, InvocationTargetException {
        String problem = ResponseParser.instantiationProblem(cls);
        if (problem == null) {
            return this.method.invoke(this.receiver, cls);
        }
        // A non-null answer describes why the type cannot be allocated and becomes the error text.
        throw new AssertionError("UnsafeAllocator is used for non-instantiable type: ".concat(problem));
    }
}
