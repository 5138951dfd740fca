package unnamed;

import java.lang.reflect.Method;

/** The one-time reflective lookup of View.computeFitSystemWindows below API 29: tried ({@link #a}), found ({@link #b}). */
public final class pd1 {
    public static boolean a;
    public static Method b;

    private pd1() {
    }
}
