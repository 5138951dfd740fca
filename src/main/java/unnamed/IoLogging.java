package unnamed;

import java.util.logging.Logger;

/** Holder of the logger the I/O classes report to. */
public final class IoLogging {
    public static final Logger logger = Logger.getLogger("okio.Okio");

    private IoLogging() {}
}
