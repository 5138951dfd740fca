package unnamed

import com.hoho.android.usbserial.driver.UsbSerialPort
import java.io.IOException

/**
 * Reads the serial port on its own thread and hands every chunk to the listener. A read failure
 * while running is reported once and ends the thread.
 */
class SerialReader(
    private val port: UsbSerialPort,
    private val listener: SerialDataListener
) {
    @Volatile
    private var running = false
    private var thread: Thread? = null

    fun start() {
        if (running) return
        running = true
        thread = Thread({ readLoop() }, "SerialReader").apply {
            isDaemon = true
            start()
        }
    }

    fun stop() {
        running = false
        thread?.interrupt()
        thread = null
    }

    private fun readLoop() {
        val buffer = ByteArray(256)
        try {
            while (running) {
                val count = port.read(buffer, 200)
                if (count > 0) listener.onNewData(buffer.copyOf(count))
            }
        } catch (e: IOException) {
            if (running) {
                running = false
                listener.onRunError(e)
            }
        }
    }
}
