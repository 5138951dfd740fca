package unnamed;

import androidx.constraintlayout.core.SolverVariable;

/**
 * One side of a layout widget (as constraintlayout's ConstraintAnchor): its margin and the solver
 * variable that holds its position.
 */
public class WidgetAnchor {
    public final LayoutWidget owner;
    public int margin;
    public SolverVariable solverVariable;

    public WidgetAnchor(LayoutWidget owner) {
        this.owner = owner;
    }
}
