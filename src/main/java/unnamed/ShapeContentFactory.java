package unnamed;

import com.airbnb.lottie.LottieDrawable;

/**
 * A shape model that makes the content drawing it in a layer.
 */
public interface ShapeContentFactory {
    Content createContent(LottieDrawable drawable, LottieResult result, CompositionLayer layer);
}
