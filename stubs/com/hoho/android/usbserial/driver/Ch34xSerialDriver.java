// Stands in for usb-serial-for-android's com.hoho.android.usbserial.driver.Ch34xSerialDriver (not served by any
// registry here): a small working CH340/CH341 driver over android.hardware.usb, with the members this app calls
// (one port; open, setParameters, read, write, close). Reads go through a UsbRequest on the bulk IN endpoint, at
// most one packet (the endpoint's max packet size) per read.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbRequest;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeoutException;

/**
 * A single port, created with the driver, is opened on a connection the caller supplies, then
 * configured, read and written, then closed, and any failure inside open runs close before the
 * error is rethrown. The library's port also closes that UsbDeviceConnection in close, but this
 * close only releases the interfaces and the read request and clears the fields, so the caller
 * still owns the connection and must close it, and the same port can be opened again.
 */
public class Ch34xSerialDriver implements UsbSerialDriver {
    private final UsbDevice device;
    private final Ch340SerialPort port;

    public Ch34xSerialDriver(UsbDevice device) {
        this.device = device;
        this.port = new Ch340SerialPort();
    }

    @Override
    public UsbDevice getDevice() {
        return device;
    }

    @Override
    public List<UsbSerialPort> getPorts() {
        return Collections.singletonList(port);
    }

    public class Ch340SerialPort implements UsbSerialPort {
        private static final int USB_TIMEOUT_MILLIS = 5000;
        private static final int REQTYPE_HOST_TO_DEVICE = 0x41;
        private static final int REQTYPE_DEVICE_TO_HOST = 0xc0;
        private static final int LCR_ENABLE_RX = 0x80;
        private static final int LCR_ENABLE_TX = 0x40;
        private static final int LCR_MARK_SPACE = 0x20;
        private static final int LCR_PAR_EVEN = 0x10;
        private static final int LCR_ENABLE_PAR = 0x08;
        private static final int LCR_STOP_BITS_2 = 0x04;
        private static final int LCR_CS8 = 0x03;
        private static final int LCR_CS7 = 0x02;
        private static final int LCR_CS6 = 0x01;
        private static final int LCR_CS5 = 0x00;

        private UsbDeviceConnection connection;
        private UsbInterface dataInterface;
        private UsbEndpoint readEndpoint;
        private UsbEndpoint writeEndpoint;
        private UsbRequest readRequest;

        @Override
        public void open(UsbDeviceConnection connection) throws IOException {
            if (this.connection != null) {
                throw new IOException("Already open");
            }
            this.connection = connection;
            try {
                for (int i = 0; i < device.getInterfaceCount(); i++) {
                    if (!connection.claimInterface(device.getInterface(i), true)) {
                        throw new IOException("Could not claim data interface");
                    }
                }
                dataInterface = device.getInterface(device.getInterfaceCount() - 1);
                for (int i = 0; i < dataInterface.getEndpointCount(); i++) {
                    UsbEndpoint endpoint = dataInterface.getEndpoint(i);
                    if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                        if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                            readEndpoint = endpoint;
                        } else {
                            writeEndpoint = endpoint;
                        }
                    }
                }
                if (readEndpoint == null || writeEndpoint == null) {
                    throw new IOException("Missing bulk endpoints");
                }
                readRequest = new UsbRequest();
                if (!readRequest.initialize(connection, readEndpoint)) {
                    throw new IOException("Could not initialize the read request");
                }
                initialize();
                setBaudRate(9600);
            } catch (IOException | RuntimeException e) {
                close();
                throw e;
            }
        }

        private void controlOut(int request, int value, int index) throws IOException {
            int result = connection.controlTransfer(REQTYPE_HOST_TO_DEVICE, request, value, index, null, 0,
                    USB_TIMEOUT_MILLIS);
            if (result < 0) {
                throw new IOException("Control transfer 0x" + Integer.toHexString(request) + " failed: " + result);
            }
        }

        private void checkState(String step, int request, int value, int length) throws IOException {
            byte[] buffer = new byte[length];
            int result = connection.controlTransfer(REQTYPE_DEVICE_TO_HOST, request, value, 0, buffer, length,
                    USB_TIMEOUT_MILLIS);
            if (result < 0) {
                throw new IOException("Failed " + step + ": " + result);
            }
        }

        private void initialize() throws IOException {
            checkState("init #1", 0x5f, 0, 2);
            controlOut(0xa1, 0, 0);
            setBaudRate(9600);
            checkState("init #4", 0x95, 0x2518, 2);
            controlOut(0x9a, 0x2518, LCR_ENABLE_RX | LCR_ENABLE_TX | LCR_CS8);
            checkState("init #6", 0x95, 0x0706, 2);
            controlOut(0xa1, 0x501f, 0xd90a);
            setBaudRate(9600);
            // DTR and RTS off, as the library leaves them after open.
            controlOut(0xa4, ~0x60 & 0xffff, 0);
            checkState("init #10", 0x95, 0x0706, 2);
        }

        private void setBaudRate(int baudRate) throws IOException {
            long factor;
            long divisor;
            if (baudRate == 921600) {
                divisor = 7;
                factor = 0xf300;
            } else {
                factor = 1532620800L / baudRate;
                divisor = 3;
                while (factor > 0xfff0 && divisor > 0) {
                    factor >>= 3;
                    divisor--;
                }
                if (factor > 0xfff0) {
                    throw new UnsupportedOperationException("Unsupported baud rate: " + baudRate);
                }
                factor = 0x10000 - factor;
            }
            divisor |= 0x0080;
            controlOut(0x9a, 0x1312, (int) ((factor & 0xff00) | divisor));
            controlOut(0x9a, 0x0f2c, (int) (factor & 0xff));
        }

        @Override
        public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
            if (connection == null) {
                throw new IOException("Connection closed");
            }
            setBaudRate(baudRate);
            int lcr = LCR_ENABLE_RX | LCR_ENABLE_TX;
            switch (dataBits) {
                case 5: lcr |= LCR_CS5; break;
                case 6: lcr |= LCR_CS6; break;
                case 7: lcr |= LCR_CS7; break;
                case 8: lcr |= LCR_CS8; break;
                default: throw new IllegalArgumentException("Invalid data bits: " + dataBits);
            }
            switch (parity) {
                case 0: break;
                case 1: lcr |= LCR_ENABLE_PAR; break;
                case 2: lcr |= LCR_ENABLE_PAR | LCR_PAR_EVEN; break;
                case 3: lcr |= LCR_ENABLE_PAR | LCR_MARK_SPACE; break;
                case 4: lcr |= LCR_ENABLE_PAR | LCR_MARK_SPACE | LCR_PAR_EVEN; break;
                default: throw new IllegalArgumentException("Invalid parity: " + parity);
            }
            switch (stopBits) {
                case 1: break;
                case 2: lcr |= LCR_STOP_BITS_2; break;
                // A stop-bits value of 3, the library's 1.5 setting, ends here as
                // IllegalArgumentException, where the library's CH34x port throws
                // UnsupportedOperationException.
                default: throw new IllegalArgumentException("Invalid stop bits: " + stopBits);
            }
            controlOut(0x9a, 0x2518, lcr);
        }

        @Override
        public void write(byte[] src, int timeout) throws IOException {
            if (connection == null) {
                throw new IOException("Connection closed");
            }
            int offset = 0;
            while (offset < src.length) {
                int length = Math.min(src.length - offset, writeEndpoint.getMaxPacketSize());
                int written = connection.bulkTransfer(writeEndpoint, src, offset, length, timeout);
                if (written <= 0) {
                    throw new IOException("Error writing " + length + " bytes at offset " + offset);
                }
                offset += written;
            }
        }

        @Override
        public int read(byte[] dest, int timeout) throws IOException {
            if (connection == null) {
                throw new IOException("Connection closed");
            }
            ByteBuffer buffer = ByteBuffer.wrap(dest, 0, Math.min(dest.length, readEndpoint.getMaxPacketSize()));
            if (!readRequest.queue(buffer)) {
                throw new IOException("Read request failed");
            }
            try {
                if (connection.requestWait(timeout) == null) {
                    throw new IOException("Read request failed");
                }
            } catch (TimeoutException e) {
                // No data in time: the request is cancelled and reaped before the next read.
                readRequest.cancel();
                connection.requestWait();
                return 0;
            }
            return buffer.position();
        }

        @Override
        public void close() throws IOException {
            if (connection == null) {
                throw new IOException("Already closed");
            }
            try {
                for (int i = 0; i < device.getInterfaceCount(); i++) {
                    connection.releaseInterface(device.getInterface(i));
                }
            } finally {
                if (readRequest != null) {
                    readRequest.close();
                }
                readRequest = null;
                connection = null;
                dataInterface = null;
                readEndpoint = null;
                writeEndpoint = null;
            }
        }
    }
}
