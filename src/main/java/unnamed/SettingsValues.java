package unnamed;

/**
 * The values a settings summary is built from (SerialSensorSessionCoroutine kind 5). Nothing in
 * this build constructs that kind, so no values are known: the class only carries the type.
 */
public class SettingsValues {
}
