package unnamed;

/** A corner size of a fixed number of pixels (see {@link CornerSize}). */
public class FixedCornerSize extends CornerSize {

    public FixedCornerSize(float size) {
        super(size);
    }
}
