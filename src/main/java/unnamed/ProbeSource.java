package unnamed;

/**
 * Marker type of the weather listeners; it declares no members.
 */
public interface ProbeSource {
}
