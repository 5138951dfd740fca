package unnamed

/** An assistant conversation; only its [id] is published to the account. */
class Conversation(@JvmField val id: String)
