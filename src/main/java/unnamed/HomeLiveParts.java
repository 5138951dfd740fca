/*
 * Keeps three system listeners for the home screen, for the default network, telephony display
 * info and Bluetooth state, each routed to MainActivity.updateStatusBar through its own
 * ActionTask2, plus static helpers that draw the quick-app row, an indicator and the weather
 * placeholder. register starts by calling unregister, so a second register replaces the listeners
 * instead of stacking them. A registration that fails or is skipped leaves its field null, and
 * unregister skips null fields. The telephony callback is handed telephonyState, whose last
 * display info mobileNetwork reads together with the data-enabled flag to build a NetworkDisplay.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldenia.MainActivity;
import com.aldenia.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The home screen's live parts that follow the system while it is started: the status indicators
 * (the default network: ActionTask2 kind 6; telephony through TelephonyStateCallback: kind 7;
 * Bluetooth on/off: kind 8, each redrawing MainActivity.updateStatusBar), and the helpers that
 * draw the quick apps, the indicators and the weather icon.
 */
public final class HomeLiveParts {
    public final MainActivity activity;
    /**
     * Passed to the telephony callback and read by mobileNetwork; while its displayInfo is null,
     * mobileNetwork reports no generation.
     */
    public final TelephonyDisplayMonitor telephonyState = new TelephonyDisplayMonitor();
    /**
     * These three are non-null only while registered; unregister uses them to decide what to
     * release.
     */
    public ConnectivityManager.NetworkCallback networkCallback;
    public TelephonyStateCallback telephonyCallback;
    public BroadcastReceiver bluetoothReceiver;

    public HomeLiveParts(MainActivity activity) {
        this.activity = activity;
    }

    public final void register() {
        // Drops any earlier registrations first, so repeated calls never leave two listeners of
        // one kind attached.
        unregister();
        // Created before the callback so the anonymous NetworkCallback can capture it as a final
        // local.
        final ActionCallback network = new ActionTask2(0, this.activity, MainActivity.class, "updateStatusBar", "updateStatusBar()V", 0, (byte) 6);
        ConnectivityManager connectivity = this.activity.getSystemService(ConnectivityManager.class);
        // getSystemService can return null; then no network callback is registered and
        // networkCallback stays null.
        if (connectivity != null) {
            this.networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onCapabilitiesChanged(Network changed, NetworkCapabilities capabilities) {
                    // Capability changes and loss of the default network trigger a redraw;
                    // onAvailable is not overridden, so a new network alone does not.
                    network.notifyChanged();
                }

                @Override
                public void onLost(Network lost) {
                    network.notifyChanged();
                }
            };
            try {
                // Callbacks are delivered through the activity's mainHandler, so the redraw runs
                // on that handler's thread.
                connectivity.registerDefaultNetworkCallback(this.networkCallback, this.activity.mainHandler);
            } catch (RuntimeException e) {
                Log.w(MainActivity.TAG, "No network callback", e);
                // Cleared on failure so unregister does not try to release a callback that was
                // never registered.
                this.networkCallback = null;
            }
        }
        TelephonyManager telephony = this.activity.getSystemService(TelephonyManager.class);
        // registerTelephonyCallback exists only from API 31; below that telephonyCallback stays
        // null and no display info ever arrives.
        if (telephony != null && android.os.Build.VERSION.SDK_INT >= 31) {
            this.telephonyCallback = new TelephonyStateCallback(new ActionTask2(0, this.activity, MainActivity.class, "updateStatusBar", "updateStatusBar()V", 0, (byte) 7), this.telephonyState);
            try {
                // The main executor delivers telephony updates on the main thread.
                telephony.registerTelephonyCallback(this.activity.getMainExecutor(), this.telephonyCallback);
            } catch (RuntimeException e) {
                // Without READ_PHONE_STATE the mobile indicator follows the default network only.
                Log.w(MainActivity.TAG, "No telephony callback", e);
                this.telephonyCallback = null;
            }
        }
        final ActionCallback bluetooth = new ActionTask2(0, this.activity, MainActivity.class, "updateStatusBar", "updateStatusBar()V", 0, (byte) 8);
        this.bluetoothReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                bluetooth.notifyChanged();
            }
        };
        // Registered with no null, API or failure check, unlike the other two; RECEIVER_EXPORTED
        // lets the system's ACTION_STATE_CHANGED broadcast reach it.
        this.activity.registerReceiver(this.bluetoothReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED),
                Context.RECEIVER_EXPORTED);
    }

    public final void unregister() {
        if (this.networkCallback != null) {
            this.activity.getSystemService(ConnectivityManager.class).unregisterNetworkCallback(this.networkCallback);
            this.networkCallback = null;
        }
        // Repeats register's API 31 check, since unregisterTelephonyCallback is also API 31 or
        // later.
        if (this.telephonyCallback != null && android.os.Build.VERSION.SDK_INT >= 31) {
            this.activity.getSystemService(TelephonyManager.class).unregisterTelephonyCallback(this.telephonyCallback);
            this.telephonyCallback = null;
        }
        if (this.bluetoothReceiver != null) {
            this.activity.unregisterReceiver(this.bluetoothReceiver);
            this.bluetoothReceiver = null;
        }
    }

    /**
     * The mobile network as the indicator tells it: its generation from the last display info, and
     * whether mobile data is on (null when it cannot be read).
     */
    public final NetworkDisplay mobileNetwork() {
        Boolean dataEnabled = null;
        TelephonyManager telephony = this.activity.getSystemService(TelephonyManager.class);
        try {
            // A missing manager or a thrown exception both leave dataEnabled null, meaning
            // unknown.
            dataEnabled = telephony != null ? telephony.isDataEnabled() : null;
        } catch (RuntimeException e) {
            // No permission to read it.
        }
        TelephonyDisplayInfo info = this.telephonyState.displayInfo;
        // Example: display info with override NR_NSA gives "5G"; no info yet gives a null
        // generation.
        return new NetworkDisplay(info == null ? null : generation(info), dataEnabled);
    }

    static String generation(TelephonyDisplayInfo info) {
        // The override type wins over the raw network type: LTE with override LTE_CA reads "4G+",
        // not "4G".
        switch (info.getOverrideNetworkType()) {
            case TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA:
            case TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED:
                return "5G";
            case TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_LTE_CA:
            case TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_LTE_ADVANCED_PRO:
                return "4G+";
            default:
                break;
        }
        // Reached only without a recognized override; any type not listed, such as UMTS or HSPA,
        // falls to "3G", while UNKNOWN gives null.
        switch (info.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return null;
            default:
                return "3G";
        }
    }

    /** An indicator's placeholder image, in the on or off colour (the theme's tint gives way). */
    public static void showIndicator(View view, int drawable, boolean on) {
        // Only ImageViews get the image and tint; any other view just has its alpha set.
        if (view instanceof ImageView) {
            ImageView image = (ImageView) view;
            image.setImageResource(drawable);
            image.setImageTintList(ColorStateList.valueOf(view.getContext().getColor(on ? R.color.home_status_on : R.color.home_status_off)));
        }
        // Off also dims the view to 35% opacity on top of the off colour.
        view.setAlpha(on ? 1.0f : 0.35f);
    }

    /** The placeholder for a weather icon code ("01d", "10n", ...) by its group; 0 for none. */
    public static int weatherIcon(String iconCode) {
        // Only the first two characters count, so "10d" and "10n" map alike; null or one-character
        // codes give an empty group and return 0.
        String group = iconCode == null || iconCode.length() < 2 ? "" : iconCode.substring(0, 2);
        switch (group) {
            case "01":
                return R.drawable.ic_weather_clear;
            case "02":
            case "03":
            case "04":
                return R.drawable.ic_weather_clouds;
            case "09":
            case "10":
                return R.drawable.ic_weather_rain;
            case "11":
                return R.drawable.ic_weather_storm;
            case "13":
                return R.drawable.ic_weather_snow;
            case "50":
                return R.drawable.ic_weather_mist;
            default:
                return 0;
        }
    }

    /**
     * Draws the stored quick apps that are installed into the home's quick-app row (a tap opens
     * one: the theme's open_quick_app), then the button that adds more (NavClickListener kind 3).
     */
    public static void showQuickApps(MainActivity activity, ViewGroup container) {
        // Rebuilds the row from scratch on every call.
        container.removeAllViews();
        // Package names of installed apps in installedApps order without duplicates, the input to
        // the dashboard's reconcileQuickApps.
        LinkedHashSet installed = new LinkedHashSet();
        for (Object app : activity.installedApps) {
            installed.add(((LaunchableApp) app).packageName);
        }
        // The reconciled list decides which packages are shown and in what order; each is then
        // looked up in installedApps.
        ArrayList quickApps = activity.dashboard.reconcileQuickApps.reconcile(installed);
        ActivityCommandHandler open = new ActivityCommandHandler(activity, (byte) 5);
        // Icons are 48 dp squares; the add button shares that height.
        int size = ViewUtils.dp(activity, 48);
        for (Object packageName : quickApps) {
            // findApp throws IllegalStateException for a package not in installedApps, so the
            // reconciled list must hold installed packages only.
            final LaunchableApp app = findApp(activity.installedApps, (String) packageName);
            ImageView icon = new ImageView(activity);
            try {
                // Falls back to a generic settings icon when the package manager cannot give one.
                Drawable drawable = activity.getPackageManager().getApplicationIcon(app.packageName);
                icon.setImageDrawable(drawable);
            } catch (Exception e) {
                icon.setImageResource(R.drawable.ic_settings_apps_24);
            }
            icon.setContentDescription(app.label);
            // Each listener captures its own app, so a tap opens that app through
            // ActivityCommandHandler kind 5.
            icon.setOnClickListener(view -> open.invoke(app));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMarginEnd(ViewUtils.dp(activity, 8));
            container.addView(icon, params);
        }
        // The add button always comes last, after every icon.
        TextView add = new TextView(activity);
        add.setText(R.string.home_quick_apps_add);
        add.setContentDescription(activity.getString(R.string.home_quick_apps_add_description));
        add.setGravity(android.view.Gravity.CENTER);
        add.setTextColor(ConfigRegistry.resolveColor(add, R.attr.colorOnSurface));
        add.setOnClickListener(new NavClickListener(activity, (byte) 3));
        container.addView(add, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, size));
    }

    /**
     * Linear search by package name; the first match wins.
     */
    private static LaunchableApp findApp(List apps, String packageName) {
        for (Object app : apps) {
            if (((LaunchableApp) app).packageName.equals(packageName)) {
                return (LaunchableApp) app;
            }
        }
        throw new IllegalStateException("not installed: " + packageName);
    }
}
