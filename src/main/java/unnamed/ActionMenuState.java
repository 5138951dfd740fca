package unnamed;

/**
 * The menu callbacks of a menu view (ActionMenuView's private state): the item-click listener
 * ({@link #B}), the menu builder callback ({@link #w}) and the presenter ({@link #v}).
 */
public class ActionMenuState {
    public MenuViewItemClickListener B;
    public DispatchHolder w;
    public MenuViewPresenter v;
}
