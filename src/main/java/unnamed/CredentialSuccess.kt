package unnamed

/** A credential request that succeeded. */
class CredentialSuccess(@JvmField val value: SessionCredential)

typealias CallbackState = SessionEvent
