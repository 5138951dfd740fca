package unnamed;

import java.util.Iterator;

/** A lazily evaluated sequence of values (kotlin Sequence). */
public interface fy0 {
    Iterator iterator();
}
