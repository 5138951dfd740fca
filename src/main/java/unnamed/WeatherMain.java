package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The "main" object of the weather response. The temperature is in degrees Celsius and stays
 * null when the key is missing from the JSON.
 */
public final class WeatherMain {
    @SerializedName("temp")
    private final Double temperature;

    public WeatherMain(Double temperature) {
        this.temperature = temperature;
    }

    public WeatherMain() {
        this(null);
    }

    public final Double getTemperature() {
        return temperature;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WeatherMain)) {
            return false;
        }
        return java.util.Objects.equals(temperature, ((WeatherMain) other).temperature);
    }

    @Override
    public final int hashCode() {
        return temperature == null ? 0 : temperature.hashCode();
    }

    @Override
    public final String toString() {
        return "GofaWeatherMainDto(temperature=" + temperature + ")";
    }
}
