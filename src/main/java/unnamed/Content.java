package unnamed;

/**
 * Drawable content of a shape layer.
 */
public interface Content {
    String getName();
}
