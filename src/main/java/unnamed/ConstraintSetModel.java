package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

/**
 * A ConstraintSet read from XML: each view id's ConstraintEntry.
 */
public class ConstraintSetModel {
    public final HashMap<Integer, ConstraintEntry> constraints = new HashMap<>();

    /**
     * A new entry for a Constraint, ConstraintOverride, Guideline or Barrier tag: its android:id
     * gives viewId, and all its attributes go to the layout section.
     */
    public static ConstraintEntry fillFromAttributes(Context context, AttributeSet attrs, boolean isOverride) {
        ConstraintEntry entry = new ConstraintEntry(isOverride);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("id".equals(attrs.getAttributeName(i))) {
                entry.viewId = attrs.getAttributeResourceValue(i, -1);
            }
        }
        entry.layout.fillFromAttributes(context, attrs);
        return entry;
    }
}
