package unnamed;

/**
 * The home screen's refresh state (MainActivity.lazyHomeState): when marked stale (needsRefresh,
 * or invalidate()), update() runs the refresh once and clears the mark.
 */
public class HomeScreenState extends SerialOwner {
    public final Runnable refresh;

    public HomeScreenState(Runnable refresh) {
        this.refresh = refresh;
    }

    public void update() {
        if (this.needsRefresh) {
            this.needsRefresh = false;
            this.refresh.run();
        }
    }
}
