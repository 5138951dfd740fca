/*
 * Forwards a throwable to the platform's uncaught-exception pre-handler, found by reflection and
 * only on API levels below 28.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class UncaughtExceptionDelegate extends ContextElement implements ExceptionHandler {
    // Holds this object until the reflective lookup has run, then the found method or null
    private volatile Object preHandler = this;

    public UncaughtExceptionDelegate() {
        super(ValueParser.KIND_10);
    }

    /**
     * Nothing happens on API 28 and above. Below that, the cached method is invoked, and if it
     * returns an UncaughtExceptionHandler, that handler receives the current thread and the
     * throwable.
     */
    public final void dispatchUncaught(Throwable th) throws IllegalAccessException, InvocationTargetException {
        Object result;
        Method method;
        if (Build.VERSION.SDK_INT < 28) {
            Object cached = this.preHandler;
            Thread.UncaughtExceptionHandler handler = null;
            if (cached != this) {
                method = (Method) cached;
            } else {
                try {
                    // The lookup runs once and its result is cached, even when that result is
                    // null. A missing method, or one that is not public and static, leaves nothing
                    // to call on later dispatches.
                    method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                    if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                        method = null;
                    }
                } catch (Throwable unused) {
                    method = null;
                }
                this.preHandler = method;
            }
            if (method != null) {
                // The method is static, so it is invoked with a null receiver and no arguments.
                result = method.invoke(null, new Object[0]);
            } else {
                result = null;
            }
            if (result instanceof Thread.UncaughtExceptionHandler) {
                handler = (Thread.UncaughtExceptionHandler) result;
            }
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), th);
            }
        }
    }
}
