package unnamed;

/**
 * Material styleable arrays read by the GLT renderer.
 */
public final class MaterialStyleables {
    public static final int[] SHAPE_APPEARANCE = com.google.android.material.R.styleable.ShapeAppearance;

    private MaterialStyleables() {
    }
}
