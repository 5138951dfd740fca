package com.aldenia;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.aldenia.domain.weather.model.WeatherSnapshot;

import java.util.Collections;
import java.util.List;

import unnamed.AppContainer;

/**
 * The home screen (HOME and LAUNCHER activity), drawn from the active theme.
 */
public final class MainActivity extends AppCompatActivity {
    /**
     * Read by callers before they touch the activity; only forces the class to be initialised.
     */
    public static final int ZERO_INDEX = 0;
    public static final int activityFlags = 0;
    public static final String TAG = "ALDENIA";

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Launchable apps (LaunchableApp), refreshed from the container's installed-apps source.
     */
    public List installedApps = Collections.emptyList();
    /**
     * Set before starting one of the app's own screens, so leaving the foreground for it does not
     * show the floating home bubble.
     */
    public boolean suppressBubble;
    public boolean returnHomePending;
    public int homeReturnAttempts;
    public WeatherSnapshot weather;

    public FrameLayout hostRoot;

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
    }

    public final AppContainer container() {
        return ((AldeniaApplication) getApplication()).getComponent();
    }

    /**
     * Opens a deep link (from the assistant): the action defaults to VIEW; a link no app handles
     * is only logged.
     */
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
    }
}
