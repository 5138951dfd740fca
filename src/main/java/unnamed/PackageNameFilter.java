/*
 * Predicate that returns true for any non-empty CharSequence; a value of another type throws
 * ClassCastException.
 */
package unnamed;

/**
 * Keeps non-empty package names.
 */
public final class PackageNameFilter implements ActionFunction {
    public static final PackageNameFilter INSTANCE = new PackageNameFilter();

    @Override
    public final Object invoke(Object value) {
        return Boolean.valueOf(((CharSequence) value).length() > 0);
    }
}
