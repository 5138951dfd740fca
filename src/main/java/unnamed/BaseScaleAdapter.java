/*
 * Empty abstract subclass; all its members come from MiscUtils unchanged.
 */
package unnamed;

public abstract class BaseScaleAdapter extends MiscUtils {
}
