package unnamed;

import java.util.List;

/**
 * Keyframed source of a value (for example a colour).
 */
public class PagedListSource {
    public final List keyframes;

    public PagedListSource(List keyframes) {
        this.keyframes = keyframes;
    }
}
