package unnamed

/** A step of the sign-in form (same values as [AuthStep]). */
typealias LoginStep = AuthStep
