package unnamed

/**
 * The app's OTA part, reached as container().update and graph().ota: [checker] asks the OTA server
 * for an update of the installed version, and [forcedUpdate] is the forced update its last answer
 * offered, if any (Settings opens the forced-update dialog for it on every resume).
 */
class OtaModule(@JvmField val checker: OtaUpdateChecker) {
    @JvmField
    val forcedUpdate = ForcedUpdate(checker)

    /** Reads the checker's last status each time it is asked. */
    class ForcedUpdate(private val checker: OtaUpdateChecker) {
        /** The offered update when the last check found one that is forced; otherwise null. */
        fun getValue(): OtaRequest? {
            val status = checker.stateCache.value
            val request = (status as? UpdateAvailable)?.request ?: return null
            return if (request.force) request else null
        }
    }
}
