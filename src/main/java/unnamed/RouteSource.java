/*
 * Declares a route source's destination, item list and enabled flag.
 */
package unnamed;

import java.util.List;

public interface RouteSource {
    PathValue getDestination();

    List getItems();

    boolean isEnabled();
}
