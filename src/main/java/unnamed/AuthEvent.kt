package unnamed

/** An authentication event carrying the state it moves the screen to. */
class AuthEvent(@JvmField val state: Any?)
