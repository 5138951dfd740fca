package unnamed;

/**
 * Receives one result (as ActivityResultCallback); {@link #onPermissionsResult} takes the result of a
 * permission request and does nothing unless overridden.
 */
public interface Callable2<T> {

    default void onPermissionsResult(Object result) {
    }
}
