package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;

import com.aldenia.feature.homebubble.HomeBubbleService;

/**
 * Broadcast receiver chosen by kind. Kind 1 belongs to the home bubble service: when the screen
 * turns off the bubble is removed and the service stops, as a start command would do for a screen
 * that is not interactive. Kind 3 belongs to TpmsUsbPermission: a USB device attached asks again for
 * the TPMS receiver's permission.
 */
public final class ReceiverRegistration extends BroadcastReceiver {
    public final Object owner;
    public final byte kind;

    public ReceiverRegistration(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 1: {
                if (!"android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                    return;
                }
                HomeBubbleService service = (HomeBubbleService) owner;
                service.removeBubble();
                service.stopSelf();
                return;
            }
            case 3:
                if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(intent.getAction())) {
                    ((TpmsUsbPermission) owner).requestUsbPermission();
                }
                return;
            default:
                Unreachable.fail();
        }
    }
}
