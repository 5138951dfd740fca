package unnamed;

import android.hardware.usb.UsbDevice;

import com.aldenia.AldeniaApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A one-argument callback chosen by kind. Kind 6 takes the answer to TpmsUsbPermission's request:
 * once granted, the receiver that the controller found without permission (PermissionMissing) is
 * connected on the controller's scope (BackgroundTaskContinuation kind 0). Any other status is left
 * to the controller's own checks, so a receiver is never opened twice.
 */
public final class PermissionCallback implements Function1<Object, Object> {
    public final Object owner;
    public final byte kind;

    public PermissionCallback(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object granted) {
        if (kind != 6) {
            Unreachable.fail();
        }
        TypedHolder holder = (TypedHolder) ((TpmsUsbPermission) owner).host;
        UsbSerialController controller = ((AldeniaApplication) holder.first).getComponent().tpms;
        UsbDevice device = holder.findUsbDevice();
        UiState state = controller.stateFlow.getValue();
        if (Boolean.TRUE.equals(granted) && device != null && state.status == PermissionMissing.INSTANCE) {
            // Connecting first, as checkDevices does, so a second answer does not connect again.
            controller.stateFlow.setValue(UiState.copy(state, Connecting.INSTANCE, null, null, 0L, 0L, 30));
            CoroutineUtils.launch(controller.scope, null, null,
                    new BackgroundTaskContinuation(new SettingsRepository(controller), device, null, (byte) 0), 3);
        }
        return Unit.INSTANCE;
    }
}
