/*
 * Gson-mapped weather condition with a description and an icon, both of which may be null, and the
 * SerializedName annotations fix the JSON keys. Equality and hashing handle null in both fields.
 * The no-argument constructor yields an instance whose two fields are both null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WeatherConditionDto {
    @SerializedName("description")
    private final String description;
    @SerializedName("icon")
    private final String icon;

    public WeatherConditionDto(String description, String icon, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask nulls the description and bit 2 nulls the icon. For example, mask 3, which
        // the no-argument constructor passes, ignores both arguments.
        this((mask & 1) != 0 ? null : description, (mask & 2) != 0 ? null : icon);
    }

    public final String getDescription() {
        return description;
    }

    public final String getIcon() {
        return icon;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WeatherConditionDto)) {
            return false;
        }
        WeatherConditionDto other = (WeatherConditionDto) o;
        if (!CoroutineUtils.areEqual(description, other.description)) {
            return false;
        }
        if (!CoroutineUtils.areEqual(icon, other.icon)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String description = this.description;
        // The hash is 31 * hash(description) + hash(icon), with null counting as 0, so two null
        // fields hash to 0.
        int i = (description == null ? 0 : description.hashCode()) * 31;
        String icon = this.icon;
        return i + (icon != null ? icon.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return Strings.concat5("GofaWeatherConditionDto(description=", description, ", icon=", icon, ")");
    }

    public WeatherConditionDto(String description, String icon) {
        this.description = description;
        this.icon = icon;
    }

    public WeatherConditionDto() {
        this(null, null, 3, null);
    }
}
