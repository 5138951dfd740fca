package unnamed;

/**
 * Content that trims the paths of its layer as its TrimPathContent describes.
 */
public class TrimPathAnimation implements Content {
    public final CompositionLayer layer;
    public final TrimPathContent trim;

    public TrimPathAnimation(CompositionLayer layer, TrimPathContent trim) {
        this.layer = layer;
        this.trim = trim;
    }

    @Override
    public String getName() {
        return "Trim Path";
    }
}
