package unnamed;

/**
 * Declares nothing of its own. All behaviour is inherited from c0.
 */
public final class PlaceholderSink extends c0 {
}
