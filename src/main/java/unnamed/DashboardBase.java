package unnamed;

/**
 * Common base of the dashboard's constant holders.
 */
public abstract class DashboardBase {
}
