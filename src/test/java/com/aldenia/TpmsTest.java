/*
 * Asserts the TPMS path under Robolectric. The first three tests build MainActivity and
 * TpmsMonitorService the way the app starts them, then wait on the UsbSerialController held by the
 * application component. The last two drive a controller made by hand through
 * SerialDataListener.onNewData and read its state and frameParser.stats at once. Bytes enter the
 * app through the shadow of the controller's USB connection, and bytes the app writes are read
 * back from the same shadow. The static helpers useTpmsTheme, ch340, frame, concat and await are
 * also used by TpmsRun, so a change to any of them changes both.
 */
package com.aldenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.aldenia.feature.tpms.TpmsMonitorService;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.BufferStats;
import unnamed.Commands;
import unnamed.Connected;
import unnamed.DeviceMissing;
import unnamed.PermissionMissing;
import unnamed.SensorEntry;
import unnamed.SensorFlag;
import unnamed.SensorModel;
import unnamed.SensorSessionState;
import unnamed.SerialDataListener;
import unnamed.UiState;
import unnamed.UsbSerialController;

/**
 * TPMS over the CH340 receiver (the usb-serial stand-in over Robolectric's USB shadows): permission,
 * connection, readings in the service's state, its notification and the home panel; a receiver
 * attached later; the service on the default theme; and the frame parser's rules.
 */
@RunWith(RobolectricTestRunner.class)
public class TpmsTest {
    /**
     * Field initialisers run for each test, and Robolectric gives each test a new Application, so
     * preferences and attached USB devices don't carry over from one test to the next.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final UsbManager usb = (UsbManager) app.getSystemService(Context.USB_SERVICE);

    @Test
    @Config(qualifiers = "w1024dp-h600dp-land-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void permissionAskedThenGrantedConnectsAndReadingsReachStateNotificationAndPanel() throws Exception {
        useTpmsTheme(app);
        UsbDevice receiver = ch340();
        // The false argument means no permission yet, so the activity must request it.
        shadowOf(usb).addOrUpdateUsbDevice(receiver, false);
        // setup() drives the activity to resumed; the permission check and startedService below
        // depend on what it did on the way.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue("permission asked", shadowOf(app).hasReceiverForIntent(new Intent("com.aldenia.USB_TPMS_PERMISSION")));
        ServiceController<TpmsMonitorService> service = startedService();
        UsbSerialController controller = ((AldeniaApplication) app).getComponent().tpms;
        await(() -> controller.state.getValue().status == PermissionMissing.INSTANCE);

        // Permission is granted in the shadow first, then the granted answer is broadcast, so both
        // agree when the app reacts.
        shadowOf(usb).addOrUpdateUsbDevice(receiver, true);
        app.sendBroadcast(new Intent("com.aldenia.USB_TPMS_PERMISSION").setPackage(app.getPackageName())
                .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
        await(() -> controller.state.getValue().status == Connected.INSTANCE);
        // The array holds exactly the START and SETUP bytes, so readFully takes only the first
        // bytes the app wrote after connecting; the hex comparison then checks both their content
        // and their order.
        byte[] written = new byte[Commands.START.length + Commands.SETUP.length];
        new DataInputStream(shadowOf(controller.getConnection()).getOutgoingDataStream()).readFully(written);
        assertEquals(hex(Commands.START) + hex(Commands.SETUP), hex(written));

        // Two tyres: front left (15-byte layout) and rear right, whose checksum is wrong.
        byte[] frontLeft = frame(99, 0, 1, 0, 0, 0, 0, 92, 75, 0);
        byte[] rearRight = frame(99, 2, 0, 0, 0, 0, 88, 80, 0);
        rearRight[rearRight.length - 1]++;
        shadowOf(controller.getConnection()).writeIncomingData(concat(frontLeft, rearRight));
        // Only the second frame's error is awaited; the asserts below rely on the front-left frame
        // being handled by then as well.
        await(() -> controller.state.getValue().checksumErrors == 1);
        UiState state = controller.state.getValue();
        // 92 * 2500 gives 230000 Pa, and temperature byte 75 gives 75 - 50 = 25 °C.
        assertEquals(92 * 2500, state.entries.get(SensorModel.FRONT_LEFT).reading.pressure);
        assertEquals(25, state.entries.get(SensorModel.FRONT_LEFT).reading.temperature);
        // The rear-right entry exists even though no valid frame came for it; only its reading
        // stays null.
        assertNull(state.entries.get(SensorModel.REAR_RIGHT).reading);
        // Only front left counts as valid; the bad frame went to checksumErrors instead.
        assertEquals(1, state.validFrames);

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        await(() -> app.getString(R.string.tpms_service_connected).equals(String.valueOf(
                shadowOf(notifications).getNotification(1043).extras.getCharSequence(Notification.EXTRA_TEXT))));
        TextView tyre = activity.findViewById(R.id.tpmsFrontLeft);
        // The 230000 Pa reading is shown as 2.30 bar.
        await(() -> tyre.getText().toString().contains("2.30 bar"));
        assertEquals(app.getString(R.string.tpms_status_normal), ((TextView) activity.findViewById(R.id.tpmsStatus)).getText().toString());
        // A pressure alarm: the tyre shows its flag and the panel asks to stop safely.
        shadowOf(controller.getConnection()).writeIncomingData(frame(99, 0, 1, 0, 0, 0, 0, 60, 75, 0x08));
        // Pressure byte 60 with flag 0x08 is the low-pressure case, which the parser test also
        // asserts.
        await(() -> tyre.getText().toString().contains(app.getString(R.string.tpms_flag_low_pressure)));
        // The status line moves from normal to stop safely because of that flag.
        assertEquals(app.getString(R.string.tpms_status_stop_safely), ((TextView) activity.findViewById(R.id.tpmsStatus)).getText().toString());
        // The panel, grown by the flag's line, has its place below the quick-app row and shows whole.
        shadowOf(Looper.getMainLooper()).idle();
        View panel = activity.tpmsPanel.root;
        // The row is taken as the parent of the quick-app container, and its bottom is the limit
        // the panel must stay below.
        View row = (View) activity.home.quickAppsContainer.getParent();
        int[] panelAt = new int[2];
        int[] rowAt = new int[2];
        panel.getLocationInWindow(panelAt);
        row.getLocationInWindow(rowAt);
        // The panel's top window y must be at or below the row's top plus its height.
        assertTrue("below the quick-app row", panelAt[1] >= rowAt[1] + row.getHeight());
        int height = panel.getHeight();
        // The panel is measured again at its current width with unbounded height; a result no
        // taller than the laid-out height means none of its lines is cut off.
        panel.measure(View.MeasureSpec.makeMeasureSpec(panel.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        assertTrue("whole", panel.getMeasuredHeight() <= height);
        service.destroy();
    }

    @Test
    public void receiverAttachedAfterStartConnectsWithinTheBackoff() throws Exception {
        useTpmsTheme(app);
        // No device is attached in this test, so the service started here reports DeviceMissing
        // and has to find the receiver later.
        ServiceController<TpmsMonitorService> service = Robolectric.buildService(TpmsMonitorService.class).create().startCommand(0, 1);
        UsbSerialController controller = ((AldeniaApplication) app).getComponent().tpms;
        await(() -> controller.state.getValue().status == DeviceMissing.INSTANCE);
        // The receiver is attached with permission already granted, so no permission step comes
        // between finding it and Connected.
        shadowOf(usb).addOrUpdateUsbDevice(ch340(), true);
        // Found by the 1 s (or, on a slow machine, the 2 s) retry.
        await(() -> controller.state.getValue().status == Connected.INSTANCE);
        service.destroy();
    }

    @Test
    public void onTheDefaultThemeTheServiceStopsItselfAndNoPanelShows() {
        // Preferences are empty in this test, so the default theme is active and the activity
        // creates no tyre panel.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(activity.tpmsPanel);
        // The home screen still starts the service, and startedService checks that intent before
        // building from it.
        ServiceController<TpmsMonitorService> service = startedService();
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void parserReadsBothLayoutsAndKeepsTheLastValidReadingBehindAnInvalidOne() {
        // Nothing waits after onNewData here: the state is read straight away, so parsing must
        // update the controller's state before onNewData returns.
        UsbSerialController controller = new UsbSerialController(app);
        SerialDataListener serial = new SerialDataListener(controller);
        // 15-byte layout (0 at index 5): front left, 300 * 2500 Pa, 80 - 50 = 30 °C, low battery.
        serial.onNewData(frame(99, 0, 1, 0, 0, 0, 1, 44, 80, 0x80));
        // 14-byte layout: rear left, low pressure, then front left flagged invalid (short).
        serial.onNewData(concat(frame(99, 3, 0, 0, 0, 0, 60, 70, 0x08), frame(99, 1, 0, 0, 0, 0, 10, 60, 0x20)));
        UiState state = controller.state.getValue();
        SensorEntry frontLeft = state.entries.get(SensorModel.FRONT_LEFT);
        // The newest front-left reading keeps its invalid-short flag (0x20), while fallback keeps
        // the last valid one: 1 * 256 + 44 = 300, 300 * 2500 = 750000 Pa, 80 - 50 = 30 °C, and
        // 0x80 as LOW_BATTERY.
        assertTrue(frontLeft.reading.flags.contains(SensorFlag.SENSOR_INVALID_SHORT));
        assertEquals(750000, frontLeft.fallback.pressure);
        assertEquals(30, frontLeft.fallback.temperature);
        assertTrue(frontLeft.fallback.flags.contains(SensorFlag.LOW_BATTERY));
        SensorEntry rearLeft = state.entries.get(SensorModel.REAR_LEFT);
        // Rear left had no earlier reading, so its current reading carries this frame's 60 * 2500
        // Pa and LOW_PRESSURE from 0x08.
        assertEquals(60 * 2500, rearLeft.reading.pressure);
        assertTrue(rearLeft.reading.flags.contains(SensorFlag.LOW_PRESSURE));
        // All three frames count as valid, the one flagged invalid-short included.
        assertEquals(3, state.validFrames);
    }

    @Test
    public void parserRefusesBadChecksumsAndLengthsWaitsForSplitFramesAndIgnoresAcks() {
        UsbSerialController controller = new UsbSerialController(app);
        SerialDataListener serial = new SerialDataListener(controller);
        byte[] bad = frame(99, 2, 0, 0, 0, 0, 88, 80, 0);
        bad[bad.length - 1]++;
        // The length byte 5 after HEADER is below the minimum of 6; it is not counted as a
        // checksum error, since checksumErrors stays 1 below.
        byte[] tooShort = concat(SensorSessionState.HEADER, new byte[]{5, 99, 0});
        byte[] split = frame(99, 0, 2, 0, 0, 0, 0, 90, 70, 0);
        // Garbage, a bad checksum, a length below 6, then half a frame.
        serial.onNewData(concat(new byte[]{1, 2, 3}, bad, tooShort, java.util.Arrays.copyOf(split, 7)));
        // Neither the bad frame nor the half frame has set a reading yet.
        assertNull(controller.state.getValue().entries.get(SensorModel.REAR_RIGHT).reading);
        serial.onNewData(java.util.Arrays.copyOfRange(split, 7, split.length));
        assertEquals(90 * 2500, controller.state.getValue().entries.get(SensorModel.REAR_RIGHT).reading.pressure);
        // Acknowledgements (17, 103, 8-byte 99/0) are ignored; another type is unknown.
        serial.onNewData(concat(Commands.START, Commands.SETUP, Commands.POLL, frame(50, 0)));
        // The counts cover all three onNewData calls made on this controller.
        BufferStats stats = controller.frameParser.stats;
        assertEquals(1, stats.checksumErrors);
        assertEquals(3, stats.ignoredFrames);
        assertEquals(1, stats.unknownFrames);
        // 5 = the rejoined frame, the three acknowledgements and the unknown frame; each passed
        // the checksum before being ignored or found unknown.
        assertEquals(5, stats.validFrames);
    }

    /**
     * The run's and tests' TPMS theme, set in the preferences as the themes stay blocked in the UI: active
     * and last good, as after it was applied. The home screen draws it (a bundled theme) with the tyre panel.
     */
    static void useTpmsTheme(Context context) {
        // The active_theme and last_good_theme prefixes each get the same _id, _edition and
        // _version values.
        SharedPreferences.Editor editor = context.getSharedPreferences("dashboard_configuration", Context.MODE_PRIVATE).edit();
        for (String key : new String[]{"active_theme", "last_good_theme"}) {
            editor.putString(key + "_id", "aldenia.triple-panel.tpms.system").putString(key + "_edition", "system")
                    .putString(key + "_version", "1.0.0");
        }
        // commit() applies the edit before it returns, so an activity built straight after reads
        // the theme.
        editor.commit();
    }

    /**
     * A CH340 receiver (1a86:7523): one interface with bulk IN and OUT endpoints. Robolectric's read
     * request fills its whole buffer, so the IN endpoint's packets are one byte each.
     */
    static UsbDevice ch340() {
        // Interface class 0xff is vendor-specific, and the interface carries the two bulk
        // endpoints at address 2.
        UsbInterface data = new UsbInterface(0, 0, null, 0xff, 1, 2);
        // The third UsbEndpoint argument is the maximum packet size: 1 for IN and 32 for OUT.
        data.setEndpoints(new UsbEndpoint[]{new UsbEndpoint(UsbConstants.USB_DIR_IN | 2, UsbConstants.USB_ENDPOINT_XFER_BULK, 1, 0),
                new UsbEndpoint(2, UsbConstants.USB_ENDPOINT_XFER_BULK, 32, 0)});
        UsbConfiguration configuration = new UsbConfiguration(1, null, 0x80, 49);
        configuration.setInterfaces(new UsbInterface[]{data});
        // The serial reader returns null, so the device reports no serial number.
        return new UsbDevice.Builder("/dev/bus/usb/001/002", 0x1a86, 0x7523, 0xff, 0, 0, null, "USB Serial", "2.64",
                new UsbConfiguration[]{configuration}, null, false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return null;
                    }
                });
    }

    /** HEADER, the total length, the given bytes, and the additive checksum. */
    static byte[] frame(int... body) {
        byte[] header = SensorSessionState.HEADER;
        // The array is HEADER plus the body plus two bytes: one for the length and one for the
        // checksum.
        byte[] out = new byte[header.length + body.length + 2];
        System.arraycopy(header, 0, out, 0, header.length);
        // The length byte counts the whole frame, header and checksum included; a total above 255
        // would wrap in the byte cast.
        out[header.length] = (byte) out.length;
        int sum = 0;
        for (int i = 0; i < body.length; i++) {
            // Each int is cast to a byte, so 0x80 and above become negative bytes; only the low 8
            // bits are kept.
            out[header.length + 1 + i] = (byte) body[i];
        }
        // The sum covers every byte except the last, the length byte included, and & 0xff makes a
        // negative byte add as 0 to 255; the cast below keeps the low 8 bits of the total.
        for (int i = 0; i < out.length - 1; i++) {
            sum += out[i] & 0xff;
        }
        out[out.length - 1] = (byte) sum;
        return out;
    }

    static byte[] concat(byte[]... parts) {
        // The parts are joined in the order given, which is the order the parser will see them in.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    private ServiceController<TpmsMonitorService> startedService() {
        // Robolectric records the intents passed to startService. This fails if the activity
        // started no service or a different one; otherwise it builds TpmsMonitorService from the
        // intent with start id 1.
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull("home's start starts the TPMS service", started);
        assertEquals(TpmsMonitorService.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(TpmsMonitorService.class, started).create().startCommand(0, 1);
    }

    /** Waits up to 5 s for background threads (the TPMS service's, the theme store's), running the main looper meanwhile. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // 250 rounds of a 20 ms sleep make up the 5 s. Each round idles the main looper so that
        // work posted to it runs while the test thread waits.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked once more after the loop, so a timeout fails with the message
        // "in time".
        assertTrue("in time", condition.getAsBoolean());
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            // %02x on a byte prints two digits even for a negative value, such as -1 as ff, so
            // byte arrays can be compared as strings.
            out.append(String.format("%02x", b));
        }
        return out.toString();
    }
}
