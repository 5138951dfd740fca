/*
 * Marker interface that adds no members to ProbeSource.
 */
package unnamed;

public interface WeatherListener extends ProbeSource {
}
