package unnamed;

import java.util.HashMap;

/**
 * A plain key-value cache (the action mode's wrapped menus).
 */
public class SimpleMap extends HashMap<Object, Object> {
}
