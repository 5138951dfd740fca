package unnamed;

/**
 * A piece of view work to run later (a Runnable), such as ContentDescriptionAnnouncer.
 */
public interface UiAction extends Runnable {
}
