package unnamed

/** Looks up what is known for a device id; the result is a success value or a failure. */
fun interface DeviceLookup {
    suspend fun lookup(deviceId: String): Result<Any?>
}
