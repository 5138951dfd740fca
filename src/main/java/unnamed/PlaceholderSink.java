package unnamed;

/**
 * Declares nothing of its own. All behaviour is inherited from SinkBase.
 */
public final class PlaceholderSink extends SinkBase {
}
