package unnamed

// Connection states published in UiState.status by UsbSerialController.
object Idle {
    override fun toString() = "Idle"
}

object DeviceMissing {
    override fun toString() = "DeviceMissing"
}

object PermissionMissing {
    override fun toString() = "PermissionMissing"
}

object Connecting {
    override fun toString() = "Connecting"
}

object Connected {
    override fun toString() = "Connected"
}

/** A reconnect is pending; attempt is the retry count before this attempt. */
data class Reconnecting(val attempt: Int)

/** Tyre positions reported by the receiver, with the receiver's sensor code for each. */
enum class SensorModel(@JvmField val code: Int) {
    FRONT_RIGHT(0),
    FRONT_LEFT(1),
    REAR_RIGHT(2),
    REAR_LEFT(3);

    companion object {
        @JvmField
        val ENTRIES: EnumEntriesList<SensorModel> = EnumEntriesList(entries)
    }
}

typealias Metric = SensorModel

enum class SensorFlag {
    HIGH_TEMPERATURE,
    LOW_PRESSURE,
    HIGH_PRESSURE,
    SENSOR_INVALID_SHORT,
    SENSOR_INVALID_LONG,
    LOW_BATTERY
}

/** One decoded tyre reading: pressure in pascals, temperature in °C, receivedAt from elapsedRealtime. */
data class SensorReading(
    @JvmField val model: SensorModel,
    @JvmField val pressure: Int,
    @JvmField val temperature: Int,
    @JvmField val speed: NetworkSpeed,
    @JvmField val flags: Set<SensorFlag>,
    @JvmField val receivedAt: Long
)

/** The latest reading of one tyre and the latest one that was valid (fallback). */
data class SensorEntry(
    @JvmField val model: SensorModel,
    @JvmField val reading: SensorReading?,
    @JvmField val fallback: SensorReading?
)

typealias MetricReading = SensorEntry

/** Frame parser counters. */
data class BufferStats(
    @JvmField val validFrames: Long,
    @JvmField val ignoredFrames: Long,
    @JvmField val checksumErrors: Long,
    @JvmField val droppedBytes: Long,
    @JvmField val timeouts: Long,
    @JvmField val unknownFrames: Long
) {
    companion object {
        /** Copy with a defaults mask: bit n set keeps the current value of field n. */
        @JvmStatic
        fun copy(
            stats: BufferStats, validFrames: Long, ignoredFrames: Long, checksumErrors: Long, droppedBytes: Long,
            timeouts: Long, unknownFrames: Long, mask: Int
        ): BufferStats = BufferStats(
            if (mask and 1 != 0) stats.validFrames else validFrames,
            if (mask and 2 != 0) stats.ignoredFrames else ignoredFrames,
            if (mask and 4 != 0) stats.checksumErrors else checksumErrors,
            if (mask and 8 != 0) stats.droppedBytes else droppedBytes,
            if (mask and 16 != 0) stats.timeouts else timeouts,
            if (mask and 32 != 0) stats.unknownFrames else unknownFrames
        )
    }
}

typealias ParserStats = BufferStats

/** TPMS state published by UsbSerialController: connection status, one entry per tyre and parser counters. */
data class UiState(
    @JvmField val status: Any,
    @JvmField val entries: Map<SensorModel, SensorEntry>,
    @JvmField val lastPollAt: Long?,
    @JvmField val validFrames: Long,
    @JvmField val checksumErrors: Long
) {
    companion object {
        /** Copy with a defaults mask: bit n set keeps the current value of field n. */
        @JvmStatic
        fun copy(
            state: UiState, status: Any?, entries: Map<SensorModel, SensorEntry>?, lastPollAt: Long?,
            validFrames: Long, checksumErrors: Long, mask: Int
        ): UiState = UiState(
            if (mask and 1 != 0) state.status else status!!,
            if (mask and 2 != 0) state.entries else entries!!,
            if (mask and 4 != 0) state.lastPollAt else lastPollAt,
            if (mask and 8 != 0) state.validFrames else validFrames,
            if (mask and 16 != 0) state.checksumErrors else checksumErrors
        )
    }
}

typealias UsbState = UiState

/**
 * Receive buffer of the frame parser. Frames start with HEADER, byte 3 is the frame length and the
 * last byte an additive checksum. startedAt is when the parser began waiting for the rest of an
 * incomplete frame.
 */
class SensorSessionState {
    @JvmField
    var buffer: ByteArray = ByteArray(0)

    @JvmField
    var stats: BufferStats = BufferStats(0L, 0L, 0L, 0L, 0L, 0L)

    @JvmField
    var startedAt: Long? = null

    /** Drops the first count bytes of the buffer. */
    fun discard(count: Int) {
        buffer = buffer.copyOfRange(count.coerceIn(0, buffer.size), buffer.size)
    }

    companion object {
        // The receiver's frame header. The first commit does not name its bytes; these are an
        // assumption to be checked against the receiver's documentation.
        @JvmField
        val HEADER: ByteArray = byteArrayOf(0x55, 0xAA.toByte(), 0x08)
    }
}

typealias FrameParser = SensorSessionState

/**
 * Commands written to the receiver, framed as the parser reads frames: HEADER, total length, type,
 * payload, additive checksum. The types are those whose replies the parser ignores as
 * acknowledgements (17 start, 103 setup) and the reading type 99 with a 0 payload (poll).
 */
object Commands {
    @JvmField
    val START: ByteArray = frame(17)

    @JvmField
    val SETUP: ByteArray = frame(103)

    @JvmField
    val POLL: ByteArray = frame(99, 0, 0)

    private fun frame(type: Int, vararg payload: Int): ByteArray {
        val header = SensorSessionState.HEADER
        val length = header.size + 3 + payload.size
        val out = ByteArray(length)
        header.copyInto(out)
        out[header.size] = length.toByte()
        out[header.size + 1] = type.toByte()
        payload.forEachIndexed { i, b -> out[header.size + 2 + i] = b.toByte() }
        var sum = 0
        for (i in 0 until length - 1) sum += out[i].toInt() and 0xff
        out[length - 1] = sum.toByte()
        return out
    }
}
