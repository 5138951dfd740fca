package unnamed;

/** A rounded corner treatment of a shape (as Material's RoundedCornerTreatment). */
public class RoundCorner extends FloatMath {
}
