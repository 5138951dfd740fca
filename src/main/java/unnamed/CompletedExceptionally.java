package unnamed;

/** The final state of a coroutine that failed or was cancelled: it holds the cause. */
public class CompletedExceptionally {

    public final Throwable cause;

    public CompletedExceptionally(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public String toString() {
        return "CompletedExceptionally[" + cause + "]";
    }
}
