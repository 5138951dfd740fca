/*
 * An unchecked exception that carries an IOException as its Throwable cause and in two fields: the
 * final cause and the mutable ioCause.
 */
package unnamed;

import java.io.IOException;

public final class IOExceptionWrapper extends RuntimeException {
    public final IOException cause;
    public IOException ioCause;

    public IOExceptionWrapper(IOException cause) {
        super(cause);
        this.cause = cause;
        this.ioCause = cause;
    }
}
