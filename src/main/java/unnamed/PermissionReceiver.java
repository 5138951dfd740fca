package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;

/**
 * Receives the one answer to a TPMS receiver permission request (com.aldenia.USB_TPMS_PERMISSION),
 * unregisters itself and hands whether it was granted to the callback.
 */
public final class PermissionReceiver extends BroadcastReceiver {
    public final PermissionCallback callback;
    public final TypedHolder holder;

    public PermissionReceiver(PermissionCallback callback, TypedHolder holder) {
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ((Context) holder.first).unregisterReceiver(this);
        callback.invoke(intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false));
    }
}
