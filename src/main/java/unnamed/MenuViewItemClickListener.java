package unnamed;

/** A menu view's item-click listener (as ActionMenuView.OnMenuItemClickListener). */
public interface MenuViewItemClickListener {
}
