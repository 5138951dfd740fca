package unnamed

/**
 * A variable of the layout constraint solver as its goal row prints it (as constraintlayout's
 * SolverVariable): [j] holds its nine goal strengths, one per strength level.
 */
class q21 {
    @JvmField
    val j = FloatArray(9)
}
