package unnamed;

import java.util.List;

/**
 * The store answered with these themes.
 */
public final class ThemesState extends ThemeStoreState {
    public final List themes;

    public ThemesState(List themes) {
        this.themes = themes;
    }
}
