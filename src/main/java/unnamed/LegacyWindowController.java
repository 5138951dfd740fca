package unnamed;

import android.view.Window;

/** Controls a window's system bars below API 30, the same way as {@link ApiR30WindowController}. */
public class LegacyWindowController extends ApiR30WindowController {

    public LegacyWindowController(Window window, Object keyboardAdapter) {
        super(window, keyboardAdapter);
    }
}
