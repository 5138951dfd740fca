/*
 * A one-shot pre-draw listener that sizes a settings activity's navigation panel. It removes
 * itself, measures the widest navigation label, and derives a panel width from the root width, the
 * density and minWidthDp. If the panel's layout width differs, the new width is applied and the
 * current draw is skipped so that layout runs again; otherwise drawing goes ahead.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.aldenia.SettingsActivity;

import java.util.Iterator;

public final class NavigationWidthUpdater implements ViewTreeObserver.OnPreDrawListener {
    public final SettingsActivity activity;
    public final int minWidthDp;

    public NavigationWidthUpdater(SettingsActivity activity, int minWidthDp) {
        this.activity = activity;
        this.minWidthDp = minWidthDp;
    }

    @Override
    public final boolean onPreDraw() {
        SettingsActivity activity = this.activity;
        View settingsRoot = activity.settingsRoot;
        if (settingsRoot == null) {
            LateinitChecks.throwUninitialized("settingsRoot");
            throw null;
        }
        // The listener is removed before anything else, so a relayout caused below does not run
        // this sizing a second time.
        settingsRoot.getViewTreeObserver().removeOnPreDrawListener(this);
        Iterator iterator = activity.navItems.iterator();
        Float maxTextWidth;
        // With no navigation items the width is null, which becomes a label width of 0 below.
        if (!iterator.hasNext()) {
            maxTextWidth = null;
        } else {
            NavigationItemViews item = (NavigationItemViews) iterator.next();
            // Widths are in pixels, each measured with the label's own paint on its current text.
            float widest = item.label.getPaint().measureText(item.label.getText().toString());
            while (iterator.hasNext()) {
                NavigationItemViews next = (NavigationItemViews) iterator.next();
                widest = Math.max(widest, next.label.getPaint().measureText(next.label.getText().toString()));
            }

            maxTextWidth = widest;
        }

        float labelWidth = maxTextWidth != null ? maxTextWidth.floatValue() : 0.0F;
        View root = activity.settingsRoot;
        if (root == null) {
            LateinitChecks.throwUninitialized("settingsRoot");
            throw null;
        }
        int width = root.getWidth();
        float density = activity.getResources().getDisplayMetrics().density;
        int panelWidth;
        // A root that has not been laid out (width 0) gives panelWidth 0, so the panel is left
        // unchanged and drawing proceeds.
        if (width <= 0) {
            panelWidth = 0;
        } else {
            int minWidth = MiscUtils.roundToInt(176.0F * density);
            int textWidth = MiscUtils.roundToInt(labelWidth);
            int contentWidth = MiscUtils.roundToInt(88.0F * density) + textWidth;
            int minWidthDp = this.minWidthDp;
            // Example: width 2000, density 2, minWidthDp 600 gives panel round(520.0) = 520;
            // minWidth 352 and contentWidth 176 + 150 = 326 give a desired width of 352, which is
            // at most 520, so the result is 352. With width 1080 and density 2.75 the desired
            // width is 484, which is more than 281, so 281 stays. At minWidthDp 1000 or more, the
            // 20% width is used without shrinking.
            panelWidth = MiscUtils.roundToInt(width * (minWidthDp >= 1000 ? 0.2F : 0.26F));
            if (minWidthDp < 1000) {
                // Narrower layouts shrink the panel to fit its labels when that is smaller.
                int desiredWidth = Math.max(minWidth, contentWidth);
                if (desiredWidth <= panelWidth) {
                    panelWidth = desiredWidth;
                }
            }
        }

        if (panelWidth > 0) {
            View panel = activity.navigationPanel;
            if (panel == null) {
                LateinitChecks.throwUninitialized("navigationPanel");
                throw null;
            }
            // Layout is touched only on a change; returning false skips this frame so that the new
            // width is laid out before drawing, and true lets an unchanged panel draw.
            if (panel.getLayoutParams().width != panelWidth) {
                View panelView = activity.navigationPanel;
                if (panelView == null) {
                    LateinitChecks.throwUninitialized("navigationPanel");
                    throw null;
                }
                ViewGroup.LayoutParams layoutParams = panelView.getLayoutParams();
                layoutParams.width = panelWidth;
                panelView.setLayoutParams(layoutParams);
                return false;
            }
        }

        return true;
    }
}
