/*
 * Immutable bundle of a screen's Lifecycle, ViewModelStore and OnBackPressedDispatcher, all fixed
 * at construction; none is checked for null.
 */
package unnamed;

public final class ScreenComponents {
    public final androidx.lifecycle.Lifecycle lifecycleOwner;
    public final androidx.lifecycle.ViewModelStore viewModelStore;
    public final androidx.activity.OnBackPressedDispatcher backDispatcher;

    public ScreenComponents(androidx.lifecycle.Lifecycle lifecycleOwner, androidx.lifecycle.ViewModelStore viewModelStore, androidx.activity.OnBackPressedDispatcher backDispatcher) {
        this.lifecycleOwner = lifecycleOwner;
        this.viewModelStore = viewModelStore;
        this.backDispatcher = backDispatcher;
    }
}
