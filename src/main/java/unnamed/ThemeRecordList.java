package unnamed;

import java.util.List;

/**
 * What the theme selection screen's MY_THEMES grid shows: the themes (LayoutRequest), the record
 * of the theme now applied (null when none is stored) and one preview per theme, in the same order
 * (null where the theme has no preview image).
 */
public final class ThemeRecordList {
    public final List themes;
    public final ThemeRecord selectedId;
    public final List previews;

    public ThemeRecordList(List themes, ThemeRecord selectedId, List previews) {
        this.themes = themes;
        this.selectedId = selectedId;
        this.previews = previews;
    }
}
