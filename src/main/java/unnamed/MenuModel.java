package unnamed;

import android.content.Context;
import androidx.appcompat.view.menu.MenuBuilder;

/** A menu's items and callbacks (AppCompat's MenuBuilder). */
public class MenuModel extends MenuBuilder {

    public MenuModel(Context context) {
        super(context);
    }
}
