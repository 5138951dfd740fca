package unnamed;

import java.lang.reflect.Method;

/** The one-time reflective lookup of View.computeFitSystemWindows below API 29: tried ({@link #tried}), found ({@link #method}). */
public final class FitSystemWindowsLookup {
    public static boolean tried;
    public static Method method;

    private FitSystemWindowsLookup() {
    }
}
