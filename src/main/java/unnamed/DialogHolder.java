package unnamed;

/**
 * Late-filled reference to a dialog: handed to a click listener before the dialog it closes is
 * built.
 */
public final class DialogHolder {
    public Object dialog;
}
