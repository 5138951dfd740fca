/*
 * Lottie shape model for a trim path: a type, animatable start, end and offset values, and an
 * enabled flag. createContent turns it into a runtime TrimPathAnimation for a layer.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;

public final class TrimPathContent implements ShapeContentFactory {
    public final int type;
    public final AnimatableDimensionValue start;
    public final AnimatableDimensionValue end;
    public final AnimatableDimensionValue offset;
    /**
     * Stored only; nothing in this type reads it.
     */
    public final boolean isEnabled;

    // The name is accepted but not kept.
    public TrimPathContent(final String name, final int type, final AnimatableDimensionValue start, final AnimatableDimensionValue end, final AnimatableDimensionValue offset, final boolean isEnabled) {
        super();
        this.type = type;
        this.start = start;
        this.end = end;
        this.offset = offset;
        this.isEnabled = isEnabled;
    }

    @Override
    public final Content createContent(final LottieDrawable drawable, final LottieResult result, final CompositionLayer layer) {
        // Builds a new animation bound to the given layer on each call. The drawable and result
        // arguments are not used.
        return new TrimPathAnimation(layer, this);
    }

    @Override
    public final String toString() {
        // Omits type and isEnabled, so two trims that differ only in those print the same.
        return "Trim Path: {start: " + this.start + ", end: " + this.end + ", offset: " + this.offset + "}";
    }
}
