package unnamed;

/**
 * The weather backend: the current conditions at a position.
 */
public interface WeatherService {
    Object fetchCurrent(double latitude, double longitude) throws Exception;
}
