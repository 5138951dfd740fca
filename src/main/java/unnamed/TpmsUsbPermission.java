package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.aldenia.MainActivity;

/**
 * The TPMS receiver's USB permission request, moved out of ExchangeCodec (which merged it with
 * OkHttp's exchange internals and stays out of the build). On a TPMS theme with the CH340 receiver
 * attached it asks for permission (broadcast com.aldenia.USB_TPMS_PERMISSION); PermissionCallback
 * kind 6 connects the receiver once granted. nestedScrollOffset holds ReceiverRegistration kind 3,
 * which asks again when a receiver is attached.
 */
public final class TpmsUsbPermission
{
	public Object streamAllocation;
	public Object listener;
	public final Object host;
	public Object nestedScrollOffset;

	public TpmsUsbPermission(MainActivity mainActivity, RecordSource recordSource)
	{
		super();
		this.streamAllocation = mainActivity;
		this.listener = recordSource;
		this.host = new TypedHolder(mainActivity);
		ReceiverRegistration receivers = new ReceiverRegistration(this, (byte) 3);
		this.nestedScrollOffset = receivers;

	}

	public void requestUsbPermission()
	{
		TypedHolder holder = (TypedHolder) this.host;
		ThemeRecord record = (ThemeRecord) ((RecordSource) this.listener).get();
		boolean matches = true;
		String variant;
		if (record != null)
		{
			variant = record.variant;
		} else
		{
			variant = null;
		}
		if (CoroutineUtils.areEqual(variant, "standard") ? !CoroutineUtils.areEqual(record.productId, "aldenia.triple-panel.tpms.standard") : !CoroutineUtils.areEqual(variant, "system") || !CoroutineUtils.areEqual(record.productId, "aldenia.triple-panel.tpms.system"))
		{
			matches = false;
		}
		if (matches && holder.findUsbDevice() != null)
		{
			PermissionCallback callback = new PermissionCallback(this, (byte) 6);
			UsbManager usbManager = (UsbManager) holder.second;
			Context context = (Context) holder.first;
			UsbDevice device = holder.findUsbDevice();
			if (device == null)
			{
				callback.invoke(Boolean.FALSE);
			} else if (usbManager.hasPermission(device))
			{
				callback.invoke(Boolean.TRUE);
			} else
			{
                Delay.registerReceiver((Context)holder.first, new PermissionReceiver(callback, holder), new IntentFilter("com.aldenia.USB_TPMS_PERMISSION"), '\u0004');
				usbManager.requestPermission(device, PendingIntent.getBroadcast((Context)holder.first, 0, (new Intent("com.aldenia.USB_TPMS_PERMISSION")).setPackage(((Context)holder.first).getPackageName()), 167772160));
			}

		}
	}
}
