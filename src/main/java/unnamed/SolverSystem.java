package unnamed;

import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.SolverVariable;

/**
 * The equation system of a constraint layout pass: constraintlayout's LinearSystem, with one
 * solver variable per widget anchor.
 */
public class SolverSystem extends LinearSystem {

    /** The anchor's variable, made the first time it is asked for. */
    public SolverVariable createObjectVariable(WidgetAnchor anchor) {
        if (anchor.solverVariable == null) {
            anchor.solverVariable = createExtraVariable();
        }
        return anchor.solverVariable;
    }
}
