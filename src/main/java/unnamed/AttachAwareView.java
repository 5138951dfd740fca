package unnamed;

/**
 * Told when its view is attached to or detached from a window.
 */
public interface AttachAwareView {
    void onAttachStateChanged(boolean attached);
}
