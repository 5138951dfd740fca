package unnamed;

/**
 * The resources handle of an emoji metadata loader.
 */
public class ResourceCompat {
}
