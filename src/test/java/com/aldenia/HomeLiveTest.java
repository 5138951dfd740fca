/*
 * Tests MainActivity's home screen under Robolectric by setting shadow state first (installed
 * packages, shared preferences, network capabilities, Bluetooth, location) and then building the
 * activity and reading its home views. The weather tests start a BackendStandIn over a
 * stations.json file written into the temporary folder. awaitWeather runs the main looper until
 * the activity's touchState.inProgress flag clears. LunarCalendar.toLunar is also tested on its
 * own, taking a day, month and year and returning an int array.
 */
package com.aldenia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.app.job.JobScheduler;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.time.LocalDate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;
import com.aldenia.presentation.weather.WeatherRefreshJobService;
import unnamed.LunarCalendar;

/**
 * The home screen's live parts: quick apps, the minute tick, the lunar date, the status indicators,
 * the weather and its refresh job, the panes' restore and the split ratio.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeLiveTest {
    /**
     * Robolectric's application for this test, whose shared preferences and system services are
     * set before each activity is built.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The weather tests hand this directory to BackendStandIn.start and write stations.json into
     * it.
     */
    @Rule
    public final TemporaryFolder data = new TemporaryFolder();

    /**
     * Six stored packages show as six buttons plus the add button. Tapping the first button
     * launches its app, and tapping the add button with six stored shows the limit toast. A stored
     * change made while paused shows again after resume.
     */
    @Test
    public void storedQuickAppsShowATapStartsOneAndASeventhIsRefused() {
        StringBuilder stored = new StringBuilder();
        // Seven apps are installed but only the first six are stored, so app7 can be stored later.
        for (int i = 1; i <= 7; i++) {
            install("com.example.app" + i);
            if (i <= 6) {
                stored.append(i > 1 ? "\u001f" : "").append("com.example.app").append(i);
            }
        }
        app.getSharedPreferences("dashboard_configuration", Context.MODE_PRIVATE).edit()
                .putString("quick_packages", stored.toString()).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ViewGroup row = activity.home.quickAppsContainer;
        // Six app buttons plus one add button make seven children, and the add button is last.
        assertEquals("six quick apps and the add button", 7, row.getChildCount());
        row.getChildAt(0).performClick();
        assertEquals(new ComponentName("com.example.app1", "com.example.app1.Main"),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent());
        row.getChildAt(6).performClick();
        // The toast text is formatted with the limit, 6.
        assertEquals(activity.getString(R.string.quick_apps_limit_reached, 6), ShadowToast.getTextOfLatestToast());
        // Changed meanwhile (in Settings): back home, the row shows the stored choice.
        app.getSharedPreferences("dashboard_configuration", Context.MODE_PRIVATE).edit()
                .putString("quick_packages", "com.example.app7").commit();
        // Pausing and resuming makes the row reread the preference. Each button's content
        // description is its launcher activity's class name.
        controller.pause().resume();
        assertEquals("com.example.app7.Main", activity.home.quickAppsContainer.getChildAt(0).getContentDescription().toString());
    }

    /**
     * Running the looper for 61 seconds crosses a minute boundary whatever second the test starts
     * at, so the tick must have rewritten the text.
     */
    @Test
    public void clockAdvancesWhenAMinutePasses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.home.timeText.setText("stale");
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertNotEquals("stale", activity.home.timeText.getText().toString());
    }

    /**
     * toLunar returns {day, month, lunar year, leap flag}, where 1 in the last slot marks a leap
     * month; for example, the first day of a leap second month gives {1, 2, year, 1}.
     */
    @Test
    public void lunarDatesOfKnownDays() {
        // New year's days, mid-autumn, a day of the eleventh month before the solar new year, and the
        // first days of the leap second month of 2023 and of the leap sixth month of 2025.
        assertArrayEquals(new int[]{1, 1, 2024, 0}, LunarCalendar.toLunar(10, 2, 2024));
        assertArrayEquals(new int[]{1, 1, 2026, 0}, LunarCalendar.toLunar(17, 2, 2026));
        assertArrayEquals(new int[]{15, 8, 2024, 0}, LunarCalendar.toLunar(17, 9, 2024));
        // A solar day early in the year can fall in the previous lunar year's eleventh month, so
        // the third slot holds the lunar year.
        assertArrayEquals(new int[]{20, 11, 2023, 0}, LunarCalendar.toLunar(1, 1, 2024));
        assertArrayEquals(new int[]{1, 2, 2023, 1}, LunarCalendar.toLunar(22, 3, 2023));
        // The month after a leap month has the next number with the flag 0, so leap month 2 is
        // followed by month 3.
        assertArrayEquals(new int[]{1, 3, 2023, 0}, LunarCalendar.toLunar(20, 4, 2023));
        assertArrayEquals(new int[]{1, 6, 2025, 1}, LunarCalendar.toLunar(25, 7, 2025));
    }

    @Test
    public void indicatorsFollowWifiAndBluetooth() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        Network network = connectivity.getActiveNetwork();
        // A capabilities object holding only TRANSPORT_WIFI makes the active network count as
        // Wi-Fi.
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(network, wifi);
        BluetoothAdapter bluetooth = app.getSystemService(BluetoothManager.class).getAdapter();
        Shadows.shadowOf(bluetooth).setEnabled(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int on = app.getColor(R.color.home_status_on);
        int off = app.getColor(R.color.home_status_off);
        // The indicators show their state through the image tint, which tint() reads.
        assertEquals(on, tint(activity.home.wifiState));
        assertEquals(on, tint(activity.home.bluetoothState));

        // Capabilities are emptied, and onLost is then delivered by hand to each registered
        // callback so the activity hears of the loss.
        Shadows.shadowOf(connectivity).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance());
        for (ConnectivityManager.NetworkCallback callback : Shadows.shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onLost(network);
        }
        Shadows.shadowOf(bluetooth).setEnabled(false);
        // The Bluetooth change arrives as an ACTION_STATE_CHANGED broadcast, and idle() runs the
        // receiver.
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

    /**
     * The location lies nearer the second station, so that station's 31.2 degrees show as the
     * integer 31 with its description. The success leaves a snapshot and a pending refresh job.
     */
    @Test
    public void weatherShowsTheNearestStationThenTheStoredSnapshotAndTheRefreshIsScheduled() throws Exception {
        stations("{\"name\": \"Ha Noi\", \"lat\": 21.03, \"lon\": 105.85, \"temp\": 24.5, \"description\": \"few clouds\", \"icon\": \"02d\", \"time\": \"2026-12-16T07:00:00Z\"},"
                + "{\"name\": \"Sai Gon\", \"lat\": 10.78, \"lon\": 106.70, \"temp\": 31.2, \"description\": \"clear sky\", \"icon\": \"01d\", \"time\": \"2026-12-16T07:00:00Z\"}");
        locateAt(10.80, 106.66);
        MainActivity activity;
        BackendStandIn backend = BackendStandIn.start(8080, data.getRoot(), Duration.ofMinutes(5), "test-key");
        try {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            awaitWeather(activity);
        } finally {
            backend.stop();
        }
        String shown = activity.getString(R.string.home_weather, 31, "clear sky");
        assertEquals(shown, activity.home.weatherText.getText().toString());
        // The icon 01d maps to ic_weather_clear.
        assertEquals(R.drawable.ic_weather_clear, Shadows.shadowOf(activity.home.weatherIcon.getDrawable()).getCreatedFromResId());
        // The refresh job is looked up by its JOB_ID in the JobScheduler.
        assertNotNull(app.getSystemService(JobScheduler.class).getPendingJob(WeatherRefreshJobService.JOB_ID));
        // The next start, with no server: the stored snapshot shows at once.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).create().get();
        // Only create() runs here, so the stored snapshot already reaches the view in onCreate,
        // with the backend stopped.
        assertEquals(shown, next.home.weatherText.getText().toString());
    }

    /**
     * Each station answer fails one check. The first round builds the activity, and later rounds
     * rewrite stations.json and call requestWeatherUpdate.
     */
    @Test
    public void weatherAnswersFailingTheChecksAreNotShownNorStored() throws Exception {
        locateAt(21.03, 105.85);
        BackendStandIn backend = BackendStandIn.start(8080, data.getRoot(), Duration.ofMinutes(5), "test-key");
        try {
            MainActivity activity = null;
            // A temperature out of range, a blank icon, no station at all (cod 404).
            for (String station : new String[]{"{\"temp\": 150, \"icon\": \"01d\",", "{\"temp\": 20, \"icon\": \" \",", null}) {
                // The null entry writes "[]", the case with no station.
                stations(station == null ? "" : station + "\"name\": \"X\", \"lat\": 21.0, \"lon\": 105.8, \"description\": \"d\", \"time\": \"2026-12-16T07:00:00Z\"}");
                if (activity == null) {
                    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
                } else {
                    activity.requestWeatherUpdate();
                }
                awaitWeather(activity);
                assertEquals("", activity.home.weatherText.getText().toString());
                // Nothing is stored under the snapshot key either.
                assertNull(app.getSharedPreferences("aldenia_weather", Context.MODE_PRIVATE).getString("snapshot", null));
            }
        } finally {
            backend.stop();
        }
    }

    /**
     * Computes today's lunar date and picks the leap or plain string by the flag in the fourth
     * slot.
     */
    @Test
    public void dashboardThemeShowsTodaysLunarDate() {
        useTheme("aldenia.dashboard.system");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Uses the calendar's own ZONE, so the test's day matches the one the app uses near
        // midnight.
        LocalDate today = LocalDate.now(LunarCalendar.ZONE);
        int[] lunar = LunarCalendar.toLunar(today.getDayOfMonth(), today.getMonthValue(), today.getYear());
        TextView lunarText = activity.findViewById(R.id.lunarText);
        assertEquals(activity.getString(lunar[3] == 1 ? R.string.home_lunar_date_leap : R.string.home_lunar_date, lunar[0], lunar[1]),
                lunarText.getText().toString());
    }

    /**
     * With the compact-dock theme, five right presses leave the ratio at 2/3 and eight left
     * presses leave it at 1/3. It is stored under compact_split_ratio and never under split_ratio.
     */
    @Test
    public void dividerMovesTheSplitWithinOneAndTwoThirdsUnderTheThemesKey() {
        useTheme("aldenia.compact-dock.system");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SharedPreferences preferences = app.getSharedPreferences("dashboard_configuration", Context.MODE_PRIVATE);
        press(activity.home.splitDivider, KeyEvent.KEYCODE_DPAD_RIGHT, 5);
        assertEquals(2 / 3f, preferences.getFloat("compact_split_ratio", 0), 1e-6f);
        assertFalse(preferences.contains("split_ratio"));
        // The left pane's layout weight is set to the same ratio.
        assertEquals(2 / 3f, ((LinearLayout.LayoutParams) activity.home.leftPane.getLayoutParams()).weight, 1e-6f);
        press(activity.home.splitDivider, KeyEvent.KEYCODE_DPAD_LEFT, 8);
        assertEquals(1 / 3f, preferences.getFloat("compact_split_ratio", 0), 1e-6f);
    }

    /**
     * Reads the default colour of the indicator's image tint. It requires an ImageView with a tint
     * list set.
     */
    private static int tint(View indicator) {
        return ((ImageView) indicator).getImageTintList().getDefaultColor();
    }

    /**
     * Wraps the entries in brackets as a JSON array and writes them as stations.json in the
     * backend's data folder. An empty string gives "[]".
     */
    private void stations(String entries) throws Exception {
        java.nio.file.Files.writeString(new File(data.getRoot(), "stations.json").toPath(), "[" + entries + "]");
    }

    /** The location permission given and the GPS's last fix at this place. */
    static void locateAt(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted so that the activity may read the last fix.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The fix is stamped with the current time, so its age is near zero.
        location.setTime(System.currentTimeMillis());
        Shadows.shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** Lets the weather refresh (network on its own thread) end. */
    private static void awaitWeather(MainActivity activity) throws InterruptedException {
        // Up to 200 polls of 50 ms, about ten seconds. idle() runs before each check so that work
        // posted back by the refresh can clear the flag.
        for (int i = 0; i < 200; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (!activity.touchState.inProgress) {
                return;
            }
            Thread.sleep(50);
        }
        // Fails the test instead of letting later assertions read a half-finished refresh.
        throw new AssertionError("the weather refresh did not end");
    }

    /**
     * Must be written before the activity is built, which reads active_theme_id.
     */
    private void useTheme(String themeId) {
        app.getSharedPreferences("dashboard_configuration", Context.MODE_PRIVATE).edit().putString("active_theme_id", themeId).commit();
    }

    /**
     * Sends a down and an up event for each press.
     */
    private static void press(View view, int keyCode, int times) {
        for (int i = 0; i < times; i++) {
            view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
            view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        }
    }

    /** An installed app whose launcher activity is packageName.Main. */
    static ComponentName install(String packageName) {
        // Adds an activity with a MAIN/LAUNCHER filter, so launcher queries and the quick-app row
        // find the package.
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        Shadows.shadowOf(packages).addActivityIfNotPresent(component);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        Shadows.shadowOf(packages).addIntentFilterForActivity(component, launcher);
        return component;
    }
}
