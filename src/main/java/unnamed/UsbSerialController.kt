/*
 * Finds a USB device by fixed vendor and product ids, opens it as a serial port at 9600 baud and
 * publishes progress as UsbState through stateFlow. checkDevices picks the device and either
 * reports a missing device or permission, or launches connectDevice. connectDevice opens the port,
 * starts a SerialReader and sends START, SETUP and then POLL. Any failure goes through
 * handleSession, which closes the port and schedules backoffRetry on pollJob. stateLock guards
 * connection, serialPort and serialReader, while writeMutex serialises writes. The USB methods
 * rely on fields that only the Context constructor sets.
 */
package unnamed

import android.content.Context
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbManager
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.aldenia.R
import com.hoho.android.usbserial.driver.Ch34xSerialDriver
import com.hoho.android.usbserial.driver.ProbeTable
import com.hoho.android.usbserial.driver.UsbSerialDriver
import com.hoho.android.usbserial.driver.UsbSerialPort
import com.hoho.android.usbserial.driver.UsbSerialProber
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class UsbSerialController {
    companion object {
        /**
         * Uses the measured width, else a positive layout width, else minimumWidth, and then adds
         * both margins. For example, measured 0, lp.width 120 and margins 8 and 4 give 132.
         * Without MarginLayoutParams the margins count as 0.
         */
        @JvmStatic
        fun measureWidthWithMargins(view: View): Int {
            val lp = view.layoutParams as? ViewGroup.MarginLayoutParams
            val baseWidth = if (view.measuredWidth > 0) {
                view.measuredWidth
            } else {
                // MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative, so only an explicit pixel
                // size passes.
                if (lp?.width != null && lp.width > 0) {
                    lp.width
                } else {
                    view.minimumWidth
                }
            }
            val start = (lp?.marginStart ?: 0)
            val end = (lp?.marginEnd ?: 0)
            return baseWidth + start + end
        }
    }

    lateinit var usbManager: UsbManager
    lateinit var scope: CoroutineScope
    lateinit var frameParser: FrameParser
    lateinit var writeMutex: Mutex
    /**
     * Monitor for connection, serialPort and serialReader; closePort, connectDevice and writeData
     * read or swap them only while holding it.
     */
    lateinit var stateLock: Any
    lateinit var stateFlow: MutableStateFlow<UsbState>
    lateinit var state: StateFlow<UsbState>

    /**
     * Pending backoffRetry job. Its isActive check keeps checkDevices and handleSession from
     * launching a second one.
     */
    var pollJob: Job? = null

    var connection: UsbDeviceConnection? = null
    var serialPort: UsbSerialPort? = null
    var serialReader: SerialReader? = null

    var horizontalScroll: LinearLayout? = null
    lateinit var anchor1: View
    lateinit var anchor2: View
    lateinit var topBar: View
    lateinit var buttonsRow: TextView
    var extraItems: List<*>? = null
    var dataChangeListener: DataChangeListener? = null
    lateinit var layout: ConstraintLayout
    var dateText: TextView? = null
    var weatherIcon: View? = null
    var weatherText: TextView? = null

    /**
     * checkDevices does nothing while false. disconnect clears it before closing, so failures
     * during shutdown schedule no retry.
     */
    var connected = false
    var retryCount = 0

    constructor(context: Context) {
        usbManager = context.applicationContext.getSystemService(Context.USB_SERVICE) as UsbManager
        // SupervisorJob keeps one failed launch from cancelling the other children.
        scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        frameParser = FrameParser().apply {
            buffer = ByteArray(0)
            stats = ParserStats(0L, 0L, 0L, 0L, 0L, 0L)
        }
        writeMutex = Mutex()
        stateLock = Any()
        // Starts Idle, with one empty MetricReading for each Metric entry.
        stateFlow = MutableStateFlow(
            UsbState(Idle, Metric.entries.associateWith { MetricReading(it, null, null) }, null, 0L, 0L)
        )
        state = stateFlow.asStateFlow()
    }

    constructor(
        horizontalScroll: LinearLayout?,
        anchor1: View,
        anchor2: View,
        topBar: View,
        buttonsRow: TextView,
        extraItems: List<*>?,
        dataChangeListener: DataChangeListener?
    ) {
        this.horizontalScroll = horizontalScroll
        this.anchor1 = anchor1
        this.anchor2 = anchor2
        this.topBar = topBar
        this.buttonsRow = buttonsRow
        this.extraItems = extraItems
        this.dataChangeListener = dataChangeListener
        // buttonsRow's parent must be a ConstraintLayout, or the cast throws. The three optional
        // views are looked up inside it.
        val toolbar = buttonsRow.parent as ConstraintLayout
        layout = toolbar
        dateText = toolbar.findViewById(R.id.dateText)
        weatherIcon = toolbar.findViewById(R.id.weatherIcon)
        weatherText = toolbar.findViewById(R.id.weatherText)
    }

    suspend fun closePort(): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            // Holding the lock keeps writeData from picking up a port mid-close. If
            // serialPort.close throws, the remaining steps are skipped and the exception ends up
            // in the Result.
            synchronized(stateLock) {
                serialReader = null
                serialPort?.close()
                connection?.close()
                serialPort = null
                connection = null
            }
        }
    }

    fun checkDevices() {
        if (!connected) return

        val deviceList = usbManager.deviceList.values
        val ch_vendor = 6790
        val ch_product = 29987
        val ch34xDevice = deviceList.firstOrNull { device: UsbDevice ->
            device.vendorId == ch_vendor && device.productId == ch_product
        }

        if (ch34xDevice == null) {
            stateFlow.update { it.copy(status = DeviceMissing) }
            if (!connected) return
            // At most one pending check job at a time; it waits 1, 2, 4 then 8 s (backoffRetry).
            if (pollJob?.isActive == true) return
            // Post-increment: the first miss passes attempt 0 and leaves retryCount at 1.
            val attempt = retryCount++
            pollJob = scope.launch { backoffRetry(attempt) }
            return
        }

        // Only reports the state; no permission request is made here.
        if (!usbManager.hasPermission(ch34xDevice)) {
            stateFlow.update { it.copy(status = PermissionMissing) }
            return
        }

        stateFlow.update { it.copy(status = Connecting) }

        scope.launch(Dispatchers.IO) { connectDevice(ch34xDevice) }
    }

    suspend fun disconnect() {
        connected = false
        pollJob?.cancel()
        closePort()
        frameParser.buffer = ByteArray(0)
        frameParser.startedAt = null
        stateFlow.update { it.copy(status = Idle) }
        // After cancel, later launches on this scope never run.
        scope.cancel()
    }

    // Releases the port and, while still running, schedules another device check.
    suspend fun handleSession() {
        closePort()
        // For example, with retryCount 2 this publishes Reconnecting(2) and leaves 3. Unlike
        // checkDevices, the status is updated even when a retry is already pending.
        if (connected) {
            val attempt = retryCount
            retryCount = attempt + 1
            stateFlow.update { it.copy(status = Reconnecting(attempt)) }
            if (pollJob?.isActive != true) {
                pollJob = scope.launch { backoffRetry(attempt) }
            }
        }
    }

    suspend fun connectDevice(device: UsbDevice) {
        // Releases any previous session before reopening.
        closePort()
        var driver: UsbSerialDriver? = UsbSerialProber.getDefaultProber().probeDevice(device)
        if (driver == null) {
            // Fallback table binds the same ids to Ch34xSerialDriver when the default prober does
            // not recognise the device.
            val probe = ProbeTable()
            probe.addProduct(6790, 29987, Ch34xSerialDriver::class.java)
            driver = UsbSerialProber(probe).probeDevice(device)
        }
        if (driver == null) {
            handleSession()
            return
        }

        // Kept local until published, so the catch can close resources that were only partly
        // opened.
        var connectionLocal: UsbDeviceConnection? = null
        var port: UsbSerialPort? = null
        try {
            connectionLocal = usbManager.openDevice(device)
            if (connectionLocal == null) throw IOException("open_device_failed")

            port = driver.ports.firstOrNull()
            if (port == null) throw IOException("missing_serial_port")

            port.open(connectionLocal)
            // 8 data bits, 1 stop bit, parity 0 (none).
            port.setParameters(9600, 8, 1, 0)

            val reader = SerialReader(port, SerialDataListener(this))
            // All three are published together so writeData never sees a port without its
            // connection.
            synchronized(stateLock) {
                connection = connectionLocal
                serialPort = port
                serialReader = reader
            }
            reader.start()

            // Must precede the writes, because updateTimestamp skips polling unless the status is
            // Connected.
            stateFlow.update { it.copy(status = Connected) }

            writeData(Commands.START)
            delay(120)
            writeData(Commands.SETUP)
            delay(120)

            updateTimestamp()
        } catch (e: Exception) {
            runCatching { port?.close() }
            runCatching { connectionLocal?.close() }
            handleSession()
        }
    }

    suspend fun updateTimestamp() {
        if (stateFlow.value.status != Connected) return
        writeData(Commands.POLL)
        // elapsedRealtime is monotonic, so lastPollAt is unaffected by wall-clock changes.
        stateFlow.update { it.copy(lastPollAt = SystemClock.elapsedRealtime()) }
    }

    suspend fun writeData(data: ByteArray) {
        // The mutex orders whole writes across coroutines. stateLock is held only to read the
        // port, so a write in progress does not block closePort. A null port makes the write a
        // no-op, and each write times out after 1000 ms.
        writeMutex.withLock {
            withContext(Dispatchers.IO) {
                val port = synchronized(stateLock) { serialPort }
                port?.write(data, 1000)
            }
        }
    }
}
