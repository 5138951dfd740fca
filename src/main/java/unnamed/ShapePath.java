/*
 * Immutable description of a named, indexed shape path with its keyframes and hidden flag.
 * createContent turns it into a ShapeContent bound to the drawable and layer, without using the
 * composition argument.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;

public final class ShapePath implements ShapeContentFactory {
   public final String name;
   public final int index;
   public final KeyframeSet shape;
   public final boolean hidden;

   public ShapePath(String name, int index, KeyframeSet shape, boolean hidden) {
      this.name = name;
      this.index = index;
      this.shape = shape;
      this.hidden = hidden;
   }

   @Override
   public final Content createContent(LottieDrawable drawable, LottieResult composition, CompositionLayer layer) {
      return new ShapeContent(drawable, layer, this);
   }

   @Override
   public final String toString() {
      return "ShapePath{name=" + this.name + ", index=" + this.index + "}";
   }
}
