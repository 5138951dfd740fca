// Stands in for usb-serial-for-android's com.hoho.android.usbserial.driver.UsbSerialPort (not served by any
// registry here): only the members this app calls.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDeviceConnection;

import java.io.Closeable;
import java.io.IOException;

public interface UsbSerialPort extends Closeable {
    int PARITY_NONE = 0;

    void open(UsbDeviceConnection connection) throws IOException;

    void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException;

    void write(byte[] src, int timeout) throws IOException;

    int read(byte[] dest, int timeout) throws IOException;

    @Override
    void close() throws IOException;
}
