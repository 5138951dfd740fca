/*
 * Immutable snapshot of one weather observation: a whole-degree Celsius temperature, a condition
 * text, an observation instant in epoch milliseconds, a Source tag and an optional icon code. The
 * Source enum marks whether the values are SYNTHETIC or LIVE. A second constructor takes a
 * defaults bit mask and can force the icon code to null. Equality, hashing and the string form
 * cover all five fields, and a null icon code counts as a value of its own.
 */
package com.aldenia.domain.weather.model;

import unnamed.CoroutineUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.EnumEntries;
import unnamed.Strings;

public final class WeatherSnapshot {
  private final int temperatureCelsius;
  private final String condition;
  private final long observedAtEpochMillis;
  private final Source source;
  private final String iconCode;

  /**
   * Two constants tag where a snapshot's values came from; the snapshot compares them by identity.
   */
  public enum Source {
    SYNTHETIC,
    LIVE;

    /**
     * Holds the values() array once, so getEntries returns the same shared object on every call.
     */
    private static final EnumEntries $ENTRIES = new EnumEntries(values());

    public static EnumEntries getEntries() {
      return $ENTRIES;
    }
  }

  /**
   * When bit 16 of defaultsMask is set, iconCode becomes null whatever was passed in. For example,
   * mask 16 with "x" stores null, and mask 0 stores "x". No other bit changes any argument.
   */
  public WeatherSnapshot(int temperatureCelsius, String condition, long observedAtEpochMillis, Source source, String iconCode, int defaultsMask, DefaultConstructorMarker defaultArgsMarker) {
    this(temperatureCelsius, condition, observedAtEpochMillis, source, (defaultsMask & 16) != 0 ? null : iconCode);
  }

  public WeatherSnapshot(int temperatureCelsius, String condition, long observedAtEpochMillis, Source source, String iconCode) {
    // condition and source must be non-null and throw here otherwise; iconCode is the only
    // reference allowed to stay null.
    condition.getClass();
    source.getClass();
    this.temperatureCelsius = temperatureCelsius;
    this.condition = condition;
    this.observedAtEpochMillis = observedAtEpochMillis;
    this.source = source;
    this.iconCode = iconCode;
  }

  public final String getCondition() {
    return this.condition;
  }

  public final String getIconCode() {
    return this.iconCode;
  }

  public final long getObservedAtEpochMillis() {
    return this.observedAtEpochMillis;
  }

  public final int getTemperatureCelsius() {
    return this.temperatureCelsius;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof WeatherSnapshot)) {
      return false;
    }
    WeatherSnapshot weatherSnapshot = (WeatherSnapshot) obj;
    if (this.temperatureCelsius != weatherSnapshot.temperatureCelsius) {
      return false;
    }
    if (!CoroutineUtils.areEqual(this.condition, weatherSnapshot.condition)) {
      return false;
    }
    if (this.observedAtEpochMillis != weatherSnapshot.observedAtEpochMillis) {
      return false;
    }
    // Reference comparison is enough because enum constants are singletons.
    if (this.source != weatherSnapshot.source) {
      return false;
    }
    return CoroutineUtils.areEqual(this.iconCode, weatherSnapshot.iconCode);
  }

  @Override
  public final int hashCode() {
    int hashLong = Strings.combineHash(Integer.hashCode(this.temperatureCelsius) * 31, 31, this.condition);
    int hashLong2 = (Long.hashCode(this.observedAtEpochMillis) + hashLong) * 31;
    // Enum hashCode is identity-based, so this hash can change between process runs and should not
    // be stored.
    int hashCode = (this.source.hashCode() + hashLong2) * 31;
    String iconCode = this.iconCode;
    // A null icon code adds 0, so it hashes the same as an icon code whose own hash is 0.
    return hashCode + (iconCode == null ? 0 : iconCode.hashCode());
  }

  @Override
  public final String toString() {
    int temperatureCelsius = this.temperatureCelsius;
    String condition = this.condition;
    long observedAtEpochMillis = this.observedAtEpochMillis;
    Source source = this.source;
    String iconCode = this.iconCode;
    StringBuilder sb = new StringBuilder("WeatherSnapshot(temperatureCelsius=");
    sb.append(temperatureCelsius);
    sb.append(", condition=");
    sb.append(condition);
    sb.append(", observedAtEpochMillis=");
    sb.append(observedAtEpochMillis);
    sb.append(", source=");
    sb.append(source);
    sb.append(", iconCode=");
    sb.append(iconCode);
    sb.append(")");
    return sb.toString();
  }
}
