/*
 * Gson-mapped current-weather response whose keys cod, dt, main and weather fill four nullable
 * fields. Gson starts from the no-argument constructor, so a key missing from the JSON leaves its
 * field null. equals, hashCode and toString each handle null fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GofaCurrentWeatherResponseDto {
   @SerializedName("cod")
   private final Integer code;
   @SerializedName("dt")
   private final Long observedAtEpochSeconds;
   @SerializedName("main")
   private final WeatherMain main;
   @SerializedName("weather")
   private final List<WeatherConditionDto> weather;

   public GofaCurrentWeatherResponseDto(Integer code, Long observedAtEpochSeconds, WeatherMain main, List<WeatherConditionDto> weather) {
      this.code = code;
      this.observedAtEpochSeconds = observedAtEpochSeconds;
      this.main = main;
      this.weather = weather;
   }

   public GofaCurrentWeatherResponseDto() {
      // Mask 15 is binary 1111, so all four bits are set and code, time, main and weather all end
      // up null.
      this(null, null, null, null, 15, null);
   }

   // Each set bit in mask replaces the matching argument with null.
   public GofaCurrentWeatherResponseDto(Integer code, Long observedAtEpochSeconds, WeatherMain main, List weather, int mask, DefaultConstructorMarker marker) {
      // Example: mask 5, binary 0101, nulls code (bit 1) and main (bit 4) but keeps
      // observedAtEpochSeconds and weather. The marker only distinguishes this constructor's
      // signature.
      this((mask & 1) != 0 ? null : code, (mask & 2) != 0 ? null : observedAtEpochSeconds, (mask & 4) != 0 ? null : main,
            (mask & 8) != 0 ? null : weather);
   }

   public final Integer getCode() {
      return this.code;
   }

   public final WeatherMain getMain() {
      return this.main;
   }

   public final Long getObservedAtEpochSeconds() {
      return this.observedAtEpochSeconds;
   }

   public final List<WeatherConditionDto> getWeather() {
      return this.weather;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof GofaCurrentWeatherResponseDto)) {
         return false;
      } else {
         GofaCurrentWeatherResponseDto that = (GofaCurrentWeatherResponseDto)other;
         if (!CoroutineUtils.isEqual(this.code, that.code)) {
            return false;
         } else if (!CoroutineUtils.isEqual(this.observedAtEpochSeconds, that.observedAtEpochSeconds)) {
            return false;
         } else if (!CoroutineUtils.isEqual(this.main, that.main)) {
            return false;
         } else {
            return CoroutineUtils.isEqual(this.weather, that.weather);
         }
      }
   }

   @Override
   public final int hashCode() {
      Integer code = this.code;
      // A null field adds 0. After each field the running value is multiplied by 31, so the same
      // values in different fields give different hashes.
      int result = (code == null ? 0 : code.hashCode()) * 31;
      Long observed = this.observedAtEpochSeconds;
      result = (result + (observed == null ? 0 : observed.hashCode())) * 31;
      WeatherMain main = this.main;
      result = (result + (main == null ? 0 : main.hashCode())) * 31;
      List<WeatherConditionDto> weather = this.weather;
      return result + (weather != null ? weather.hashCode() : 0);
   }

   @Override
   public final String toString() {
      return "GofaCurrentWeatherResponseDto(code=" + this.code + ", observedAtEpochSeconds=" + this.observedAtEpochSeconds + ", main=" + this.main + ", weather=" + this.weather + ")";
   }

}
