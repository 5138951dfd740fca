package unnamed;

/**
 * Hands a sign-in connection result to its receiver (DeferredAction kind 17 sends status 4,
 * sign-in required).
 */
public final class ResultSender {
    public final Receiver sender;

    public ResultSender(Receiver sender) {
        this.sender = sender;
    }

    public interface Receiver {
        void send(ParcelableItem result);
    }
}
