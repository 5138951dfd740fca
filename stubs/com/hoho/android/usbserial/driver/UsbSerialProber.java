// Stands in for usb-serial-for-android's com.hoho.android.usbserial.driver.UsbSerialProber (not served by any
// registry here): finds a driver for a device from a ProbeTable. The default table knows the CH34x chips only,
// the one driver this stand-in implements.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;

public class UsbSerialProber {
    private final ProbeTable probeTable;

    public UsbSerialProber(ProbeTable probeTable) {
        this.probeTable = probeTable;
    }

    public static UsbSerialProber getDefaultProber() {
        ProbeTable table = new ProbeTable();
        table.addProduct(0x1a86, 0x7523, Ch34xSerialDriver.class);
        table.addProduct(0x1a86, 0x5523, Ch34xSerialDriver.class);
        return new UsbSerialProber(table);
    }

    public UsbSerialDriver probeDevice(UsbDevice device) {
        Class<? extends UsbSerialDriver> driverClass =
                probeTable.findDriver(device.getVendorId(), device.getProductId());
        if (driverClass == null) {
            return null;
        }
        try {
            return driverClass.getConstructor(UsbDevice.class).newInstance(device);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
