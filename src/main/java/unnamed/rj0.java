package unnamed;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

/** A menu's callback (as appcompat MenuBuilder.Callback): d on an item selected, j on a mode change. */
public interface rj0 {
    boolean d(MenuBuilder menu, MenuItem item);

    void j(MenuBuilder menu);
}
