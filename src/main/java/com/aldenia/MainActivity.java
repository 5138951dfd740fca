package com.aldenia;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.aldenia.domain.weather.model.WeatherSnapshot;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.AppContainer;
import unnamed.LauncherViewHolder;
import unnamed.VolumeDirection;
import unnamed.VolumeKeyListener;

/**
 * The home screen (HOME and LAUNCHER activity), drawn from the active theme.
 */
public final class MainActivity extends AppCompatActivity {
    public static final int ZERO_INDEX = 0;
    public static final int activityFlags = 0;
    public static final String TAG = "ALDENIA";

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public List installedApps = Collections.emptyList();
    public boolean suppressBubble;
    public boolean returnHomePending;
    public int homeReturnAttempts;
    public WeatherSnapshot weather;

    public FrameLayout hostRoot;
    public LauncherViewHolder home;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.hostRoot = new FrameLayout(this);
        setContentView(this.hostRoot);
        this.installedApps = container().apps.catalog.source.load();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.suppressBubble = false;
        updateClock();
        updateStatusBar();
    }

    public final AppContainer container() {
        return ((AldeniaApplication) getApplication()).getComponent();
    }

    /**
     * Fills the freshly drawn home screen: clock, status indicators, weather, and the split ratio
     * stored for resizable layouts.
     */
    public final void bindHome() {
        LauncherViewHolder home = this.home;
        if (home.leftPane != null && home.rightPane != null) {
            SharedPreferences preferences = (SharedPreferences) container().home.settings.store.sharedPreferences;
            applySplitRatio(home, Math.max(0.33333334f, Math.min(0.6666667f, preferences.getFloat("split_ratio", 0.5f))));
        }
        if (home.splitDivider != null) {
            home.splitDivider.setOnKeyListener(new VolumeKeyListener(home.splitDivider, this));
        }
        updateClock();
        updateStatusBar();
        if (this.weather != null) {
            showWeather(this.weather);
        }
    }

    public final void updateClock() {
        LauncherViewHolder home = this.home;
        if (home == null) {
            return;
        }
        Date now = new Date();
        home.timeText.setText(DateFormat.getTimeFormat(this).format(now));
        String pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEEEdMMMM");
        home.dateText.setText(DateFormat.format(pattern, now));
    }

    /**
     * Wi-Fi, mobile data and Bluetooth indicators: full opacity when on, dimmed when off.
     */
    public final void updateStatusBar() {
        LauncherViewHolder home = this.home;
        if (home == null) {
            return;
        }
        boolean wifi = false;
        boolean mobile = false;
        ConnectivityManager connectivity = getSystemService(ConnectivityManager.class);
        Network network = connectivity != null ? connectivity.getActiveNetwork() : null;
        NetworkCapabilities capabilities = network != null ? connectivity.getNetworkCapabilities(network) : null;
        if (capabilities != null) {
            wifi = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
            mobile = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
        }
        BluetoothManager bluetoothManager = getSystemService(BluetoothManager.class);
        BluetoothAdapter adapter = bluetoothManager != null ? bluetoothManager.getAdapter() : null;
        boolean bluetooth = adapter != null && adapter.isEnabled();
        home.wifiState.setAlpha(wifi ? 1.0f : 0.35f);
        home.mobileState.setAlpha(mobile ? 1.0f : 0.35f);
        home.bluetoothState.setAlpha(bluetooth ? 1.0f : 0.35f);
    }

    public final void executeDeepLink(String uri, String action) {
        Intent intent = new Intent(action != null ? action : Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "No app handles deep link " + uri);
        }
    }

    public final void showWeather(WeatherSnapshot snapshot) {
        this.weather = snapshot;
        LauncherViewHolder home = this.home;
        if (home != null && snapshot != null) {
            home.weatherText.setText(getString(R.string.home_weather, snapshot.getTemperatureCelsius(), snapshot.getCondition()));
        }
    }

    /**
     * Moves the split between the two panes one step of 5% (D-pad left/right on the divider),
     * kept between one and two thirds, and stores it as the dashboard's split_ratio.
     */
    public static void adjustSplitRatio(MainActivity activity, View divider, VolumeDirection direction) {
        LauncherViewHolder home = activity.home;
        if (home == null || home.leftPane == null || home.rightPane == null) {
            return;
        }
        SharedPreferences preferences = (SharedPreferences) activity.container().home.settings.store.sharedPreferences;
        float ratio = preferences.getFloat("split_ratio", 0.5f);
        ratio += direction == VolumeDirection.INCREASE ? 0.05f : -0.05f;
        ratio = Math.max(0.33333334f, Math.min(0.6666667f, ratio));
        preferences.edit().putFloat("split_ratio", ratio).apply();
        applySplitRatio(home, ratio);
    }

    static void applySplitRatio(LauncherViewHolder home, float ratio) {
        ViewGroup.LayoutParams left = home.leftPane.getLayoutParams();
        ViewGroup.LayoutParams right = home.rightPane.getLayoutParams();
        if (left instanceof LinearLayout.LayoutParams && right instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) left).weight = ratio;
            ((LinearLayout.LayoutParams) right).weight = 1.0f - ratio;
            home.leftPane.setLayoutParams(left);
            home.rightPane.setLayoutParams(right);
        }
    }
}
