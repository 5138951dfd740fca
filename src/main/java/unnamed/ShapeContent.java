/*
 * Holds the drawable, layer and shape path used to draw one shape in a Lottie layer; getName
 * returns the shape path's name, read at each call.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;

/**
 * Content that draws the path of a ShapePath.
 */
public class ShapeContent implements Content {
    public final LottieDrawable drawable;
    public final CompositionLayer layer;
    public final ShapePath shape;

    public ShapeContent(LottieDrawable drawable, CompositionLayer layer, ShapePath shape) {
        this.drawable = drawable;
        this.layer = layer;
        this.shape = shape;
    }

    @Override
    public String getName() {
        return shape.name;
    }
}
