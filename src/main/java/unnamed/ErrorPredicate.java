/*
 * Callback contract that reports whether a given throwable marks a retryable failure
 */
package unnamed;

public interface ErrorPredicate extends Callback {
    boolean isRetryable(Throwable th);
}
