package unnamed;

/** A registered menu handler: {@link #target} is its target. */
public class MenuHandler {
    public final Target target;

    public MenuHandler(Target target) {
        this.target = target;
    }

    public interface Target {
        /** An item was selected; true when consumed. */
        boolean onMenuItemSelected();

        /** The menu closed. */
        void onMenuClosed();
    }
}
