package unnamed;

/**
 * Keeps the last TPMS UI state it was given and is told of each new one
 * (SerialSensorSessionCoroutine kind 6 sets {@link #currentState} before calling
 * {@link #onStateChanged}).
 */
public abstract class UiStateHolder {
    public UiState currentState;

    public abstract void onStateChanged(UiState state);
}
