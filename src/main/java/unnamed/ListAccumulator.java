package unnamed;

import java.util.ArrayList;

/**
 * A list being built; CommonUtils.buildList freezes it.
 */
public final class ListAccumulator extends ArrayList<Object> {
    public ListAccumulator(int capacity) {
        super(capacity);
    }
}
