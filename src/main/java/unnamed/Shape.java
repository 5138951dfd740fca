package unnamed;

/**
 * A shape made by a ShapeProvider.
 */
public interface Shape {
}
