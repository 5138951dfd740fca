package unnamed;

import android.hardware.usb.UsbDevice;

import kotlin.coroutines.Continuation;

/**
 * The TPMS USB device as the background tasks reach it (kinds 0 and 14): connectDevice opens a
 * device through the container's {@link UsbSerialController}, and {@link #deviceEvents} is the
 * controller's connection state as a flow.
 */
public final class SettingsRepository {
    public final UsbSerialController controller;
    public final Object deviceEvents;

    public SettingsRepository(UsbSerialController controller) {
        this.controller = controller;
        this.deviceEvents = controller.state;
    }

    @SuppressWarnings("unchecked")
    public Object connectDevice(UsbDevice device, Continuation<?> continuation) {
        return controller.connectDevice(device, (Continuation) continuation);
    }
}
