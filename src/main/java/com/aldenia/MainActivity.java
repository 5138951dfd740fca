package com.aldenia;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Collections;
import java.util.List;

/**
 * The home screen (HOME and LAUNCHER activity), drawn from the active theme.
 */
public final class MainActivity extends AppCompatActivity {
    /**
     * Read by callers before they touch the activity; only forces the class to be initialised.
     */
    public static final int ZERO_INDEX = 0;
    public static final int activityFlags = 0;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public List installedApps = Collections.emptyList();
    /**
     * Set before starting one of the app's own screens, so leaving the foreground for it does not
     * show the floating home bubble.
     */
    public boolean suppressBubble;
    public boolean returnHomePending;
    public int homeReturnAttempts;

    public FrameLayout hostRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.hostRoot = new FrameLayout(this);
        setContentView(this.hostRoot);
    }
}
