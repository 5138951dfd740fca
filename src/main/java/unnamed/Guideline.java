/*
 * Models a guideline widget with one anchor that stands in for every side. orientation 1 uses the
 * left anchor and places it by x; any other value uses the top anchor and places it by y. In
 * addToSolver the guideline is placed by the first rule that applies: a resolved final value with
 * a pending update, then begin, then end, then percent. The rule ties the anchor to the parent's
 * near or far anchor. applyDimensions then reads the solved position back into x or y and
 * stretches the widget across the parent.
 */
package unnamed;

public final class Guideline extends ConstraintWidget {
    /**
     * begin, end and percent use -1 to mean unset.
     */
    public int begin = -1;
    public int end = -1;
    public float percent = -1.0f;
    public int orientation = 0;
    public ConstraintAnchor anchor = topAnchor;
    /**
     * Set by setFinalValue and cleared in addToSolver only once the anchor is resolved; needsSolve
     * and hasPendingUpdate report it.
     */
    public boolean pendingUpdate;

    /**
     * Every slot of anchorArray points at the single anchor, so a lookup for any side returns the
     * guideline's own anchor.
     */
    public Guideline() {
        anchors.clear();
        anchors.add(anchor);
        int length = anchorArray.length;
        for (int i = 0; i < length; i++) {
            anchorArray[i] = anchor;
        }
    }

    public final void setFinalValue(int value) {
        anchor.setFinalValue(value);
        pendingUpdate = true;
    }

    @Override
    public final boolean isGuideline() {
        return true;
    }

    /**
     * Setting the current orientation again returns early; otherwise the anchor list and every
     * array slot are rebuilt around the new anchor.
     */
    public final void setOrientation(int orientation) {
        if (this.orientation == orientation) {
            return;
        }
        this.orientation = orientation;
        anchors.clear();
        if (this.orientation == 1) {
            anchor = leftAnchor;
        } else {
            anchor = topAnchor;
        }
        anchors.add(anchor);
        for (int i = 0; i < anchorArray.length; i++) {
            anchorArray[i] = anchor;
        }
    }

    /**
     * Type codes 1 and 3 from Strings.getType return the anchor only when orientation is 1, and
     * codes 2 and 4 only when it is 0. Any other code or orientation gives null.
     */
    @Override
    public final ConstraintAnchor getAnchor(int type) {
        switch (Strings.getType(type)) {
            case 1:
            case 3:
                if (orientation == 1) {
                    return anchor;
                }
                break;
            case 2:
            case 4:
                if (orientation == 0) {
                    return anchor;
                }
                break;
        }
        return null;
    }

    @Override
    public final void addToSolver(LinearSystem system, boolean optimize) {
        // Without a parent there is no anchor to measure from, so no constraints are added.
        ConstraintWidget parent = this.parent;
        if (parent == null) {
            return;
        }
        ConstraintAnchor topAnchor = parent.getAnchor(2);
        ConstraintAnchor bottomAnchor = parent.getAnchor(4);
        ConstraintWidget parent2 = this.parent;
        // The flag is true when the parent's dimension behaviour on the guideline's axis equals 2.
        // It adds strength-5 constraints that keep the guideline between the parent's near and far
        // anchors.
        boolean parentWrapContent = parent2 != null && parent2.dimensionBehaviour[0] == 2;
        if (orientation == 0) {
            topAnchor = parent.getAnchor(3);
            bottomAnchor = parent.getAnchor(5);
            ConstraintWidget parent3 = this.parent;
            parentWrapContent = parent3 != null && parent3.dimensionBehaviour[1] == 2;
        }
        // An already resolved position is fixed directly instead of being solved
        if (pendingUpdate && this.anchor.resolved) {
            SolverVariable solverVariable = system.createObjectVariable(this.anchor);
            system.setSolverFlag(solverVariable, this.anchor.getFinalValue());
            if (begin != -1) {
                if (parentWrapContent) {
                    system.addConstraint(system.createObjectVariable(bottomAnchor), solverVariable, 0, 5);
                }
            } else if (end != -1 && parentWrapContent) {
                SolverVariable createObjectVariable2 = system.createObjectVariable(bottomAnchor);
                system.addConstraint(solverVariable, system.createObjectVariable(topAnchor), 0, 5);
                system.addConstraint(createObjectVariable2, solverVariable, 0, 5);
            }
            pendingUpdate = false;
        } else if (begin != -1) {
            SolverVariable solverVariable2 = system.createObjectVariable(this.anchor);
            // The guideline sits begin units after the parent's near anchor at strength 8.
            system.addEquality(solverVariable2, system.createObjectVariable(topAnchor), begin, 8);
            if (parentWrapContent) {
                system.addConstraint(system.createObjectVariable(bottomAnchor), solverVariable2, 0, 5);
            }
        } else if (end != -1) {
            SolverVariable solverVariable3 = system.createObjectVariable(this.anchor);
            SolverVariable createObjectVariable3 = system.createObjectVariable(bottomAnchor);
            // The offset is negated, so end 20 places the guideline 20 units before the parent's
            // far anchor.
            system.addEquality(solverVariable3, createObjectVariable3, -end, 8);
            if (parentWrapContent) {
                system.addConstraint(solverVariable3, system.createObjectVariable(topAnchor), 0, 5);
                system.addConstraint(createObjectVariable3, solverVariable3, 0, 5);
            }
        } else if (percent != -1.0f) {
            SolverVariable solverVariable4 = system.createObjectVariable(this.anchor);
            SolverVariable createObjectVariable4 = system.createObjectVariable(bottomAnchor);
            float f = percent;
            // The row weights the guideline by -1 and the far anchor by percent. If the row is
            // held at zero, percent 0.25 with the far anchor at 400 puts the guideline at 100.
            ArrayRow createRow = system.createRow();
            createRow.variables.add(solverVariable4, -1.0f);
            createRow.variables.add(createObjectVariable4, f);
            system.addRow(createRow);
        }
    }

    @Override
    public final void applyDimensions(LinearSystem system, boolean updateSelf) {
        if (parent == null) {
            return;
        }
        // A vertical guideline takes the solved value as x and spans the parent's full height with
        // zero width. A horizontal one takes it as y and spans the full width with zero height.
        int objectVariableValue = LinearSystem.getObjectVariableValue(anchor);
        if (orientation == 1) {
            x = objectVariableValue;
            y = 0;
            setHeight(parent.getHeight());
            setWidth(0);
            return;
        }
        x = 0;
        y = objectVariableValue;
        setWidth(parent.getWidth());
        setHeight(0);
    }

    @Override
    public final boolean needsSolve() {
        return pendingUpdate;
    }

    @Override
    public final boolean hasPendingUpdate() {
        return pendingUpdate;
    }
}
