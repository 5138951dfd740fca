package unnamed;

import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapePath;

/** A rounded corner treatment of a shape (Material's RoundedCornerTreatment). */
public class RoundCorner extends FloatMath {

    private final RoundedCornerTreatment rounded = new RoundedCornerTreatment();

    @Override
    public void getCornerPath(ShapePath shapePath, float angle, float interpolation, float radius) {
        rounded.getCornerPath(shapePath, angle, interpolation, radius);
    }
}
