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

import java.io.File;
import java.io.InputStream;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.ActionCallback;
import kotlin.Lazy;
import kotlin.LazyKt;

import unnamed.AppBridge;
import unnamed.ActionFunction;
import unnamed.AppContainer;
import unnamed.DashboardDependencies;
import unnamed.DeferredAction;
import unnamed.HomeLiveParts;
import unnamed.HomeWeather;
import unnamed.MinuteTicker;
import unnamed.ActionTask2;
import unnamed.DefaultPackages;
import unnamed.Destination;
import unnamed.EmbeddedAppsManager;
import unnamed.ViewUtils;
import unnamed.ArchiveResult;
import unnamed.AssetSource;
import unnamed.GltArchiveReader;
import unnamed.InputInjector;
import unnamed.HomeScreenState;
import unnamed.WeatherRefreshState;
import unnamed.InvalidArchive;
import unnamed.LauncherViewHolder;
import unnamed.NavClickListener;
import unnamed.NowPlayingController;
import unnamed.AssistantMascotController;
import unnamed.BackgroundTaskHost;
import unnamed.ActivityCommandHandler;
import unnamed.ActivityCallbackFunction;
import unnamed.CallbackDispatcher;
import unnamed.PanelDialogState;
import unnamed.MainActivityContinuation;
import unnamed.ResultBox;
import unnamed.WeatherSource;
import unnamed.SuspendAction;
import unnamed.ValidArchive;
import unnamed.VirtualDisplayPanel;
import unnamed.VolumeDirection;
import unnamed.VolumeKeyListener;

/**
 * The home screen (HOME and LAUNCHER activity), drawn from the active theme.
 */
public final class MainActivity extends AppCompatActivity implements BackgroundTaskHost {
    public static final int ZERO_INDEX = 0;
    public static final int activityFlags = 0;
    public static final String TAG = "ALDENIA";
    public static final String BUNDLED_THEME_ID = "aldenia.triple-panel.utility-left.system";
    public static final String BUNDLED_THEME_ASSET = "themes/" + BUNDLED_THEME_ID + ".glt";
    /** How many times (25 ms apart) a YouTube request waits for a running YouTube task. */
    public static final int YOUTUBE_FOREGROUND_RETRIES = 40;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public List installedApps = Collections.emptyList();
    public boolean suppressBubble;
    public boolean returnHomePending;
    public int homeReturnAttempts;
    public WeatherSnapshot weather;

    public FrameLayout hostRoot;
    public LauncherViewHolder home;
    /**
     * The theme on screen (the validated archive; its LayoutRequest via AppUtilities.buildLayoutConfig
     * once that is in the build).
     */
    public ValidArchive theme;
    /** activeThemeState() when the home screen was last drawn. */
    public String drawnTheme;
    /** The dashboard's parts (stored configuration, theme registry, quick-app filter), set in onCreate. */
    public DashboardDependencies dashboard;
    /** The embedded map (left) and media (right) apps, each on a virtual display behind its pane. */
    public VirtualDisplayPanel leftDisplay;
    public VirtualDisplayPanel rightDisplay;
    public InputInjector inputInjector;
    /** The app drawer, built on the first tap of the apps button and shown again on later ones. */
    public PanelDialogState embeddedDialog;
    public NowPlayingController nowPlaying;
    /** The assistant mascot over the home screen, shown while an account is signed in. */
    public AssistantMascotController mascot;
    /** The TPMS receiver's USB permission request, and the tyre panel on a TPMS theme (else null). */
    public unnamed.TpmsUsbPermission tpmsPermission;
    public unnamed.TpmsPanel tpmsPanel;
    /**
     * The weather refresh running now (ThemeLoadingContinuation kind 1 clears it when it ends).
     */
    public final WeatherRefreshState touchState = new WeatherRefreshState();
    /**
     * The home screen's weather state, made on first use: marked stale (no location known) and
     * updated, it asks for the location permission when it is not given yet.
     */
    public final Lazy<HomeScreenState> lazyHomeState = LazyKt.lazy(() -> new HomeScreenState(this::requestLocationPermission));
    /** Asks for the location permission; a grant runs ActionTask2 kind 5 (the weather again). */
    public androidx.activity.result.ActivityResultLauncher<String[]> locationPermission;
    /** The clock's minute tick (DeferredAction kind 8) while the home screen is started. */
    public final DeferredAction minuteTick = new DeferredAction(new MinuteTicker(this.mainHandler, this::updateClock), (byte) 8);
    /** The status indicators' system callbacks while the home screen is started. */
    public final HomeLiveParts liveParts = new HomeLiveParts(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.dashboard = container().dashboard;
        this.hostRoot = new FrameLayout(this);
        setContentView(this.hostRoot);
        this.installedApps = container().apps.catalog.source.load();
        this.locationPermission = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions(),
                granted -> { if (granted.containsValue(Boolean.TRUE)) new ActionTask2(0, this, MainActivity.class, "requestWeatherUpdate", "requestWeatherUpdate()V", 0, (byte) 5).a(); });
        WeatherSource stored = container().dataModule.weather.source;
        this.weather = stored instanceof HomeWeather ? ((HomeWeather) stored).binding.cachedSnapshot() : null;
        refreshHome(true);
        this.mascot = new AssistantMascotController(this, container().assistant, new ActivityCommandHandler(this, (byte) 0),
                new ActivityCallbackFunction(2, this, MainActivity.class, "executeDeepLink", "executeDeepLink(Ljava/lang/String;Ljava/lang/String;)V", 0, (byte) 0),
                new CallbackDispatcher(1, this, MainActivity.class, "handleEvent", "handleEvent(Lunnamed/MainEvent;)V", 0, (byte) 6));
        this.tpmsPermission = new unnamed.TpmsUsbPermission(this, new unnamed.RecordSource(container().preferences.store.data));
        unnamed.Delay.registerReceiver(this, (android.content.BroadcastReceiver) this.tpmsPermission.nestedScrollOffset,
                new android.content.IntentFilter(android.hardware.usb.UsbManager.ACTION_USB_DEVICE_ATTACHED), 4);
    }

    /**
     * The app drawer's background task (BackgroundTaskLambda 5, after NavClickListener showed the list it
     * had): reloads the launchable apps and shows them in the drawer.
     */
    @Override
    public Object runBackgroundTask(Object argument, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        if (argument instanceof PanelDialogState) {
            this.installedApps = container().apps.catalog.source.load();
            ((PanelDialogState) argument).updateApps(this.installedApps);
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.suppressBubble = false;
        // A theme applied while home was left (the theme detail's Apply) is drawn now.
        if (this.drawnTheme != null && !this.drawnTheme.equals(activeThemeState())) {
            refreshHome(true);
        }
        updateClock();
        updateStatusBar();
        // Back home: the floating bubble goes, and the map and media apps chosen meanwhile (in
        // Settings) are read again.
        if (container().settings.repository.store.current().homeBubbleEnabled) {
            sendToHomeBubble("com.aldenia.action.HIDE_HOME_BUBBLE");
        }
        if (this.leftDisplay != null) {
            showEmbeddedApps();
        }
        if (this.home != null) {
            HomeLiveParts.showQuickApps(this, this.home.quickAppsContainer);
        }
        if (this.returnHomePending) {
            this.mainHandler.post(new DeferredAction(this, (byte) 10));
        }
    }

    /** Back home (HOME, the bubble): the embedded apps are restored once resumed (DeferredAction kind 10). */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.returnHomePending = true;
        this.homeReturnAttempts = 0;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The panels create their displays only once the home screen has focus.
        for (VirtualDisplayPanel panel : new VirtualDisplayPanel[]{this.leftDisplay, this.rightDisplay}) {
            if (panel != null) {
                panel.homeFocused = hasFocus;
                panel.refreshSurface();
                panel.sendPresentationFocus(hasFocus);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Across a configuration change the displays are parked for the new activity's panels.
        releaseParts(isChangingConfigurations());
        unregisterReceiver((android.content.BroadcastReceiver) this.tpmsPermission.nestedScrollOffset);
        super.onDestroy();
    }

    /**
     * Makes the parts that live on the drawn home screen (again after the theme was drawn anew):
     * the two virtual display panels behind the map and media panes.
     */
    public final void createParts() {
        LauncherViewHolder home = this.home;
        releaseParts(true);
        if (this.inputInjector == null) {
            this.inputInjector = new InputInjector(this);
        }
        this.leftDisplay = createPanel(home.leftSurface, "map_slot", home.leftEmptyState);
        this.rightDisplay = createPanel(home.rightSurface, "media_slot", home.rightEmptyState);
        showEmbeddedApps();
        home.settingsButton.setOnClickListener(new NavClickListener(this, (byte) 0));
        home.appsButton.setOnClickListener(new NavClickListener(this, (byte) 1));
        home.configureLeftButton.setOnClickListener(new NavClickListener(this, (byte) 2));
        home.configureRightButton.setOnClickListener(new NavClickListener(this, (byte) 4));
        stopNowPlaying();
        this.nowPlaying = new NowPlayingController(this, home.mediaPanel);
        if (getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
            startNowPlaying();
        }
        if (this.tpmsPanel != null) {
            this.tpmsPanel.job.cancel(null);
        }
        this.tpmsPanel = unnamed.TpmsPanel.attach(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        startNowPlaying();
        this.mainHandler.removeCallbacks(this.minuteTick);
        this.mainHandler.postDelayed(this.minuteTick, 60000L - Math.floorMod(System.currentTimeMillis(), 60000L));
        this.liveParts.register();
        requestWeatherUpdate();
        // The TPMS service stops itself unless the active theme is a TPMS one.
        startService(new Intent(this, com.aldenia.feature.tpms.TpmsMonitorService.class));
        this.tpmsPermission.requestUsbPermission();
    }

    @Override
    protected void onStop() {
        stopNowPlaying();
        // Leaving home (not for Settings, which set suppressBubble) shows the floating bubble when
        // it is switched on and the overlay is allowed.
        if (!this.suppressBubble && container().settings.repository.store.current().homeBubbleEnabled
                && android.provider.Settings.canDrawOverlays(this)) {
            sendToHomeBubble(null);
        }
        this.mainHandler.removeCallbacks(this.minuteTick);
        this.liveParts.unregister();
        super.onStop();
    }

    /** Starts HomeBubbleService with the action (null: show or sync the bubble). */
    private void sendToHomeBubble(String action) {
        Intent intent = new Intent(action).setClassName(getPackageName(), "com.aldenia.feature.homebubble.HomeBubbleService");
        try {
            startForegroundService(intent);
        } catch (RuntimeException e) {
            Log.w("MainActivity", "Home bubble not reached", e);
        }
    }

    /**
     * The now-playing panel follows the media sessions of this Android user while the home screen
     * is started.
     */
    public final void startNowPlaying() {
        NowPlayingController panel = this.nowPlaying;
        if (panel == null) {
            return;
        }
        panel.active = true;
        panel.userId = (long) android.os.Process.myUserHandle().hashCode();
        panel.refreshSessions();
    }

    public final void stopNowPlaying() {
        NowPlayingController panel = this.nowPlaying;
        if (panel == null) {
            return;
        }
        panel.active = false;
        panel.handler.removeCallbacks(panel.positionUpdater);
        panel.stopProgressTicks(false);
        if (panel.listenerRegistered) {
            panel.sessionManager.removeOnActiveSessionsChangedListener(panel.sessionsListener);
            panel.listenerRegistered = false;
        }
        if (panel.controller != null && panel.controllerCallback != null) {
            panel.controller.unregisterCallback(panel.controllerCallback);
        }
        panel.controller = null;
        panel.controllerCallback = null;
    }

    /**
     * The pane (map or media) that shows the given app now, or null when no pane shows it.
     */
    public final VirtualDisplayPanel resolveAppTarget(String packageName) {
        for (VirtualDisplayPanel panel : new VirtualDisplayPanel[]{this.rightDisplay, this.leftDisplay}) {
            if (panel != null && panel.isDisplayShowing(packageName)) {
                return panel;
            }
        }
        return null;
    }

    /**
     * Opens an intent of the given app: on the pane's virtual display when a pane shows the app
     * (see resolveAppTarget), full screen otherwise. newTask starts it in a new task.
     */
    public final void dispatchToTarget(VirtualDisplayPanel target, String packageName, Intent intent, boolean newTask) {
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        android.view.Display display = target == null || target.virtualDisplay == null ? null : target.virtualDisplay.getDisplay();
        if (display != null && "com.google.android.youtube".equals(packageName)) {
            // YouTube opens on the main display; its task is then moved onto the pane's display.
            target.launchWhenYoutubeForeground(intent, display.getDisplayId(), null, ++target.targetRequestCode, YOUTUBE_FOREGROUND_RETRIES);
            return;
        }
        try {
            if (display != null) {
                startActivity(intent, android.app.ActivityOptions.makeBasic().setLaunchDisplayId(display.getDisplayId()).toBundle());
            } else {
                startActivity(intent);
            }
        } catch (RuntimeException e) {
            // No activity for the intent, or the display refused it.
            Log.w("MainActivity", "Cannot open " + packageName, e);
        }
    }

    /**
     * Puts the map and media apps stored in the dashboard configuration into their panes (a pane
     * with no stored app keeps its empty state).
     */
    public final void showEmbeddedApps() {
        DefaultPackages config = this.dashboard.configuration.store.current();
        EmbeddedAppsManager apps = container().embeddedApps;
        if (config.mapPackage != null) {
            this.leftDisplay.setTarget(apps.find(Destination.MAP, config.mapPackage));
        }
        if (config.mediaPackage != null) {
            this.rightDisplay.setTarget(apps.find(Destination.MEDIA, config.mediaPackage));
        }
    }

    /**
     * Lets the user pick the app of the map (left) or media (right) pane among the installed apps
     * that can run there; the choice is stored in the dashboard configuration and opened.
     */
    public final void showAppChooser(final Destination destination) {
        EmbeddedAppsManager embeddedApps = container().embeddedApps;
        List apps = ((AppBridge) embeddedApps.bridge).listMediaApps(embeddedApps.panelDestination(destination));
        ViewUtils.showAppPicker(this, apps != null ? apps : Collections.emptyList(), 1, new ActionFunction() {
            @Override
            public Object invoke(Object picked) {
                List packages = (List) picked;
                if (!packages.isEmpty()) {
                    // Stores the choice and draws home again with it (DispatchFunction kind 3).
                    new unnamed.DispatchFunction(MainActivity.this, destination, (byte) 3).invoke(packages.get(0));
                }
                return kotlin.Unit.INSTANCE;
            }
        }, 240);
    }

    public final void releaseParts(boolean keepDisplays) {
        for (VirtualDisplayPanel panel : new VirtualDisplayPanel[]{this.leftDisplay, this.rightDisplay}) {
            if (panel != null) {
                panel.detachDisplay(keepDisplays);
            }
        }
        this.leftDisplay = null;
        this.rightDisplay = null;
    }

    /**
     * A panel over the pane's surface: its empty state hides once the app is launched and shows
     * again on an error; a started presentation session is told whether home has focus.
     */
    private VirtualDisplayPanel createPanel(android.view.SurfaceView surface, String name, View emptyState) {
        final VirtualDisplayPanel[] panel = new VirtualDisplayPanel[1];
        panel[0] = new VirtualDisplayPanel(this, surface, name, this.inputInjector,
                new ActionCallback() {
                    @Override
                    public Object invoke() {
                        return kotlin.Unit.INSTANCE;
                    }
                },
                new ActionCallback() {
                    @Override
                    public Object invoke() {
                        emptyState.setVisibility(View.VISIBLE);
                        return kotlin.Unit.INSTANCE;
                    }
                },
                new ActionCallback() {
                    @Override
                    public Object invoke() {
                        emptyState.setVisibility(View.GONE);
                        return kotlin.Unit.INSTANCE;
                    }
                },
                new SuspendAction() {
                    @Override
                    public Object invoke(Object sessionId) {
                        panel[0].sendPresentationFocus(hasWindowFocus());
                        return kotlin.Unit.INSTANCE;
                    }
                });
        return panel[0];
    }

    public final AppContainer container() {
        return ((AldeniaApplication) getApplication()).getComponent();
    }

    /**
     * Draws the home screen from the active theme. reloadTheme reads the theme again (after the
     * user picked another one); otherwise the current one is drawn again with fresh data.
     */
    public final void refreshHome(boolean reloadTheme) {
        if (reloadTheme || this.theme == null) {
            this.theme = loadActiveTheme();
        }
        View view = this.theme != null ? inflateTheme(this.theme) : null;
        if (view == null) {
            // The chosen theme cannot be drawn: the last good one becomes active again (ThemeRecovery).
            String lastGood = this.dashboard.recoverLastGoodTheme.recover();
            Log.w(TAG, "The active theme cannot be drawn; returning to the last good theme " + lastGood);
            this.theme = lastGood != null ? loadTheme(lastGood) : null;
            view = this.theme != null ? inflateTheme(this.theme) : null;
        }
        if (view == null && !isBundled(this.theme)) {
            Log.w(TAG, "Theme " + themeId(this.theme) + " cannot be drawn; using the bundled default");
            this.theme = loadBundledTheme();
            view = this.theme != null ? inflateTheme(this.theme) : null;
        }
        if (view == null) {
            Log.e(TAG, "The bundled default theme cannot be drawn");
            return;
        }
        this.hostRoot.removeAllViews();
        this.hostRoot.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.home = new LauncherViewHolder((ViewGroup) view);
        createParts();
        bindHome();
        this.dashboard.recoverLastGoodTheme.confirm(this.theme.manifest);
        this.drawnTheme = activeThemeState();
    }

    /** The stored active theme (active_theme_*) as one string: a change means another theme was applied. */
    public final String activeThemeState() {
        SharedPreferences preferences = (SharedPreferences) container().home.settings.store.sharedPreferences;
        return preferences.getString("active_theme_edition", null) + "/" + preferences.getString("active_theme_id", null)
                + "/" + preferences.getString("active_theme_version", null);
    }

    /**
     * The theme chosen in the dashboard configuration (active_theme_id), when it is bundled or
     * installed and passes the archive checks (null when it does not); the bundled default when
     * none is chosen.
     */
    public final ValidArchive loadActiveTheme() {
        SharedPreferences preferences = (SharedPreferences) container().home.settings.store.sharedPreferences;
        String activeId = preferences.getString("active_theme_id", null);
        if (activeId != null && !activeId.equals(BUNDLED_THEME_ID)) {
            ValidArchive active = loadTheme(activeId);
            if (active == null) {
                Log.w(TAG, "Active theme " + activeId + " is not available");
            }
            return active;
        }
        return loadBundledTheme();
    }

    /**
     * A theme by the one file-name rule (ThemeLibrary.named): the bundled asset themes/&lt;id&gt;.glt,
     * else the installed files/themes/&lt;id&gt;.glt.
     */
    public final ValidArchive loadTheme(String id) {
        ArchiveResult result;
        try (InputStream input = getAssets().open("themes/" + id + ".glt")) {
            result = GltArchiveReader.loadArchive(AssetSource.BUNDLED, input, unnamed.ThemeLibrary.appVersionCode(this));
        } catch (Exception e) {
            return loadInstalledTheme(id);
        }
        return toLayout(id, result);
    }

    public final ValidArchive loadInstalledTheme(String id) {
        File file = new File(new File(getFilesDir(), "themes"), id + ".glt");
        if (!file.isFile()) {
            return null;
        }
        return toLayout(id, unnamed.ThemeLibrary.readInstalled(this, file));
    }

    public final ValidArchive loadBundledTheme() {
        ArchiveResult result;
        try (InputStream input = getAssets().open(BUNDLED_THEME_ASSET)) {
            result = GltArchiveReader.loadArchive(AssetSource.BUNDLED, input, unnamed.ThemeLibrary.appVersionCode(this));
        } catch (Exception e) {
            result = new InvalidArchive("bundled_theme_unreadable");
        }
        return toLayout(BUNDLED_THEME_ID, result);
    }

    private ValidArchive toLayout(String id, ArchiveResult result) {
        result = unnamed.ThemeLibrary.named(result, id + ".glt");
        if (!(result instanceof ValidArchive)) {
            Log.w(TAG, "Theme " + id + " refused: " + unnamed.ThemeLibrary.reason(result));
            return null;
        }
        return (ValidArchive) result;
    }

    /**
     * Builds the theme's view tree; null when it cannot be built.
     */
    public final View inflateTheme(ValidArchive request) {
        try {
            View view = new AppBridge(this, (byte) 25).inflate(request.layout.template, request.layout.verifiedAssets);
            if (!(view instanceof ViewGroup)) {
                return null;
            }
            unnamed.ThemeViewValidator.validateRequiredViews(view, unnamed.AppUtilities.buildLayoutConfig(request));
            return view;
        } catch (RuntimeException e) {
            Log.w(TAG, "Theme " + themeId(request) + " failed its view check", e);
            return null;
        }
    }

    private static boolean isBundled(ValidArchive request) {
        return request != null && BUNDLED_THEME_ID.equals(themeId(request));
    }

    private static String themeId(ValidArchive request) {
        return request == null ? null : request.manifest.themeId;
    }

    /**
     * Fills the freshly drawn home screen: clock, status indicators, weather, and the split ratio
     * stored for resizable layouts.
     */
    public final void bindHome() {
        LauncherViewHolder home = this.home;
        if (home.leftPane != null && home.rightPane != null) {
            SharedPreferences preferences = (SharedPreferences) container().home.settings.store.sharedPreferences;
            applySplitRatio(home, Math.max(0.33333334f, Math.min(0.6666667f, preferences.getFloat(splitRatioKey(this.theme), 0.5f))));
        }
        if (home.splitDivider != null) {
            home.splitDivider.setOnKeyListener(new VolumeKeyListener(home.splitDivider, this));
        }
        HomeLiveParts.showQuickApps(this, home.quickAppsContainer);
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
        android.widget.TextView lunarText = home.root.findViewById(R.id.lunarText);
        if (lunarText != null) {
            java.time.LocalDate today = java.time.LocalDate.now(unnamed.LunarCalendar.ZONE);
            int[] lunar = unnamed.LunarCalendar.toLunar(today.getDayOfMonth(), today.getMonthValue(), today.getYear());
            lunarText.setText(getString(lunar[3] == 1 ? R.string.home_lunar_date_leap : R.string.home_lunar_date, lunar[0], lunar[1]));
        }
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
        unnamed.NetworkDisplay mobileNetwork = this.liveParts.mobileNetwork();
        mobile = mobile || Boolean.TRUE.equals(mobileNetwork.dataEnabled);
        android.widget.TextView networkType = home.root.findViewById(R.id.mobileNetworkType);
        if (networkType != null) {
            networkType.setText(mobileNetwork.generation);
        }
        BluetoothManager bluetoothManager = getSystemService(BluetoothManager.class);
        BluetoothAdapter adapter = bluetoothManager != null ? bluetoothManager.getAdapter() : null;
        boolean bluetooth = adapter != null && adapter.isEnabled();
        HomeLiveParts.showIndicator(home.wifiState, R.drawable.ic_status_wifi, wifi);
        HomeLiveParts.showIndicator(home.mobileState, R.drawable.ic_status_mobile, mobile);
        HomeLiveParts.showIndicator(home.bluetoothState, R.drawable.ic_status_bluetooth, bluetooth);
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

    /**
     * Refreshes the weather in this activity's lifecycle scope (ThemeLoadingContinuation kind 1), unless
     * a refresh runs now; with no location known it asks for the location permission (lazyHomeState).
     */
    public final void requestWeatherUpdate() {
        if (this.touchState.inProgress) {
            return;
        }
        this.touchState.inProgress = true;
        this.touchState.current = unnamed.CoroutineUtils.launch(unnamed.LifecycleScopes.lifecycleScope(this), null, null,
                new unnamed.ThemeLoadingContinuation(this, null, (byte) 1), 3);
    }

    public final void requestLocationPermission() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            this.locationPermission.launch(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION});
        }
    }

    /**
     * Suspending: asks the container's weather source for the current weather and shows it. No
     * source or a failed answer leaves the weather shown as it is. Resumed
     * through MainActivityContinuation (label 1: the source answered).
     */
    public final Object refreshWeather(kotlin.coroutines.Continuation continuation) {
        MainActivityContinuation state;
        if (continuation instanceof MainActivityContinuation && (((MainActivityContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (MainActivityContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new MainActivityContinuation(this, continuation);
        }
        Object loaded;
        if (state.label == 0) {
            kotlin.ResultKt.throwOnFailure(state.result);
            WeatherSource source = container().dataModule.weather.source;
            if (source == null) {
                return kotlin.Unit.INSTANCE;
            }
            state.label = 1;
            loaded = source.fetch(state);
            if (loaded == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return loaded;
            }
        } else {
            kotlin.ResultKt.throwOnFailure(state.result);
            loaded = state.result instanceof ResultBox ? ((ResultBox) state.result).value : state.result;
        }
        if (loaded instanceof WeatherSnapshot) {
            showWeather((WeatherSnapshot) loaded);
        }
        return kotlin.Unit.INSTANCE;
    }

    public final void showWeather(WeatherSnapshot snapshot) {
        this.weather = snapshot;
        LauncherViewHolder home = this.home;
        if (home != null && snapshot != null) {
            home.weatherText.setText(getString(R.string.home_weather, snapshot.getTemperatureCelsius(), snapshot.getCondition()));
            if (home.weatherIcon != null) {
                home.weatherIcon.setImageResource(HomeLiveParts.weatherIcon(snapshot.getIconCode()));
            }
        }
    }

    /**
     * Moves the split between the two panes one step of 5% (D-pad left/right on the divider),
     * kept between one and two thirds, and stores it under the theme's key (splitRatioKey).
     */
    public static void adjustSplitRatio(MainActivity activity, View divider, VolumeDirection direction) {
        LauncherViewHolder home = activity.home;
        if (home == null || home.leftPane == null || home.rightPane == null) {
            return;
        }
        SharedPreferences preferences = (SharedPreferences) activity.container().home.settings.store.sharedPreferences;
        String key = splitRatioKey(activity.theme);
        float ratio = preferences.getFloat(key, 0.5f);
        ratio += direction == VolumeDirection.INCREASE ? 0.05f : -0.05f;
        ratio = Math.max(0.33333334f, Math.min(0.6666667f, ratio));
        preferences.edit().putFloat(key, ratio).apply();
        applySplitRatio(home, ratio);
    }

    /** The compact dock keeps its ratio as compact_split_ratio, the other layouts as split_ratio. */
    static String splitRatioKey(ValidArchive theme) {
        return theme != null && "compact_dock".equals(theme.manifest.layoutStyle) ? "compact_split_ratio" : "split_ratio";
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
