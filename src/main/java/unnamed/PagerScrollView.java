/*
 * Turns a horizontal scroll view into a pager of full-width pages. The built-in fling is disabled,
 * and each touch release snaps to a page chosen from the swipe distance. Size changes resize every
 * child of the first LinearLayout child to the view width and keep the same page showing. Each
 * scroll recomputes the page index, and onPageChanged fires when that index changes.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public final class PagerScrollView extends HorizontalScrollView {
    public float downX;
    public int startPage;
    public int pageCount;
    public int currentPage;
    public ActionFunction onPageChanged;
    public ActionCallback onViewportChanged;

    public final ActionFunction getOnPageChanged() {
        return this.onPageChanged;
    }

    public final void setOnPageChanged(ActionFunction onPageChanged) {
        this.onPageChanged = onPageChanged;
    }

    public final void setOnViewportChanged(ActionCallback onViewportChanged) {
        this.onViewportChanged = onViewportChanged;
    }

    public final ActionCallback getOnViewportChanged() {
        return this.onViewportChanged;
    }

    public final void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public final int getPageCount() {
        return this.pageCount;
    }

    /**
     * A zero width or page count returns 0 instead of dividing. Otherwise the scroll offset is
     * rounded to whole widths and clamped, so scrollX 700 with width 400 gives 1.75, which rounds
     * to 2 and then clamps to pageCount - 1.
     */
    public final int computePage() {
        if (getWidth() == 0 || pageCount == 0) {
            return 0;
        }
        return AppUtils.clampInt(FloatMath.round(getScrollX() / (float) getWidth()), 0, pageCount - 1);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener also fires during smooth scrolls, whenever the page under the viewport
        // changes.
        int computePage = computePage();
        if (computePage != currentPage) {
            currentPage = computePage;
            ActionFunction onPageChanged = this.onPageChanged;
            if (onPageChanged != null) {
                onPageChanged.invoke(computePage);
            }
        }
    }

    /**
     * The override is left empty, so no momentum scroll follows a release; only the snap in
     * onTouchEvent moves the view.
     */
    @Override
    public final void fling(int velocityX) {
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The page is read before the resize, from the old width. With scrollX 800 and old width
        // 400 it is page 2, and after a change to width 600 the view scrolls to 1200.
        int round = ((oldw > 0) ? FloatMath.round((float) getScrollX() / oldw) : 0);
        super.onSizeChanged(w, h, oldw, oldh);
        View childAt = getChildAt(0);
        LinearLayout linearLayout = childAt instanceof LinearLayout ? (LinearLayout) childAt : null;
        if (linearLayout != null) {
            int childCount = linearLayout.getChildCount();
            int i = 0;
            while (i < childCount) {
                int i2 = i + 1;
                View childAt2 = linearLayout.getChildAt(i);
                ViewGroup.LayoutParams layoutParams = linearLayout.getChildAt(i).getLayoutParams();
                layoutParams.width = w;
                childAt2.setLayoutParams(layoutParams);
                i = i2;
            }
            scrollTo(round * w, 0);
            ActionCallback actionCallback = this.onViewportChanged;
            if (actionCallback != null) {
                actionCallback.invoke();
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == 0) {
            downX = ev.getX();
            startPage = computePage();
        }
        boolean onTouchEvent = super.onTouchEvent(ev);
        // Actions 1 and 3 are up and cancel; on either, the view smooth-scrolls to a target page.
        if (ev.getActionMasked() == 1 || ev.getActionMasked() == 3) {
            float x = ev.getX() - downX;
            int i = 0;
            // A swipe of more than a sixth of the width moves one page
            if (ev.getActionMasked() == 3) {
                i = computePage();
            } else if (x < -getWidth() / 6.0f) {
                i = startPage + 1;
            } else if (x > getWidth() / 6.0f) {
                i = startPage - 1;
            } else {
                i = computePage();
            }
            if (pageCount != 0 && getWidth() != 0) {
                // The target is clamped, so swiping past the first or last page stays there.
                int clampInt = AppUtils.clampInt(i, 0, pageCount - 1);
                smoothScrollTo(getWidth() * clampInt, 0);
            }
        }
        return onTouchEvent;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // The down point is recorded here as well, because when a child takes the down event this
        // view's onTouchEvent may not receive it.
        if (ev.getActionMasked() == 0) {
            downX = ev.getX();
            startPage = computePage();
        }
        return super.onInterceptTouchEvent(ev);
    }

    public PagerScrollView(Context context) {
        super(context);
    }
}
