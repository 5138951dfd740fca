package unnamed

/**
 * A variable of the layout constraint solver as its goal row prints it (as constraintlayout's
 * SolverVariable): [goalStrengthVector] holds its nine goal strengths, one per strength level.
 */
class GoalVariable {
    @JvmField
    val goalStrengthVector = FloatArray(9)
}
