/*
 * A UI action that reapplies an icon button's current content description through
 * TaskQueue.applyDescription. The mode byte chosen at construction picks which button of the host
 * is used.
 */
package unnamed;

import com.google.android.material.internal.CheckableImageButton;

public final class ContentDescriptionAnnouncer implements UiAction {
    public final byte mode;
    public final IconButtonHost owner;

    public ContentDescriptionAnnouncer(IconButtonHost instance, byte mode) {
        this.mode = mode;
        this.owner = instance;
    }

    @Override
    public final void run() {
        // Mode 0 uses primaryIconButton; every other mode value, not just 1, falls through to
        // secondaryIconButton.
        switch (mode) {
            case 0 -> {
                CheckableImageButton button = owner.primaryIconButton;
                TaskQueue.applyDescription(button, button.getContentDescription());
            }
            default -> {
                CheckableImageButton button = owner.secondaryIconButton;
                TaskQueue.applyDescription(button, button.getContentDescription());
            }
        }
    }
}
