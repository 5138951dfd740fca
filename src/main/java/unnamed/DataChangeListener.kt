package unnamed

/** Listener handed to the TPMS toolbar measurement role of UsbSerialController; it only stores it. */
interface DataChangeListener
