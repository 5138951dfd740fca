package unnamed;

/**
 * Receives a location fix.
 */
public interface CoordinatesHandler {
    void handle(Coordinates coordinates);
}
