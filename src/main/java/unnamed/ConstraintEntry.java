package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * One view's constraints read from a ConstraintSet XML: the raw attributes of its Layout, Motion,
 * PropertySet and Transform sections and its custom attributes.
 */
public class ConstraintEntry {
    /** The attributes of one section, by name. */
    public static class Section {
        public final LinkedHashMap<String, String> attributes = new LinkedHashMap<>();

        public void fillFromAttributes(Context context, AttributeSet attrs) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                this.attributes.put(attrs.getAttributeName(i), attrs.getAttributeValue(i));
            }
        }
    }

    /** The Layout section, which also marks guidelines and barriers. */
    public static class LayoutSection extends Section {
        public boolean isGuideline;
        public int helperType = -1;
    }

    public int viewId = -1;
    public final boolean isOverride;
    public final LayoutSection layout = new LayoutSection();
    public final Section motion = new Section();
    public final Section propertySet = new Section();
    public final Section transform = new Section();
    public final HashMap<String, Object> customAttributes = new HashMap<>();

    public ConstraintEntry(boolean isOverride) {
        this.isOverride = isOverride;
    }
}
