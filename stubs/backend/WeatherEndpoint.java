// Stands in for the current-weather service the app's WeatherApi calls (OpenWeather-shaped, read by
// GofaCurrentWeatherResponseDto): it answers with the observation of the station nearest to the request, from the
// stations file it is started with (read on each request), or with "cod" 404 when the file holds no station.
package backend;

import static backend.BackendStandIn.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class WeatherEndpoint {
    /** stations.json: [{"name", "lat", "lon", "temp" (°C), "description", "icon", "time" (ISO-8601)}, ...] */
    private final File stationsFile;

    WeatherEndpoint(File stationsFile) {
        this.stationsFile = stationsFile;
    }

    // GET data/2.5/weather?lat&lon&units=metric (the app asks in °C, as the stations hold it)
    void current(HttpExchange exchange) throws IOException {
        Map<String, String> query = BackendStandIn.query(exchange);
        double lat;
        double lon;
        try {
            lat = Double.parseDouble(query.get("lat"));
            lon = Double.parseDouble(query.get("lon"));
        } catch (RuntimeException e) {
            json(exchange, 400, Map.of("cod", 400, "message", "lat and lon are required"));
            return;
        }
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        JsonArray stations = stationsFile.isFile()
                ? BackendStandIn.GSON.fromJson(Files.readString(stationsFile.toPath()), JsonArray.class)
                : new JsonArray();
        for (JsonElement element : stations) {
            JsonObject station = element.getAsJsonObject();
            double distance = distanceKm(lat, lon, station.get("lat").getAsDouble(), station.get("lon").getAsDouble());
            if (distance < best) {
                best = distance;
                nearest = station;
            }
        }
        if (nearest == null) {
            json(exchange, 200, Map.of("cod", 404, "message", "no station"));
            return;
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("cod", 200);
        body.put("dt", Instant.parse(nearest.get("time").getAsString()).getEpochSecond());
        body.put("main", Map.of("temp", nearest.get("temp").getAsDouble()));
        body.put("weather", List.of(Map.of(
                "description", nearest.get("description").getAsString(),
                "icon", nearest.get("icon").getAsString())));
        json(exchange, 200, body);
    }

    /** Great-circle distance (haversine). */
    private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a));
    }
}
