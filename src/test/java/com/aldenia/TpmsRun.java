/*
 * Runs the whole TPMS path once under Robolectric and prints what it sees rather than asserting
 * it, so only the waits can fail. The theme preferences and a USB device are prepared first. The
 * launcher activity is built next, and the service it asked for is then built from the recorded
 * intent. After that the run polls the UsbSerialController kept in the application component,
 * through TpmsTest.await, for each status change. Bytes reach the app through the shadow of that
 * controller's USB connection. The readings are then followed into the controller's state,
 * notification 1043 and the home panel, using the same theme, device, frame and wait helpers as
 * TpmsTest.
 */
package com.aldenia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.aldenia.feature.tpms.TpmsMonitorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.Connected;
import unnamed.DeviceMissing;
import unnamed.PermissionMissing;
import unnamed.UsbSerialController;

/**
 * The TPMS run (`mvn -q test-compile exec:java@start -Dapp.run=tpms`, through AppHost): the TPMS
 * theme set in the preferences (the themes stay blocked in the UI) and a CH340 receiver attached
 * through Robolectric's USB shadow; the home screen starts, asks for permission, is granted, the
 * service connects and three tyres' frames (one with a bad checksum, one on low pressure) are fed; then a receiver attached
 * after start, and the default theme. Prints each step and writes screen-tpms.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
public class TpmsRun {
    @Test
    public void run() throws Exception {
        // Robolectric gives the run its own Application, and the USB manager taken from it is the
        // one whose shadow holds the devices attached below.
        Application app = RuntimeEnvironment.getApplication();
        UsbManager usb = (UsbManager) app.getSystemService(Context.USB_SERVICE);
        // Written before any activity is built, so the first home screen already finds the TPMS
        // theme in the preferences.
        TpmsTest.useTpmsTheme(app);
        UsbDevice receiver = TpmsTest.ch340();
        // The false argument attaches the receiver without permission, so the app has to ask for
        // it; permission is granted only in the next phase.
        shadowOf(usb).addOrUpdateUsbDevice(receiver, false);
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the activity through create, start and resume; the two checks that follow
        // depend on the permission request and the service start having happened during these
        // steps.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, start).setup();
        // A receiver registered for the permission action is how the run tells that the request
        // was made.
        System.out.println("permission asked: " + shadowOf(app).hasReceiverForIntent(new Intent("com.aldenia.USB_TPMS_PERMISSION")));
        // Robolectric records startService calls without running the service, so the recorded
        // intent is handed to buildService below; the service then gets exactly what the activity
        // sent.
        Intent started = shadowOf(app).getNextStartedService();
        System.out.println("home's start started: " + started.getComponent().getClassName());
        // startCommand(0, 1) passes no flags and start id 1; the later phases use ids 2 and 3.
        ServiceController<TpmsMonitorService> service = Robolectric.buildService(TpmsMonitorService.class, started).create().startCommand(0, 1);
        // This controller is the one in the application component, so its state shows what the
        // service's connection did.
        UsbSerialController controller = ((AldeniaApplication) app).getComponent().tpms;
        // The status changes off the test thread, so it is polled rather than read once.
        TpmsTest.await(() -> controller.state.getValue().status == PermissionMissing.INSTANCE);
        System.out.println("status: " + controller.state.getValue().status);

        // The shadow reports the permission as granted before the broadcast goes out, so the
        // manager already agrees when the app's receiver handles the granted extra.
        shadowOf(usb).addOrUpdateUsbDevice(receiver, true);
        app.sendBroadcast(new Intent("com.aldenia.USB_TPMS_PERMISSION").setPackage(app.getPackageName())
                .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
        TpmsTest.await(() -> controller.state.getValue().status == Connected.INSTANCE);
        System.out.println("granted; status: " + controller.state.getValue().status);
        // This is rear left in the 14-byte layout; adding one to its last byte, the checksum,
        // makes the frame fail the sum check.
        byte[] rearLeft = TpmsTest.frame(99, 3, 0, 0, 0, 0, 88, 80, 0x08);
        rearLeft[rearLeft.length - 1]++;
        // Only the first and third frames pass, so validFrames reaches 2 and checksumErrors 1; the
        // third has pressure byte 60 and flag 0x08, the low-pressure case.
        byte[] frames = TpmsTest.concat(TpmsTest.frame(99, 0, 1, 0, 0, 0, 0, 92, 75, 0), rearLeft,
                TpmsTest.frame(99, 2, 0, 0, 0, 0, 60, 80, 0x08));
        System.out.println("feeding front left (15 bytes), rear left (14 bytes, bad checksum) and rear right (low pressure)");
        // The bytes are queued on the shadow connection, where the controller's reads pick them
        // up.
        shadowOf(controller.getConnection()).writeIncomingData(frames);
        TpmsTest.await(() -> controller.state.getValue().validFrames == 2);
        controller.state.getValue().entries.values().forEach(entry -> System.out.println("  " + entry.model + ": " + entry.reading));
        System.out.println("valid frames " + controller.state.getValue().validFrames + ", checksum errors "
                + controller.state.getValue().checksumErrors);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // String.valueOf turns a text that is still null into "null", so the comparison simply
        // fails and the wait goes on instead of throwing.
        TpmsTest.await(() -> app.getString(R.string.tpms_service_connected).equals(String.valueOf(
                shadowOf(notifications).getNotification(1043).extras.getCharSequence(Notification.EXTRA_TEXT))));
        System.out.println("notification: " + shadowOf(notifications).getNotification(1043).extras.getCharSequence(Notification.EXTRA_TEXT));
        // The panel's state can trail the controller's, so it is awaited on its own before the
        // screen is printed and captured.
        TpmsTest.await(() -> home.get().tpmsPanel.currentState.validFrames == 2);
        android.view.View decor = home.get().getWindow().getDecorView();
        System.out.println("== home screen");
        AppHost.printTexts(decor, "  ");
        AppHost.screenshot(decor, "screen-tpms.png");
        // The service is destroyed so that the next phase's service is the only one running.
        service.destroy();

        System.out.println("== receiver attached after start");
        // With the receiver removed, the new service finds no device and reports DeviceMissing.
        shadowOf(usb).removeUsbDevice(receiver);
        // It is built without an intent because this phase involves no activity; start id 2
        // follows on from the first phase.
        service = Robolectric.buildService(TpmsMonitorService.class).create().startCommand(0, 2);
        TpmsTest.await(() -> controller.state.getValue().status == DeviceMissing.INSTANCE);
        System.out.println("status: " + controller.state.getValue().status);
        shadowOf(usb).addOrUpdateUsbDevice(receiver, true);
        // The time taken until Connected shows how long the retry took to notice the device
        // attached here.
        long attached = System.currentTimeMillis();
        TpmsTest.await(() -> controller.state.getValue().status == Connected.INSTANCE);
        System.out.println("attached; status " + controller.state.getValue().status + " after "
                + (System.currentTimeMillis() - attached) + " ms");
        service.destroy();
        // The first home activity is torn down so that the default-theme phase builds a fresh one.
        home.pause().stop().destroy();

        System.out.println("== default theme");
        // Clearing the whole file drops both theme entries written by useTpmsTheme, which leaves
        // the default theme; commit() applies this before the activity below reads it.
        app.getSharedPreferences("dashboard_configuration", Context.MODE_PRIVATE).edit().clear().commit();
        Robolectric.buildActivity(MainActivity.class, start).setup();
        // The fresh activity still starts the service, and its recorded intent is replayed here
        // the same way as in the first phase.
        service = Robolectric.buildService(TpmsMonitorService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 3);
        // Robolectric sets isStoppedBySelf when the service called stopSelf during create or the
        // start command.
        System.out.println("service stopped itself: " + shadowOf(service.get()).isStoppedBySelf());
    }
}
