package unnamed;

/**
 * The failure of a view binding whose layout lacks a required view.
 */
public final class ViewBindingErrors {
    private ViewBindingErrors() {
    }

    public static void missingView(String message) {
        throw new NullPointerException(message);
    }
}
