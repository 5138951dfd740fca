package unnamed;

import androidx.fragment.app.FragmentController;

/**
 * Activity side of the fragment host: its controller is told when state may change again.
 */
public class ConfigOwner {
    public final Controller controller;

    public ConfigOwner(FragmentController fragments) {
        this.controller = new Controller(fragments);
    }

    public static final class Controller {
        public final FragmentController fragments;

        public Controller(FragmentController fragments) {
            this.fragments = fragments;
        }

        public void markStateNotSaved() {
            fragments.noteStateNotSaved();
        }
    }
}
