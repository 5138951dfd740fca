package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;

/**
 * Keeps the result entries registered with it in handler; ActionTask kind 0 unregisters one.
 */
public final class ResultOwner {
    public final Collection handler = new LinkedHashSet();
}
