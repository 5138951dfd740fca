package unnamed;

import android.view.View;

/**
 * A posted scroll: kind 1 restores a vertical scroll position (target is SettingsActivity, whose
 * settingsScroll is scrolled), kind 0 scrolls a view (target) horizontally to value.
 */
public final class MarqueeOrScrollTask implements Runnable {
    public final Object target;
    public final int value;
    public final byte kind;

    public MarqueeOrScrollTask(Object target, int value, byte kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 1) {
            View scroll = ((com.aldenia.SettingsActivity) this.target).settingsScroll;
            if (scroll != null) {
                scroll.scrollTo(0, this.value);
            }
            return;
        }
        ((View) this.target).scrollTo(this.value, 0);
    }
}
