package unnamed;

import android.view.Window;

/** Controls a window's system bars on API 35 and above, the same way as {@link ApiR30WindowController}. */
public class ApiR35WindowController extends ApiR30WindowController {

    public ApiR35WindowController(Window window, Object keyboardAdapter) {
        super(window, keyboardAdapter);
    }
}
