package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A view shown by the colour-mode controller while a choice is pending.
 */
public class ColorPickerView extends View {
    public ColorPickerView(Context context) {
        super(context);
    }
}
