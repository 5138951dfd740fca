package unnamed;

/** A toolbar's listener on its menu view: {@link #toolbar} is the toolbar ({@link ToolbarMenuState}). */
public class ToolbarMenuViewListener implements MenuViewItemClickListener {
    public final Object toolbar;

    public ToolbarMenuViewListener(Object toolbar) {
        this.toolbar = toolbar;
    }
}
