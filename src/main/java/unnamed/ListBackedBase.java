/*
 * Abstract class that only passes its list to the BaseKeyframeAnimation constructor.
 */
package unnamed;

import java.util.List;

public abstract class ListBackedBase extends BaseKeyframeAnimation {

    public ListBackedBase(List list) {
        super(list);
    }
}
