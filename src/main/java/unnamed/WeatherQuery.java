package unnamed;

/**
 * Where to fetch the weather for: latitude and longitude.
 */
public final class WeatherQuery {
    public final double latitude;
    public final double longitude;

    public WeatherQuery(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
