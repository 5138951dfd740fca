package unnamed;

/**
 * Groups one screen's owner, model store and back dispatcher; none of them is reassigned.
 */
public final class ScreenComponents {
    public final androidx.lifecycle.Lifecycle lifecycleOwner;
    public final ModelStore viewModelStore;
    public final BackPressDispatcher backDispatcher;

    public ScreenComponents(androidx.lifecycle.Lifecycle lifecycleOwner, ModelStore viewModelStore, BackPressDispatcher backDispatcher) {
        this.lifecycleOwner = lifecycleOwner;
        this.viewModelStore = viewModelStore;
        this.backDispatcher = backDispatcher;
    }
}
