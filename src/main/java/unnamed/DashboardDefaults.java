/*
 * An abstract DashboardBase subclass whose only addition is a zero DEFAULT_VALUE constant.
 */
package unnamed;

public abstract class DashboardDefaults extends DashboardBase {
    public static final int DEFAULT_VALUE = 0;
}
