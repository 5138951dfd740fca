package unnamed;

/**
 * Marker of objects that can be transformed.
 */
public interface Transformable {
}
