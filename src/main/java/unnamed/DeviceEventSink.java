package unnamed;

/** Receives the TPMS device events (each connection state of the USB controller, kind 14). */
public interface DeviceEventSink {
    void onDeviceEvent(Object event);
}
