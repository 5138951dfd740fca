package unnamed;

/**
 * The app graph's service hub as Settings keeps it (graph().services); Settings only holds it.
 */
public class LocationTracker {
}
