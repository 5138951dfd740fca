package unnamed;

import com.google.android.material.shape.RoundedCornerTreatment;

/**
 * A rounded corner of a shape (Material's RoundedCornerTreatment).
 */
public class CornerTreatment extends RoundedCornerTreatment {
    public CornerTreatment() {
        super();
    }
}
