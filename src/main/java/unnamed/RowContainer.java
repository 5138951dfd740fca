package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A horizontal row of children inside a HorizontalScrollView; VirtualDisplayTask (action 0)
 * scrolls one of its children into view.
 */
public class RowContainer extends LinearLayout {
    public RowContainer(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }
}
