// Stands in for usb-serial-for-android's com.hoho.android.usbserial.driver.UsbSerialDriver (not served by any
// registry here): only the members this app calls.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;

import java.util.List;

public interface UsbSerialDriver {
    UsbDevice getDevice();

    List<UsbSerialPort> getPorts();
}
