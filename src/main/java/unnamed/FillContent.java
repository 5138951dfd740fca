/*
 * Drawable content for a Lottie shape fill, holding the drawable, its layer and the fill. It
 * reports the fill's name as its own.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;

/**
 * Content that fills a shape as its ShapeFill describes.
 */
public class FillContent implements Content {
    public final LottieDrawable drawable;
    public final CompositionLayer layer;
    public final ShapeFill fill;

    public FillContent(LottieDrawable drawable, CompositionLayer layer, ShapeFill fill) {
        this.drawable = drawable;
        this.layer = layer;
        this.fill = fill;
    }

    @Override
    public String getName() {
        return fill.name;
    }
}
