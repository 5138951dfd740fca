/*
 * Immutable description of a shape fill: a name, two color sources, a fill type and two flags.
 * createContent turns it into a FillContent for a given drawable and layer, passing this
 * description along.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;

import android.graphics.Path;

public final class ShapeFill implements ShapeContentFactory {
    public final String name;
    public final PagedListSource primaryColor;
    public final PagedListSource secondaryColor;
    public final boolean reversed;
    public final boolean fillEnabled;
    public final Path.FillType fillType;

    public ShapeFill(String name, boolean fillEnabled, Path.FillType fillType, PagedListSource primaryColor, PagedListSource secondaryColor, boolean reversed) {
        this.name = name;
        this.fillEnabled = fillEnabled;
        this.fillType = fillType;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.reversed = reversed;
    }

    @Override // unnamed.ShapeContentFactory
    public final Content createContent(LottieDrawable drawable, LottieResult result, CompositionLayer layer) {
        return new FillContent(drawable, layer, this);
    }

    @Override
    public final String toString() {
        // The text shows only fillEnabled; the color label is left empty.
        return "ShapeFill{color=, fillEnabled=" + this.fillEnabled + '}';
    }
}
