package unnamed;

/** A menu view's presenter: {@link #isOverflowMenuShowing} tells whether its overflow menu is shown. */
public interface MenuViewPresenter {
    boolean isOverflowMenuShowing();
}
