package unnamed;

import java.util.HashSet;

/**
 * Remembers which messages were already logged.
 */
public final class LogDeduper {
    public static final HashSet loggedMessages = new HashSet();
}
