package unnamed;

import com.google.android.material.internal.CheckableImageButton;

/**
 * A field's pair of icon buttons (start and end icon) whose content descriptions
 * ContentDescriptionAnnouncer applies again.
 */
public class IconButtonHost {
    public final CheckableImageButton primaryIconButton;
    public final CheckableImageButton secondaryIconButton;

    public IconButtonHost(CheckableImageButton primaryIconButton, CheckableImageButton secondaryIconButton) {
        this.primaryIconButton = primaryIconButton;
        this.secondaryIconButton = secondaryIconButton;
    }
}
