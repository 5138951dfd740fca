package unnamed

/** An IntentSender launch waiting for its result: the launching fragment's id and the request code. */
class PendingLaunch(
    @JvmField val who: String,
    @JvmField val requestCode: Int,
)
