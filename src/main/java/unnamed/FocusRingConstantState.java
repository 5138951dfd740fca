/*
 * Shared constant state for FocusRingDrawable. Every field keeps its sentinel default
 * (Integer.MIN_VALUE, NaN or null) until it is assigned, and both newDrawable overloads hand this
 * state to a new FocusRingDrawable, with or without Resources. The copy constructor starts a state
 * from a source: scalars are copied, the shape appearance is rebuilt or copied by type, and
 * padding and stateSet get new objects so later edits do not flow back to the source.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.google.android.material.focus.FocusRingDrawable;

import java.util.Arrays;

public final class FocusRingConstantState extends Drawable.ConstantState {
    public Drawable.ConstantState baseState = null;
    public int changingConfigurations = 0;
    public boolean autoMirrored = false;
    public int layoutDirection = Integer.MIN_VALUE;
    public boolean hasMirror = false;
    public int strokeWidth = Integer.MIN_VALUE;
    public int strokeColor = Integer.MIN_VALUE;
    public int focusColor = Integer.MIN_VALUE;
    public int focusBorderColor = Integer.MIN_VALUE;
    public float cornerRadius = Float.NaN;
    public int innerRadius = Integer.MIN_VALUE;
    public float outerRadius = Float.NaN;
    public int insetLeft = Integer.MIN_VALUE;
    public float insetTop = Float.NaN;
    public int insetRight = Integer.MIN_VALUE;
    public float insetBottom = Float.NaN;
    public int tintMode = Integer.MIN_VALUE;
    public float alpha = Float.NaN;
    public int gravity = Integer.MIN_VALUE;
    public ShapeProvider shapeAppearance = null;
    public int lastKnownWidth = Integer.MIN_VALUE;
    public int ringWidth = Integer.MIN_VALUE;
    public Rect padding = null;
    /**
     * Starts out as FocusRingDrawable.s itself; the copy constructor replaces it with an array
     * copy.
     */
    public int[] stateSet = FocusRingDrawable.s;

    @Override
    public final int getChangingConfigurations() {
        // Combines this state's own flags with those of the base state, with no base counting as
        // 0; for example, own 0x4 and base 0x1 give 0x5.
        Drawable.ConstantState baseState = this.baseState;
        int baseConfigurations = baseState != null ? baseState.getChangingConfigurations() : 0;
        return this.changingConfigurations | baseConfigurations;
    }

    @Override
    public final Drawable newDrawable() {
        // With no Resources given, the drawable receives null.
        return new FocusRingDrawable(this, null);
    }

    @Override
    public final Drawable newDrawable(Resources res) {
        return new FocusRingDrawable(this, res);
    }

    public FocusRingConstantState(FocusRingConstantState source) {
        // A null source leaves every default in place, giving a fresh state.
        if (source != null) {
            this.baseState = source.baseState;
            this.changingConfigurations = source.changingConfigurations;
            this.autoMirrored = source.autoMirrored;
            this.layoutDirection = source.layoutDirection;
            this.hasMirror = source.hasMirror;
            this.strokeWidth = source.strokeWidth;
            this.strokeColor = source.strokeColor;
            this.focusColor = source.focusColor;
            this.focusBorderColor = source.focusBorderColor;
            this.cornerRadius = source.cornerRadius;
            this.innerRadius = source.innerRadius;
            this.outerRadius = source.outerRadius;
            this.insetLeft = source.insetLeft;
            this.insetTop = source.insetTop;
            this.insetRight = source.insetRight;
            this.insetBottom = source.insetBottom;
            this.tintMode = source.tintMode;
            this.alpha = source.alpha;
            this.gravity = source.gravity;
            this.lastKnownWidth = source.lastKnownWidth;
            this.ringWidth = source.ringWidth;
            ShapeProvider shape = source.shapeAppearance;
            // A ShapeModel goes through toBuilder().build(), so the new state holds a model built
            // from its own builder.
            if (shape instanceof ShapeModel) {
                this.shapeAppearance = ((ShapeModel) shape).toBuilder().build();
            } else if (shape instanceof ShapeStateList) {
                // Copy the state list so the new drawable does not share its arrays.
                ShapeStateList stateList = (ShapeStateList) shape;
                SlotHolder holder = new SlotHolder();
                // Only the first count entries are copied, although the new arrays take the source
                // lengths; count 2 in arrays of length 4 copies two entries and leaves two nulls.
                // arraycopy copies references, so the inner int arrays are still shared.
                int count = holder.index = stateList.count;
                holder.first = stateList.first;
                int[][] states = stateList.states;
                int[][] statesCopy = (int[][]) (holder.second = new int[states.length][]);
                ShapeModel[] shapes = stateList.shapes;
                holder.third = new ShapeModel[shapes.length];
                System.arraycopy(states, 0, statesCopy, 0, count);
                System.arraycopy(shapes, 0, (ShapeModel[]) holder.third, 0, holder.index);
                // A list with zero entries becomes null rather than an empty ShapeStateList.
                this.shapeAppearance = holder.index != 0 ? new ShapeStateList(holder) : null;
            } else {
                // Any other provider, null included, is shared as is.
                this.shapeAppearance = shape;
            }

            if (source.padding != null) {
                // The padding Rect is copied so that the two states do not edit the same object.
                this.padding = new Rect(source.padding);
            }

            int[] stateSet = source.stateSet;
            // The state set array is copied so that each state owns its own array.
            this.stateSet = Arrays.copyOf(stateSet, stateSet.length);
        }
    }
}
