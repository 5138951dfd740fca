package unnamed;

import java.lang.reflect.Method;

/**
 * A method looked up by reflection together with the object it is invoked on.
 */
public final class ReflectiveCall {
    public final Method method;
    public final Object target;

    public ReflectiveCall(Method method, Object target) {
        this.method = method;
        this.target = target;
    }
}
