package unnamed;

/**
 * One step of the mascot's accessibility move actions: start and end are the step in x and y
 * (-1, 0 or 1), label the action's spoken name.
 */
public final class ValueRange {
    public final int start;
    public final int end;
    public final String label;

    public ValueRange(int start, int end, String label) {
        this.start = start;
        this.end = end;
        this.label = label;
    }
}
