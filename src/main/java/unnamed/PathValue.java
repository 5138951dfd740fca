package unnamed;

/** The animation a value source (RouteSource) creates for its keyframes. */
public interface PathValue {
}
