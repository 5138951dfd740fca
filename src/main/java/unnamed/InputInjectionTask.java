package unnamed;

import java.lang.reflect.Method;

/**
 * Deferred look-ups of hidden platform entry points for the virtual display panels. Tag 3 (the
 * fallback IME policy) finds IWindowManager.setDisplayImePolicy(displayId, policy); the result is
 * an Outcome holding a ReflectiveCall, or a CaughtFailure when the method is not there.
 */
public final class InputInjectionTask implements ActionCallback {
    public final byte kind;

    public InputInjectionTask(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default:
                Object value;
                try {
                    Class<?> global = Class.forName("android.view.WindowManagerGlobal");
                    Object windowManager = global.getMethod("getWindowManagerService").invoke(null);
                    Method method = windowManager.getClass().getMethod("setDisplayImePolicy", int.class, int.class);
                    value = new ReflectiveCall(method, windowManager);
                } catch (Throwable e) {
                    value = new CaughtFailure(e);
                }
                return new Outcome(value);
        }
    }
}
