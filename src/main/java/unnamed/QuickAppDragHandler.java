/*
 * Lets the user drag a quick-app slot sideways inside a LinearLayout to reorder it. startDrag
 * records the slot's position among the draggable children and the spacing between slots.
 * updateDragPosition then moves the view with the finger, slides aside the neighbours it passes
 * and renumbers the position labels. endDrag clears the drag and, on commit, saves the new order
 * through the settings holder. Positions are indices into getDraggableViews rather than raw child
 * indices, so special slots never move. A non-null draggedKey and draggedView mark the single
 * active drag.
 */
package unnamed;

import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldenia.R;
import com.aldenia.SettingsActivity;

import java.util.ArrayList;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;

public final class QuickAppDragHandler {
    public final SettingsActivity activity;
    public final LinearLayout container;
    public final TypedHolder settings;
    public final int touchSlop;

    public float touchDownX;
    public float touchDownY;
    public View draggedView;
    public String draggedKey;
    public int startIndex;
    public int currentIndex;
    /**
     * Gap between the left edges of the first two draggable views, used as the spacing for every
     * slot.
     */
    public float slotWidth;
    public float initialTouchX;
    public float currentX;

    public QuickAppDragHandler(SettingsActivity activity, LinearLayout container, TypedHolder settings) {
        this.activity = activity;
        this.container = container;
        this.settings = settings;
        this.touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    public final void endDrag(boolean commit) {
        String key = this.draggedKey;
        // Does nothing when no drag is active.
        if (key == null) return;

        View view = this.draggedView;
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent != null) {
                // Gives touch interception back to the parent, undoing the request made in
                // startDrag.
                parent.requestDisallowInterceptTouchEvent(false);
            }
        }

        this.draggedView = null;
        this.draggedKey = null;

        // Saves only on commit and only when the slot actually moved; a cancelled drag, or a drop
        // back on the start slot, leaves the settings untouched.
        if (commit && this.currentIndex != this.startIndex) {
            this.settings.moveToIndex(key, this.currentIndex);
        }

        // Re-renders the quick-apps page only while it is the selected page.
        if (this.activity.selectedPage == SettingsPage.QUICK_APPS) {
            SettingsActivity.renderPage(this.activity, false, 1);
        }
    }

    public final ArrayList getDraggableViews() {
        LinearLayout linearLayout = this.container;

        // Range of child indices from 0 until childCount
        kotlin.ranges.IntRange range = RangesKt.until(0, linearLayout.getChildCount());

        // Map each index to a View
        ArrayList<View> mapped = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(range));
        IntIterator it = range.iterator();
        while (it.hasNext()) {
            int index = it.nextInt();
            mapped.add(linearLayout.getChildAt(index));
        }

        // Filter views that are draggable
        ArrayList<View> filtered = new ArrayList<>();
        for (View element : mapped) {
            Object tagObj = element.getTag();
            if (tagObj instanceof String) {
                String tag = (String) tagObj;
                // Children whose tag is not a String are left out, as are those whose tag is in
                // specialSlotIds; the rest keep their layout order.
                if (!CollectionsKt.contains(SettingsActivity.specialSlotIds, tag)) {
                    filtered.add(element);
                }
            }
        }
        return filtered;
    }

    public final void startDrag(View view, String key, float x) {
        // A second drag is ignored while one is in progress.
        if (this.draggedView != null) return;

        ArrayList draggable = getDraggableViews();
        int index = draggable.indexOf(view);
        this.startIndex = index;

        // A drag needs the view to be draggable and at least two draggable slots, because the
        // spacing is measured from the first two.
        if (index >= 0 && draggable.size() >= 2) {
            float width = ((View)draggable.get(1)).getLeft() - ((View)draggable.get(0)).getLeft();
            this.slotWidth = width;
            // Zero or negative spacing, for example when the first two slots share a left edge,
            // stops the drag, since later code divides by it.
            if (width <= 0.0f) return;

            this.draggedKey = key;
            this.draggedView = view;
            this.currentIndex = this.startIndex;
            this.initialTouchX = x;
            this.currentX = x;

            ViewParent parent = view.getParent();
            // Keeps ancestors such as a scrolling container from taking over the gesture while the
            // drag runs.
            parent.requestDisallowInterceptTouchEvent(true);

            view.setBackgroundResource(R.drawable.settings_quick_app_drag_background);
            Set special = SettingsActivity.specialSlotIds;
            view.setElevation((float) this.activity.toPx(8));
            view.animate().scaleX(1.02f).scaleY(1.02f).setDuration(120L).start();

            view.performHapticFeedback(0);
            // With currentX equal to initialTouchX, this only sets the translation to zero;
            // neighbours stay put until the index changes.
            this.updateDragPosition();
        }
    }

    public final void updateDragPosition() {
        View view = this.draggedView;
        if (view == null) return;

        ArrayList draggable = getDraggableViews();
        float delta = this.currentX - this.initialTouchX;
        float minTranslation = -this.startIndex * this.slotWidth;
        // Clamps so that the view cannot pass the first or last slot. Example: 4 slots, startIndex
        // 1 and slotWidth 100 allow translations from -100 to 200.
        float maxTranslation = (draggable.size() - 1 - this.startIndex) * this.slotWidth;

        float newTranslation = AppUtils.clampFloat(delta, minTranslation, maxTranslation);
        view.setTranslationX(newTranslation);

        // Continuing the example, a delta of 160 gives round(1.6) = 2, so newIndex = 3.
        int newIndex = this.startIndex + FloatMath.roundToInt(newTranslation / this.slotWidth);
        newIndex = AppUtils.clampInt(newIndex, 0, draggable.size() - 1);

        // Neighbours and labels are updated only when the target slot changes, not on every move.
        if (newIndex != this.currentIndex) {
            this.currentIndex = newIndex;
            this.container.performHapticFeedback(4);

            int shiftedIndex = 0;
            for (Object obj : draggable) {
                // Reached only if the counter wraps past Integer.MAX_VALUE.
                if (shiftedIndex < 0) {
                    CollectionUtils.throwIndexOverflow();
                    throw null;
                }
                View childView = (View)obj;
                if (childView != view) {
                    float shift = 0.0f;
                    // Views between the start slot (exclusive) and the new slot (inclusive) slide
                    // one slot left when dragging right, and those between the new slot and the
                    // start slot slide right when dragging left. All other views return to 0. With
                    // start 1 and new 3, slots 2 and 3 move by -100.
                    if (this.startIndex + 1 <= shiftedIndex && shiftedIndex <= newIndex) {
                        shift = -this.slotWidth;
                    } else if (newIndex <= shiftedIndex && shiftedIndex < this.startIndex) {
                        shift = this.slotWidth;
                    }
                    childView.animate().translationX(shift).setDuration(120L).start();
                }
                shiftedIndex++;
            }

            ArrayList tempList = new ArrayList(draggable);
            // Works out the order as it would be after the drop, without changing the layout, so
            // that each label can show its future position.
            tempList.add(newIndex, tempList.remove(this.startIndex));

            int labelIndex = 0;
            for (Object obj : tempList) {
                if (labelIndex < 0) {
                    CollectionUtils.throwIndexOverflow();
                    throw null;
                }
                View slotView = (View)obj;
                TextView label = (TextView)slotView.findViewById(R.id.quickAppSlotPosition);
                if (label != null) {
                    // Labels are 1-based.
                    label.setText(String.valueOf(labelIndex + 1));
                }
                labelIndex++;
            }
        }
    }
}
