package unnamed;

import java.io.IOException;

/** An HTTP exchange that is told when its request or response body is done. */
public interface BodyCompleteListener {
    /**
     * Reports a body finished, normally or with the given failure; returns the exception the
     * caller should throw, or null.
     */
    IOException bodyComplete(boolean responseDone, boolean requestDone, IOException e);
}
