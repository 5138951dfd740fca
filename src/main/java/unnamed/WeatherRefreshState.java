package unnamed;

/**
 * The home screen's weather refresh: whether one is running and its job (cleared when it ends).
 */
public final class WeatherRefreshState {
    public boolean inProgress;
    public Object current;
}
