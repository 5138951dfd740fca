/*
 * Exception with a fixed message that carries an optional status code.
 */
package unnamed;

public final class GptSocketException extends Exception {
    public final Integer statusCode;

    /**
     * The code is boxed, so it may be null when no status is known.
     */
    public GptSocketException(Integer num) {
        super("go_gpt_socket_failure");
        this.statusCode = num;
    }
}
