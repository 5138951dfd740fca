package unnamed;

/**
 * An HTTP API call handed to a call adapter.
 */
public interface AdaptedCall extends gg {
}
