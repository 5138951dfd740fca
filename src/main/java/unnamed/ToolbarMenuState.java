package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The menu state of a toolbar (Toolbar's private state): its menu view ({@link #c}) and its menu
 * handlers ({@link #I}, whose {@code d} lists the {@link MenuHandler} entries in registration order).
 */
public class ToolbarMenuState {
    public ActionMenuState c = new ActionMenuState();
    public final Handlers I = new Handlers();

    public static final class Handlers {
        public final CopyOnWriteArrayList<MenuHandler> d = new CopyOnWriteArrayList<>();
    }
}
