package unnamed;

/**
 * The menu callbacks of a menu view (ActionMenuView's private state): the item-click listener
 * ({@link #B}), the menu builder callback ({@link #w}) and the presenter ({@link #v}).
 */
public class ActionMenuState {
    public a2 B;
    public DispatchHolder w;
    public w1 v;
}
