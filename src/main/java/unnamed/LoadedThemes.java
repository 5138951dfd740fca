package unnamed;

import java.util.List;

/**
 * The catalog answered with these themes (LayoutRequest items).
 */
public final class LoadedThemes extends CatalogState {
    public final List themes;

    public LoadedThemes(List themes) {
        this.themes = themes;
    }
}
