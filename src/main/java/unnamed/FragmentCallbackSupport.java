package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Fragment lifecycle callback dispatch: invoked for each registered callback; the registered
 * callbacks here carry nothing to run. Also links a FragmentManager to its app-side dispatcher
 * (an AppBridge of the FragmentManager kind) and to its parent fragment.
 */
public final class FragmentCallbackSupport {
    private static final Map<FragmentManager, Object> DISPATCHERS = Collections.synchronizedMap(new WeakHashMap<>());

    private FragmentCallbackSupport() {
    }

    public static void invokeRegistered() {
    }

    public static void register(FragmentManager manager, Object dispatcher) {
        DISPATCHERS.put(manager, dispatcher);
    }

    /** The dispatcher registered for manager, or null when none was. */
    public static Object dispatcherOf(FragmentManager manager) {
        return DISPATCHERS.get(manager);
    }

    /** The fragment whose child manager this is (FragmentManager.getParent(), not public), or null. */
    public static Fragment parentOf(FragmentManager manager) {
        try {
            Method getParent = FragmentManager.class.getDeclaredMethod("getParent");
            getParent.setAccessible(true);
            return (Fragment) getParent.invoke(manager);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
