package unnamed;

/**
 * Receives failures reported through CallbackDispatcher op 4.
 */
public interface ErrorSink {
    void onError(Throwable error);
}
