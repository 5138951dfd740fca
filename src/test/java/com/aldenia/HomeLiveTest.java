package com.aldenia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import unnamed.LunarCalendar;

/**
 * The home screen's live parts: quick apps, the minute tick, the lunar date, the status indicators,
 * the weather and its refresh job, the panes' restore and the split ratio.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeLiveTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void storedQuickAppsShowATapStartsOneAndASeventhIsRefused() {
        StringBuilder stored = new StringBuilder();
        for (int i = 1; i <= 7; i++) {
            install("com.example.app" + i);
            if (i <= 6) {
                stored.append(i > 1 ? "\u001f" : "").append("com.example.app").append(i);
            }
        }
        app.getSharedPreferences("dashboard_configuration", Context.MODE_PRIVATE).edit()
                .putString("quick_packages", stored.toString()).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup row = activity.home.quickAppsContainer;
        assertEquals("six quick apps and the add button", 7, row.getChildCount());
        row.getChildAt(0).performClick();
        assertEquals(new ComponentName("com.example.app1", "com.example.app1.Main"),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent());
        row.getChildAt(6).performClick();
        assertEquals(activity.getString(R.string.quick_apps_limit_reached, 6), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clockAdvancesWhenAMinutePasses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.home.timeText.setText("stale");
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertNotEquals("stale", activity.home.timeText.getText().toString());
    }

    @Test
    public void lunarDatesOfKnownDays() {
        // New year's days, mid-autumn, a day of the eleventh month before the solar new year, and the
        // first days of the leap second month of 2023 and of the leap sixth month of 2025.
        assertArrayEquals(new int[]{1, 1, 2024, 0}, LunarCalendar.toLunar(10, 2, 2024));
        assertArrayEquals(new int[]{1, 1, 2026, 0}, LunarCalendar.toLunar(17, 2, 2026));
        assertArrayEquals(new int[]{15, 8, 2024, 0}, LunarCalendar.toLunar(17, 9, 2024));
        assertArrayEquals(new int[]{20, 11, 2023, 0}, LunarCalendar.toLunar(1, 1, 2024));
        assertArrayEquals(new int[]{1, 2, 2023, 1}, LunarCalendar.toLunar(22, 3, 2023));
        assertArrayEquals(new int[]{1, 3, 2023, 0}, LunarCalendar.toLunar(20, 4, 2023));
        assertArrayEquals(new int[]{1, 6, 2025, 1}, LunarCalendar.toLunar(25, 7, 2025));
    }

    @Test
    public void indicatorsFollowWifiAndBluetooth() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        Network network = connectivity.getActiveNetwork();
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(network, wifi);
        BluetoothAdapter bluetooth = app.getSystemService(BluetoothManager.class).getAdapter();
        Shadows.shadowOf(bluetooth).setEnabled(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int on = app.getColor(R.color.home_status_on);
        int off = app.getColor(R.color.home_status_off);
        assertEquals(on, tint(activity.home.wifiState));
        assertEquals(on, tint(activity.home.bluetoothState));

        Shadows.shadowOf(connectivity).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance());
        for (ConnectivityManager.NetworkCallback callback : Shadows.shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onLost(network);
        }
        Shadows.shadowOf(bluetooth).setEnabled(false);
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(off, tint(activity.home.wifiState));
        assertEquals(off, tint(activity.home.bluetoothState));
    }

    @Test
    public void returningHomeRestoresThePanes() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.pause().newIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).resume();
        MainActivity activity = controller.get();
        assertTrue(activity.returnHomePending);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // No surface is ready here: the restore gives up after its sixth try.
        assertFalse(activity.returnHomePending);
        assertEquals(6, activity.homeReturnAttempts);
    }

    private static int tint(View indicator) {
        return ((ImageView) indicator).getImageTintList().getDefaultColor();
    }

    private void install(String packageName) {
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        Shadows.shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        Shadows.shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, launcher);
    }
}
