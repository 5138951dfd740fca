/*
 * Runs the settings screen as one activity that rebuilds its content area from `selectedPage`. The
 * static `render` method restyles the navigation entries, resets the header, empties the content
 * and action areas, then switches on the page ordinal to build cards through `addSection`,
 * `addSectionCard` and the row helpers. State shared between renders and lifecycle callbacks lives
 * in fields: the quick-app editor, the picker role, the inline sign-in presenter, update-check
 * flags and the color-mode controller. `onSaveInstanceState` writes the pieces that `onCreate` and
 * `showAuthentication` read back. `onCreate` must bind views, load dependencies and build
 * navigation before the first render, because `render` throws when one of those fields is still
 * unset. Update requests flow from intent extras or a background check through `showUpdate`,
 * `prepareUpdate`, `downloadUpdate` and `launchInstaller`, and forced requests get a blocking
 * dialog.
 */
package com.aldenia;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.aldenia.domain.account.model.AccountSession;
import com.aldenia.presentation.auth.widget.PinView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import unnamed.IsNotEmptyFunction;
import unnamed.ContentDialog;
import unnamed.CalloutState;
import unnamed.OtaStatusCard;
import unnamed.SettingsTextWatcher;
import unnamed.JsonCodec;
import unnamed.AppLanguage;
import androidx.core.graphics.Insets;
import unnamed.BaseItem;
import unnamed.EnumEntries;
import unnamed.AssistantSizeListener;
import unnamed.TabStrip;
import unnamed.SettingsLayoutBuilder;
import unnamed.OtaDownloadProgressCoroutine;
import unnamed.AuthViewBindings;
import unnamed.AuthFocusListener;
import unnamed.LifecycleScopes;
import unnamed.PendingOtp;
import unnamed.Failure;
import unnamed.ColorModeController;
import unnamed.StringUtils;
import unnamed.BaseActivity;
import unnamed.MascotView;
import unnamed.AppUtilities;
import kotlin.text.Regex;
import unnamed.boxed.Result;
import unnamed.ActionCallback;
import unnamed.StringMapper;
import androidx.core.view.WindowInsetsCompat;
import unnamed.ConfigRegistry;
import unnamed.AssistantSize;
import unnamed.AuthStartRunnable;
import androidx.lifecycle.ViewModelStoreOwner;
import unnamed.OtaRequest;
import unnamed.PipelineSequence;
import unnamed.VirtualDisplayTask;
import unnamed.CallbackDispatcher;
import unnamed.AuthClickListener;
import unnamed.PageClickListener;
import unnamed.UpdatePresentation;
import unnamed.AppFilter;
import unnamed.SequenceUtils;
import unnamed.ActionTask;
import kotlin.Unit;
import unnamed.JobHandle;
import unnamed.AuthStep;
import unnamed.Errors;
import unnamed.LayoutRequest;
import unnamed.FilteredSequence;
import unnamed.SwitchClickListener;
import unnamed.ShapeModel;
import unnamed.AuthResultContract;
import unnamed.AuthTextWatcher;
import unnamed.BackCallback;
import unnamed.AuthEntry;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.ItemClickListener;
import unnamed.AuthIntentRequest;
import unnamed.DismissListener;
import unnamed.TabItem;
import unnamed.LaunchableApp;
import unnamed.ChangePasswordViews;
import unnamed.MapUtils;
import unnamed.NavigationItemViews;
import unnamed.AppBridge;
import unnamed.Logger2;
import unnamed.WindowInsetsHolder;
import unnamed.ValueParser;
import unnamed.SettingsBinding;
import unnamed.ObjectPair;
import unnamed.ReadOnlyIterator;
import unnamed.WindowInsetsHelper;
import unnamed.ThemeRecord;
import unnamed.CoroutineUtils;
import unnamed.AuthPresenter;
import unnamed.TypedHolder;
import unnamed.ProgressState;
import kotlin.collections.SetsKt;
import unnamed.ActionFunction;
import unnamed.SettingRow;
import unnamed.ContentHolder;
import kotlin.collections.CollectionsKt;
import unnamed.EmbeddedAppsManager;
import unnamed.SettingsPage;
import unnamed.AuthViewModel;
import androidx.core.view.ViewCompat;
import androidx.appcompat.app.AppCompatDelegate;
import unnamed.LegacyWindowController;
import unnamed.CollectionUtils;
import unnamed.UpdateAvailable;
import unnamed.SettingsRunnable;
import unnamed.Validators;
import unnamed.ApiR30WindowController;
import unnamed.UpToDate;
import unnamed.Destination;
import unnamed.ButtonClickListener;
import unnamed.TapTracker;
import unnamed.ApiR35WindowController;
import unnamed.UpdateState;
import unnamed.AutostartSettingsBuilder;
import unnamed.LocationTracker;
import unnamed.NotesFilter;
import unnamed.FloatMath;
import unnamed.LayoutPreviewBinder;
import unnamed.AlertParams;
import unnamed.SynchronizedLazy;
import unnamed.OtaDownloadContinuation;
import unnamed.SettingsThemeBinder;
import unnamed.NavigationWidthUpdater;
import kotlin.text.StringsKt;
import unnamed.AlertDialogBuilder;
import unnamed.DialogClickListener;
import unnamed.ListIteratorWrapper;
import unnamed.AppHost;
import unnamed.ForceUpdateClickListener;
import unnamed.SettingsLoadCoroutine;
import unnamed.ActionTask2;
import unnamed.TransitionOverlay;
import unnamed.DelegatingAdapter;
import unnamed.DefaultPackages;
import unnamed.SettingRowAction;
import unnamed.SettingsUpdateCoroutine;
import unnamed.ActionClickListener;
import unnamed.MarqueeOrScrollTask;
import unnamed.ViewCompatUtils;
import unnamed.NavList;
import unnamed.AppUtils;
import unnamed.DispatchFunction;
import unnamed.DashboardDependencies;
import unnamed.OtaDownloadSession;
import unnamed.LazyProvider;
import unnamed.ValidationSuccess;
import unnamed.SettingsCallback;
import unnamed.OnDrawListener;
import unnamed.FormFields;
import unnamed.SlotViews;
import unnamed.LaunchBlock;

/**
 * Instance state is per activity. Only the values that `onSaveInstanceState` writes survive a
 * recreation; everything else starts again from the field initializers and the constructor.
 */
public final class SettingsActivity extends BaseActivity {
    /**
     * Two fixed slot identifiers kept in an immutable Kotlin set, built once when the class loads
     * and shared by all instances.
     */
    public static final Set specialSlotIds = SetsKt.setOf(new String[]{"quick_app_add_slot", "quick_app_empty_slot"});
    /**
     * View binding created in `onCreate`. Each access in this class checks it and throws through
     * `throwUninitialized` while it is null, so no code that touches it may run before `onCreate`
     * has set it.
     */
    public SettingsBinding binding;
    /**
     * Dependencies taken from the app graph in `onCreate`: the configuration store, the theme
     * lookup, the bundled default theme and the quick-app and embedded-app reconcilers. `onResume`
     * skips its refresh while this is still null.
     */
    public DashboardDependencies dashboard;
    /**
     * False until the end of the first `onResume`. The re-render in `onResume` checks it, so the
     * first resume, which follows the render already done by `onCreate`, does not draw the page a
     * second time.
     */
    public boolean resumed;
    /**
     * Supplies the compatible apps for the picker, the selection store read by `resolveAppName`,
     * and the panel destination for a picker role.
     */
    public EmbeddedAppsManager embeddedApps;
    public LocationTracker serviceHub;
    /**
     * Root layout from the binding. `applyWindowInsets` pads it, and delayed runnables for the
     * color switch, focus changes and startup are posted on it.
     */
    public LinearLayout settingsRoot;
    public LinearLayout navigationPanel;
    /**
     * Holder of the navigation entries. When it is a `GridLayout`, `buildNavigation` lays the
     * entries out as equal-width columns of a single row.
     */
    public ViewGroup navigationContainer;
    /**
     * Receives the title of `selectedPage` on every render.
     */
    public TextView pageTitle;
    /**
     * Scroll view around the page body. Its `scrollY` is saved in the bundle and restored in
     * `onCreate` by a posted task.
     */
    public ScrollView settingsScroll;
    /**
     * Vertical container that every page body is appended to. `render` and `showAuthentication`
     * empty it before building.
     */
    public LinearLayout contentContainer;
    /**
     * Presenter of the inline sign-in form. `showAuthentication` sets it, and `clearInlineAuth`
     * cancels its job, stops its resend task and sets it to null. `onStart`, `onStop`, `onDestroy`
     * and `onResume` check it.
     */
    public AuthPresenter inlineAuth;
    /**
     * Saved state of the inline sign-in form, restored from the bundle. `showAccountSignedIn`
     * passes it to `showAuthentication`, which copies it into a local and then sets this field to
     * null, so one saved state restores one form.
     */
    public Bundle pendingAuthState;
    /**
     * True while the account page shows the change-password form instead of the signed-in card. It
     * is saved in the bundle and cleared by `navigateBack`, `handleAuthResult` and the account
     * case of `render` when no phone number exists.
     */
    public boolean changePasswordVisible;
    /**
     * Customer id for which `showAccountSignedIn` last launched a profile reload. A repeated
     * render for the same customer does not launch the reload again.
     */
    public Long accountCustomerId;
    /**
     * True while an update check runs. `checkForUpdates` returns at once when it is set, and the
     * update page reads it to draw its checking state.
     */
    public boolean updateChecking;
    /**
     * Last known update outcome, null until a check or `showUpdate` fills it. An `UpdateAvailable`
     * value makes the update page add a second card for the download.
     */
    public UpdateState updateState;
    /**
     * `HH:mm` label recorded by `showUpdate` when it stores an available update.
     */
    public String checkedAt;
    /**
     * Set when the update page starts its automatic check or when `showUpdate` runs. The update
     * page starts a check only while this, `updateChecking` and `updateState` are all unset, so
     * the automatic check runs at most once per instance.
     */
    public boolean updatePrompted;
    /**
     * Cleared when a check starts. When it is true, no check is running and `updateState` is still
     * null, the update page renders the failed state.
     */
    public boolean upToDateChecked;
    /**
     * Modal progress dialog created by `downloadUpdate` for downloads that are not shown inline on
     * the update page.
     */
    public ContentDialog progressDialog;
    /**
     * Set just before the forced-update dialog is shown. `showForceUpdate` and `onResume` check it
     * so that a second forced dialog is not stacked on the first.
     */
    public boolean forceDialogShown;
    /**
     * Download session shown inline on the update page. `downloadUpdate` stores it and resets
     * `downloadAttempt` to 0 for each new inline session.
     */
    public OtaDownloadSession pendingDownload;
    public int downloadAttempt;
    public LinearProgressIndicator downloadProgress;
    public TextView statusText;
    /**
     * Read from the authentication intent. When true, the inline form gets a Cancel button, and
     * `handleAuthResult` finishes with a result at once if a session already exists.
     */
    public boolean returnResultOnAuth;
    /**
     * One-shot flag: `onResume` skips its re-render while it is set and then clears it, whatever
     * its value was.
     */
    public boolean skipResumeRefresh;
    public boolean initialized;
    /**
     * `applyColorMode` sets this to false when applying a mode fails.
     */
    public boolean colorApplyPending;
    /**
     * Status line of the color page. It is reset to null and rebuilt on each render of that page,
     * and `applyColorMode` hides it when applying fails; on other pages it stays null.
     */
    public TextView liveStatusText;
    /**
     * Package chosen in the app picker but not yet applied. It is saved by name in the bundle, and
     * the picker enables Apply only while it differs from the stored package for the current role.
     */
    public String pendingApp;
    /**
     * Quick-app editing session. It is created the first time the quick-app page renders and then
     * reused, so unsaved order survives re-renders. `navigateBack` drops it, and
     * `onSaveInstanceState` saves its current list.
     */
    public TypedHolder quickAppsEditor;
    /**
     * Unsaved quick-app list restored from the bundle. It is consumed and set to null when the
     * editor is next created.
     */
    public ArrayList pendingQuickApps;
    /**
     * Launchable apps from the catalog. The list starts empty, and the apps and quick-app cases of
     * `render` reload it before the rows that read it are built.
     */
    public List installedApps = CollectionsKt.emptyList();
    /**
     * False when `onCreate` is recreating after a color switch, true otherwise. `onCreate` sets it
     * to false once its first render and restores are done.
     */
    public boolean firstLaunch = true;
    /**
     * Views of each navigation entry in build order. `buildNavigation` clears and refills it, and
     * `render` walks it to mark the active entry.
     */
    public final ArrayList navItems = new ArrayList<>();
    /**
     * Thread-safe lazy holder for the assistant size; the assistant-size case of `render` reads
     * its percent on each draw.
     */
    public final SynchronizedLazy assistantSizeLazy;
    /**
     * Page shown in the content area, and the value `render` switches on. It defaults to
     * `APPEARANCE` and is saved and restored by enum name.
     */
    public SettingsPage selectedPage;
    /**
     * Color-mode buttons keyed by mode number (1 or 2), filled while the color section is built. A
     * `LinkedHashMap` is used so `updateColorModeButtons` visits them in insertion order.
     */
    public final LinkedHashMap colorModeButtons;
    /**
     * Lazily created controller holding the snapshot bitmap, the overlay and the reveal point for
     * a color-mode switch.
     */
    public final SynchronizedLazy colorModeLazy;
    /**
     * Destination tab whose apps the picker lists. It is `MAP` by default, is saved by enum name
     * and selects the tab in `addTabs`.
     */
    public Destination pickerRole;
    /**
     * Counts taps on the page header. `render` resets its count and time whenever a page other
     * than `ABOUT` is drawn, so taps accumulate only while `ABOUT` stays on screen.
     */
    public final TapTracker tapTracker;
    /**
     * Result launcher registered in the constructor, with `SettingsCallback` receiving its result.
     */
    public final ActivityResultLauncher authLauncher;

    /**
     * Builds the two lazy holders and registers the result launcher while the object is being
     * constructed. AndroidX requires `registerForActivityResult` to be called before the activity
     * reaches `STARTED` and throws if it is called later; construction satisfies that.
     */
    public SettingsActivity() {
        LazyProvider assistantSizeProvider = new LazyProvider(this, (byte) 6);
        assistantSizeLazy = new SynchronizedLazy(assistantSizeProvider);
        selectedPage = SettingsPage.APPEARANCE;
        colorModeButtons = new LinkedHashMap<>();
        LazyProvider colorModeProvider = new LazyProvider(this, (byte) 7);
        colorModeLazy = new SynchronizedLazy(colorModeProvider);
        pickerRole = Destination.MAP;
        tapTracker = new TapTracker();
        AuthResultContract contract = new AuthResultContract((byte) 2);
        authLauncher = registerForActivityResult(contract, new SettingsCallback(this));
    }

    /**
     * Hides the system bars in three layers: a version-specific window setup, then a window-insets
     * controller chosen by SDK level (35 and up, 30 and up, or older) that hides the bars and sets
     * transient behavior, and finally a fixed system UI visibility value. `onCreate` calls it, and
     * `onWindowFocusChanged` calls it again each time the window regains focus.
     */
    public static void hideSystemBars(Window window) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 35) {
            WindowInsetsHelper.configureApi35(window);
        } else if (sdk >= 30) {
            WindowInsetsHelper.configureApi30(window);
        } else {
            // Below SDK 30 the existing visibility flags are kept and extra bits are ORed in.
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x700);
        }
        // A new adapter and controller wrap the decor view on each call; nothing is cached between
        // calls.
        View decorView = window.getDecorView();
        DelegatingAdapter adapter = new DelegatingAdapter(decorView);
        int sdk1 = Build.VERSION.SDK_INT;
        FloatMath controller;
        if (sdk1 >= 35) {
            controller = new ApiR35WindowController(window, adapter);
        } else if (sdk1 >= 30) {
            controller = new ApiR30WindowController(window, adapter);
        } else {
            controller = new LegacyWindowController(window, adapter);
        }
        controller.hideSystemBars();
        controller.setTransientBarsBehavior();
        // `setSystemUiVisibility` replaces the whole flag set, so after this call the decor view
        // holds exactly this value on every SDK level.
        window.getDecorView().setSystemUiVisibility(5894);
    }

    /**
     * Formats the current wall-clock time as 24-hour hours and minutes in the default locale; 2:05
     * in the afternoon gives "14:05". A new `SimpleDateFormat` is made on each call.
     */
    public static String currentTimeLabel() {
        String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
        time.getClass();
        return time;
    }

    /**
     * Prefixes "v" unless the text already starts with v or V; the `true` argument makes the
     * prefix check ignore case. "1.4.2" gives "v1.4.2", "V2" stays "V2", and an empty string gives
     * "v".
     */
    public static String versionLabel(String s) {
        String prefixed;
        if (StringUtils.startsWith(s, "v", true)) {
            prefixed = s;
        } else {
            prefixed = null;
        }
        if (prefixed == null) {
            return "v".concat(s);
        }
        return prefixed;
    }

    /**
     * Clears the error text on the three password layouts and hides the shared error line of the
     * change-password form.
     */
    public static final void clearFieldErrors(FormFields views) {
        views.currentPasswordLayout.setError(null);
        views.newPasswordLayout.setError(null);
        views.confirmPasswordLayout.setError(null);
        views.changePasswordError.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the settings screen for `selectedPage`. Bit 1 of `mask` forces `scrollToTop` off
     * and bit 2 enables the fade. Callers pass 1 for a quiet redraw, 2 for a faded redraw that
     * honours `scrollToTop`, and 3 for a faded redraw without scrolling. Navigation, title and
     * header are restyled first, then the content and action areas are emptied and any inline
     * sign-in form is torn down before the page body is built.
     */
    public static void render(SettingsActivity activity, boolean scrollToTop, int mask) {
        // Quick-app limit shown in the quick-app section title; `quickAppsManagerRow` uses the
        // same 6.
        Integer maxQuickApps = 6;
        // `scrollToTop` counts only when bit 1 is clear: `render(this, true, 2)` scrolls, while
        // `render(this, false, 1)` and `render(this, true, 3)` do not.
        boolean scroll = (mask & 1) != 0 ? false : scrollToTop;
        int animate;
        if ((mask & 2) != 0) {
            animate = 1;
        } else {
            animate = 0;
        }
        SettingsPage current = activity.selectedPage;
        SettingsPage picker = SettingsPage.APP_PICKER;
        SettingsPage apps = SettingsPage.APPS;
        // On the apps page and the app picker, the embedded-app reconciler is refreshed before any
        // of the page is drawn.
        if (current == apps || current == picker) {
            DashboardDependencies deps = activity.dashboard;
            if (deps == null) {
                CoroutineUtils.throwUninitialized("dashboard");
                throw null;
            }
            deps.reconcileEmbeddedApps.refresh();
        }
        // Walks the navigation entries built by `buildNavigation` and restyles each as active or
        // inactive.
        ArrayList items = activity.navItems;
        int size = items.size();
        int index = 0;
        SettingsPage about;
        while (true) {
            about = SettingsPage.ABOUT;
            if (index >= size) {
                break;
            }
            Object o = items.get(index);
            index++;
            NavigationItemViews item = (NavigationItemViews) o;
            SettingsPage page = item.page;
            boolean active;
            // An entry is active when it is the selected page, or when it is the `APPS` entry and
            // the selected page is one of `APP_PICKER`, `QUICK_APPS`, `HOME`, `UPDATE` or `ABOUT`.
            // With `QUICK_APPS` selected, the `APPS` entry lights up and the rest stay inactive.
            if (page != activity.selectedPage) {
                if (page == apps) {
                    SettingsPage[] appPages = new SettingsPage[5];
                    appPages[0] = picker;
                    SettingsPage home = SettingsPage.HOME;
                    SettingsPage update = SettingsPage.UPDATE;
                    appPages[1] = SettingsPage.QUICK_APPS;
                    appPages[2] = home;
                    appPages[3] = update;
                    appPages[4] = about;
                    if (SetsKt.setOf(appPages).contains(activity.selectedPage)) {
                        active = true;
                    } else {
                        active = false;
                    }
                } else {
                    active = false;
                }
            } else {
                active = true;
            }
            // The activated state lets the entry's own drawable show selection. Icon and label
            // colors are resolved here: `colorOnPrimary` when active, `colorOnSurfaceVariant`
            // otherwise.
            item.root.setActivated(active);
            int colorAttr;
            if (active) {
                colorAttr = R.attr.colorOnPrimary;
            } else {
                colorAttr = R.attr.colorOnSurfaceVariant;
            }
            ImageView icon = item.icon;
            // The `ASSISTANT` entry's icon tint is cleared to null so its drawable keeps its own
            // colors; every other icon takes the resolved state color.
            icon.setImageTintList(item.page == SettingsPage.ASSISTANT ? null
                    : ColorStateList.valueOf(ConfigRegistry.resolveColor(icon, colorAttr)));
            TextView label = item.label;
            label.setTextColor(ConfigRegistry.resolveColor(label, colorAttr));
        }
        // The title follows the selected page's `titleRes` on each render.
        TextView title = activity.pageTitle;
        if (title == null) {
            CoroutineUtils.throwUninitialized("pageTitle");
            throw null;
        }
        title.setText(activity.selectedPage.titleRes);
        SettingsBinding binding = activity.binding;
        if (binding == null) {
            CoroutineUtils.throwUninitialized("binding");
            throw null;
        }
        // The autosave badge is hidden and the header is made non-clickable and unfocusable on
        // each render, so a handler installed for `ABOUT` does not stay active on other pages.
        binding.settingsAutosaveBadge.setVisibility(View.GONE);
        SettingsBinding binding1 = activity.binding;
        if (binding1 == null) {
            CoroutineUtils.throwUninitialized("binding");
            throw null;
        }
        binding1.settingsPageHeader.setOnClickListener(null);
        SettingsBinding binding2 = activity.binding;
        if (binding2 == null) {
            CoroutineUtils.throwUninitialized("binding");
            throw null;
        }
        binding2.settingsPageHeader.setClickable(false);
        SettingsBinding binding3 = activity.binding;
        if (binding3 == null) {
            CoroutineUtils.throwUninitialized("binding");
            throw null;
        }
        binding3.settingsPageHeader.setFocusable(false);
        // Away from `ABOUT`, the tap counter and its last tap time return to 0. On `ABOUT`, the
        // header becomes clickable and gets a `ButtonClickListener`; it is not made focusable
        // again.
        if (activity.selectedPage != about) {
            TapTracker tracker = activity.tapTracker;
            tracker.tapCount = 0;
            tracker.lastTapTime = 0L;
        } else {
            SettingsBinding binding4 = activity.binding;
            if (binding4 == null) {
                CoroutineUtils.throwUninitialized("binding");
                throw null;
            }
            binding4.settingsPageHeader.setClickable(true);
            SettingsBinding binding5 = activity.binding;
            if (binding5 == null) {
                CoroutineUtils.throwUninitialized("binding");
                throw null;
            }
            binding5.settingsPageHeader.setOnClickListener(new ButtonClickListener(activity, (byte) 4));
        }
        View content = activity.contentContainer;
        if (content == null) {
            CoroutineUtils.throwUninitialized("contentContainer");
            throw null;
        }
        // Any running fade is cancelled before the alpha is set. Otherwise a still-running 140 ms
        // animation could overwrite the new starting alpha.
        content.animate().cancel();
        View content1 = activity.contentContainer;
        if (content1 == null) {
            CoroutineUtils.throwUninitialized("contentContainer");
            throw null;
        }
        // With the fade bit set, the content starts at alpha 0 and is animated back to 1 after the
        // body is built; without it, the content is fully opaque at once.
        content1.setAlpha(animate != 0 ? 0.0F : 1.0F);
        // The inline sign-in presenter is stopped and forgotten because its views are removed
        // next. `pendingAuthState` is kept, since the argument is false.
        activity.clearInlineAuth(false);
        ViewGroup contentGroup = activity.contentContainer;
        if (contentGroup == null) {
            CoroutineUtils.throwUninitialized("contentContainer");
            throw null;
        }
        // Content and action area are cleared so each page builds from empty. Pages that need
        // buttons or a hint add them back and make the area visible again.
        contentGroup.removeAllViews();
        SettingsBinding binding6 = activity.binding;
        if (binding6 == null) {
            CoroutineUtils.throwUninitialized("binding");
            throw null;
        }
        binding6.settingsActionArea.removeAllViews();
        SettingsBinding binding7 = activity.binding;
        if (binding7 == null) {
            CoroutineUtils.throwUninitialized("binding");
            throw null;
        }
        binding7.settingsActionArea.setVisibility(View.GONE);
        // The body is chosen by the page's ordinal. `emptyVersion` is the fallback version text
        // for the about case, and `minCapacity` is the smallest map capacity used by the quick-app
        // case.
        int ordinal = activity.selectedPage.ordinal();
        String emptyVersion = "";
        int minCapacity = 16;
        switch (ordinal) {
            case 0:
                {
                    // Assistant size page: a mascot preview, a header with the current percent,
                    // and a slider. The preview height is min(260, round(screenHeightDp × 0.45)),
                    // raised to at least 210. A 400 dp tall screen gives 180, which is raised to
                    // 210; an 800 dp screen gives 360, which is capped at 260.
                    int sizePercent = ((AssistantSize) activity.assistantSizeLazy.getValue()).getPercent();
                    int min = Math.min(260,
                            FloatMath.roundToInt(activity.getResources().getConfiguration().screenHeightDp * 0.45F));
                    int previewHeight = 210;
                    if (min >= 210) {
                        previewHeight = min;
                    }
                    // The mascot is drawn at the stored percent. `AssistantSizeListener` receives
                    // the value text, the activity and the mascot, so slider moves can update both
                    // views.
                    MascotView mascot = new MascotView(activity);
                    mascot.setSizePercent(sizePercent);
                    FrameLayout preview = new FrameLayout(activity);
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setShape(0);
                    drawable.setCornerRadius(activity.dp(20));
                    // The preview's rounded background takes its color from the root view's theme,
                    // which is why `settingsRoot` must already be set.
                    LinearLayout root = activity.settingsRoot;
                    if (root == null) {
                        CoroutineUtils.throwUninitialized("settingsRoot");
                        throw null;
                    }
                    drawable.setColor(ConfigRegistry.resolveColor(root, R.attr.colorSurfaceContainerLow));
                    preview.setBackground(drawable);
                    preview.setImportantForAccessibility(2);
                    preview.setClipChildren(false);
                    preview.setClipToPadding(false);
                    // The mascot fills the preview frame in both directions; the frame does not
                    // clip children, so the mascot can draw past the rounded edge.
                    preview.addView(mascot, new FrameLayout.LayoutParams(-1, -1, 17));
                    TextView valueText = new TextView(activity);
                    valueText.setText(activity.getString(R.string.settings_assistant_size_percent,
                            Integer.valueOf(sizePercent)));
                    valueText.setTextSize(22.0F);
                    Typeface typeface = Typeface.DEFAULT_BOLD;
                    valueText.setTypeface(typeface);
                    valueText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    valueText.setTextColor(ConfigRegistry.resolveColor(valueText, R.attr.colorPrimary));
                    TextView labelText = new TextView(activity);
                    labelText.setText(activity.getString(R.string.settings_assistant_size));
                    labelText.setTextSize(17.0F);
                    labelText.setTypeface(typeface);
                    labelText.setGravity(Gravity.CENTER_VERTICAL);
                    labelText.setTextColor(ConfigRegistry.resolveColor(labelText, R.attr.colorOnSurface));
                    LinearLayout header = new LinearLayout(activity);
                    header.setOrientation(LinearLayout.HORIZONTAL);
                    header.setGravity(Gravity.CENTER_VERTICAL);
                    int rowHeight = activity.dp(36);
                    header.addView(labelText, new LinearLayout.LayoutParams(0, rowHeight, 1.0F));
                    int rowHeight1 = activity.dp(36);
                    header.addView(valueText, new LinearLayout.LayoutParams(-2, rowHeight1));
                    Slider slider = new Slider(activity);
                    // Reads the theme's `android.R.attr.value` and applies it to the slider if the
                    // theme defines one. The styled-attribute array is recycled right after the
                    // read.
                    TypedArray array = activity.obtainStyledAttributes(null, new int[]{android.R.attr.value});
                    if (array.hasValue(0)) {
                        slider.setValue(array.getFloat(0, 0.0F));
                    }
                    array.recycle();
                    slider.setId(View.generateViewId());
                    // The range is 75 to 150 in steps of 5. Material's `Slider` rejects a value
                    // outside the range or off the step grid when it draws, so the stored percent
                    // must be one of 75, 80, …, 150.
                    slider.setValueFrom(75.0F);
                    slider.setValueTo(150.0F);
                    slider.setStepSize(5.0F);
                    slider.setValue(sizePercent);
                    slider.setContentDescription(activity.getString(R.string.settings_assistant_size));
                    // The label formatter and the change listener are set before the slider is
                    // placed. `setLabelFor` lets accessibility services read the label text as the
                    // slider's name.
                    slider.setLabelFormatter(new SettingsCallback(activity));
                    AssistantSizeListener listener = new AssistantSizeListener(valueText, activity, mascot);
                    slider.addOnChangeListener(listener);
                    labelText.setLabelFor(slider.getId());
                    // An empty title makes `addSectionCard` skip the header and add only the card,
                    // with a 24 dp bottom margin.
                    activity.addSectionCard("", 24,
                            new SettingsLayoutBuilder(preview, activity, previewHeight, header, slider));
                    break;
                }
            case 1:
                // Account page. The change-password form appears only when it was requested and
                // the current session has a non-blank phone number. Otherwise the flag is cleared
                // and `showAccountSignedIn` draws the card, or the sign-in form when no session
                // exists.
                if (activity.changePasswordVisible) {
                    AccountSession session = AppUtils.appComponent(activity).graph().account.sessions.store.current();
                    String phone;
                    if (session != null) {
                        phone = session.getPhoneNumber();
                    } else {
                        phone = null;
                    }
                    if (phone != null && !StringsKt.isBlank(phone)) {
                        LayoutInflater layoutInflater = activity.getLayoutInflater();
                        LinearLayout container = activity.contentContainer;
                        if (container == null) {
                            CoroutineUtils.throwUninitialized("contentContainer");
                            throw null;
                        }
                        // Inflated against `contentContainer` for its layout params but not
                        // attached; the form is added only after every required child has been
                        // found.
                        View view = layoutInflater.inflate(R.layout.view_settings_change_password, container,
                                false);
                        // `missingId` follows the lookup in progress, so when a child is absent
                        // the failure message names that resource.
                        int missingId = R.id.changePasswordBackButton;
                        MaterialButton backButton = (MaterialButton) AppUtils.findChildViewById(view,
                                R.id.changePasswordBackButton);
                        if (backButton != null) {
                            missingId = R.id.changePasswordCard;
                            if ((MaterialCardView) AppUtils.findChildViewById(view, R.id.changePasswordCard) != null) {
                                missingId = R.id.changePasswordError;
                                TextView errorText = (TextView) AppUtils.findChildViewById(view,
                                        R.id.changePasswordError);
                                if (errorText != null) {
                                    missingId = R.id.changePasswordProgress;
                                    CircularProgressIndicator progress = (CircularProgressIndicator) AppUtils
                                            .findChildViewById(view, R.id.changePasswordProgress);
                                    if (progress != null) {
                                        missingId = R.id.confirmPasswordInput;
                                        TextInputEditText confirmInput = (TextInputEditText) AppUtils
                                                .findChildViewById(view, R.id.confirmPasswordInput);
                                        if (confirmInput != null) {
                                            missingId = R.id.confirmPasswordLayout;
                                            TextInputLayout confirmLayout = (TextInputLayout) AppUtils
                                                    .findChildViewById(view, R.id.confirmPasswordLayout);
                                            if (confirmLayout != null) {
                                                missingId = R.id.currentPasswordInput;
                                                TextInputEditText currentInput = (TextInputEditText) AppUtils
                                                        .findChildViewById(view, R.id.currentPasswordInput);
                                                if (currentInput != null) {
                                                    missingId = R.id.currentPasswordLayout;
                                                    TextInputLayout currentLayout = (TextInputLayout) AppUtils
                                                            .findChildViewById(view, R.id.currentPasswordLayout);
                                                    if (currentLayout != null) {
                                                        missingId = R.id.newPasswordInput;
                                                        TextInputEditText newInput = (TextInputEditText) AppUtils
                                                                .findChildViewById(view, R.id.newPasswordInput);
                                                        if (newInput != null) {
                                                            missingId = R.id.newPasswordLayout;
                                                            TextInputLayout newLayout = (TextInputLayout) AppUtils
                                                                    .findChildViewById(view, R.id.newPasswordLayout);
                                                            if (newLayout != null) {
                                                                missingId = R.id.saveChangedPasswordButton;
                                                                MaterialButton saveButton = (MaterialButton) AppUtils
                                                                        .findChildViewById(view,
                                                                        R.id.saveChangedPasswordButton);
                                                                if (saveButton != null) {
                                                                    ConstraintLayout root = (ConstraintLayout) view;
                                                                    ChangePasswordViews views = new ChangePasswordViews(
                                                                            root, backButton, errorText, progress,
                                                                            confirmInput, confirmLayout, currentInput,
                                                                            currentLayout, newInput, newLayout,
                                                                            saveButton);
                                                                    ViewGroup group = activity.contentContainer;
                                                                    if (group == null) {
                                                                        CoroutineUtils.throwUninitialized(
                                                                                "contentContainer");
                                                                        throw null;
                                                                    }
                                                                    // Attach first, then wire the back button, one text
                                                                    // watcher per password field (each with its own byte
                                                                    // tag and the shared views) and the save button.
                                                                    group.addView(root);
                                                                    backButton.setOnClickListener(
                                                                            new ButtonClickListener(activity, (byte) 3));
                                                                    currentInput.addTextChangedListener(
                                                                            new SettingsTextWatcher(views, (byte) 0));
                                                                    newInput.addTextChangedListener(
                                                                            new SettingsTextWatcher(views, (byte) 1));
                                                                    confirmInput.addTextChangedListener(
                                                                            new SettingsTextWatcher(views, (byte) 2));
                                                                    saveButton.setOnClickListener(
                                                                            new PageClickListener(views, activity,
                                                                            (byte) 1));
                                                                    // This `break` leaves the whole switch, so the fade
                                                                    // and the posted scroll at the end still run for
                                                                    // this form.
                                                                    break;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reached only when a required child was absent; `Errors.fail` reports the
                        // name held in `missingId`, and the method returns without fading or
                        // scrolling.
                        Errors.fail("Missing required view with ID: "
                                .concat(view.getResources().getResourceName(missingId)));
                        return;
                    }
                    // Without a phone number the form is not offered. The flag is cleared so later
                    // renders and the saved state do not ask for it again.
                    activity.changePasswordVisible = false;
                    activity.showAccountSignedIn();
                    break;
                }
                activity.showAccountSignedIn();
                break;
            case 2:
                {
                    // Color and layout page. The mode-button map and the status line are reset
                    // because the builders below fill them anew; otherwise
                    // `updateColorModeButtons` would also restyle buttons from a previous render.
                    activity.colorModeButtons.clear();
                    activity.liveStatusText = null;
                    DashboardDependencies deps = activity.dashboard;
                    if (deps == null) {
                        CoroutineUtils.throwUninitialized("dashboard");
                        throw null;
                    }
                    ThemeRecord layoutTheme = deps.configuration.store.currentDefaults().layoutTheme;
                    LayoutRequest layoutRequest;
                    // Picks the layout to preview: the configured layout theme if the theme bridge
                    // finds a layout for it, else the bundled default. A null theme and a failed
                    // lookup both end at the default.
                    resolved: {
                        if (layoutTheme != null) {
                            DashboardDependencies deps1 = activity.dashboard;
                            if (deps1 == null) {
                                CoroutineUtils.throwUninitialized("dashboard");
                                throw null;
                            }
                            layoutRequest = ((AppBridge) deps1.findTheme.bridge).findLayout(layoutTheme);
                            if (layoutRequest != null) {
                                break resolved;
                            }
                        }
                        DashboardDependencies deps1 = activity.dashboard;
                        if (deps1 == null) {
                            CoroutineUtils.throwUninitialized("dashboard");
                            throw null;
                        }
                        layoutRequest = deps1.bundledDefaultTheme.defaultLayout();
                    }
                    // The layout name is resolved for the language of the first configured locale,
                    // for example "de" when German comes first.
                    String language = activity.getResources().getConfiguration().getLocales().get(0).getLanguage();
                    language.getClass();
                    String layoutName = AppUtils.layoutName(layoutRequest, language).resolve(activity);
                    activity.addSection(R.string.settings_section_layout,
                            new LayoutPreviewBinder(activity, layoutRequest, layoutName, (byte) 0));
                    // `loadColorMode` may rewrite a legacy stored 0 before the color section is
                    // built, so the section always sees 1 or 2.
                    int colorMode = activity.loadColorMode();
                    SettingsThemeBinder themeBinder = new SettingsThemeBinder(activity, colorMode, (byte) 0);
                    String colorTitle = activity.getString(R.string.settings_section_color);
                    colorTitle.getClass();
                    activity.addSectionCard(colorTitle, 0, themeBinder);
                    // The status line starts hidden and is a live region, so its text is announced
                    // when it changes. It is stored in `liveStatusText` after it is attached, so
                    // `applyColorMode` can hide it on failure.
                    TextView status = new TextView(activity);
                    status.setAccessibilityLiveRegion(1);
                    status.setTextColor(ConfigRegistry.resolveColor(status, R.attr.colorOnSurface));
                    status.setTextSize(16.0F);
                    status.setVisibility(View.GONE);
                    ViewGroup group = activity.contentContainer;
                    if (group == null) {
                        CoroutineUtils.throwUninitialized("contentContainer");
                        throw null;
                    }
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMarginStart(activity.dp(16));
                    params.setMarginEnd(activity.dp(16));
                    params.topMargin = activity.dp(10);
                    params.bottomMargin = activity.dp(24);
                    group.addView(status, params);
                    activity.liveStatusText = status;
                    break;
                }
            case 3:
                {
                    // Language page: one titled section built from the available language options.
                    AppLanguage options = BaseItem.languageOptions(activity);
                    activity.addSection(R.string.settings_section_language,
                            new DispatchFunction(activity, options, (byte) 8));
                    break;
                }
            case 4:
                {
                    // Apps page. `installedApps` is reloaded first because `quickAppsManagerRow`
                    // counts compatible apps from that field when the application group row is
                    // built.
                    activity.installedApps = AppUtils.appComponent(activity).graph().apps.catalog.source.load();
                    DashboardDependencies deps = activity.dashboard;
                    if (deps == null) {
                        CoroutineUtils.throwUninitialized("dashboard");
                        throw null;
                    }
                    ThemeRecord layoutTheme = deps.configuration.store.currentDefaults().layoutTheme;
                    // The dual-map branch requires the theme's source to equal "system" and its id
                    // to match exactly. A null theme fails the first comparison, so
                    // `layoutTheme.id` is not read.
                    if (CoroutineUtils.areEqual(layoutTheme != null ? layoutTheme.source : null, "system")
                            && CoroutineUtils.areEqual(layoutTheme.id, "aldenia.dual-map.system")) {
                        activity.addSection(R.string.settings_section_dual_map_theme_apps,
                                new SettingRowAction(activity, (byte) 3));
                        activity.addSection(R.string.settings_section_dual_map_guidance,
                                new SettingRowAction(activity, (byte) 4));
                        activity.addSection(R.string.settings_section_application_group,
                                new CallbackDispatcher(1, activity, SettingsActivity.class, "quickAppsManagerRow",
                                "quickAppsManagerRow(Landroid/widget/LinearLayout;)V", 0, (byte) 10));
                    } else {
                        DashboardDependencies deps1 = activity.dashboard;
                        if (deps1 == null) {
                            CoroutineUtils.throwUninitialized("dashboard");
                            throw null;
                        }
                        // In the other branch, the application group is built from the stored
                        // default packages.
                        DefaultPackages defaults = deps1.configuration.store.currentDefaults();
                        activity.addSection(R.string.settings_section_application_group,
                                new DispatchFunction(activity, defaults, (byte) 5));
                    }
                    // The startup and access section and the system group follow in both branches,
                    // in that order.
                    activity.addStartupSection();
                    activity.addSection(R.string.settings_section_system_group,
                            new SettingRowAction(activity, (byte) 0));
                    break;
                }
            case 5:
                {
                    // Quick-app editor page. Installed package names are collected into an
                    // insertion-ordered set, and the reconciler filters it to the compatible list.
                    Iterable apps1 = (Iterable) (activity.installedApps = AppUtils.appComponent(activity).graph()
                            .apps.catalog.source.load());
                    LinkedHashSet packages = new LinkedHashSet<>();
                    for (LaunchableApp app : (Iterable<LaunchableApp>) apps1) {
                        packages.add(app.packageName);
                    }
                    DashboardDependencies deps = activity.dashboard;
                    if (deps == null) {
                        CoroutineUtils.throwUninitialized("dashboard");
                        throw null;
                    }
                    ArrayList compatible = deps.reconcileQuickApps.filter(packages);
                    // An existing editor is reused so reordering survives re-renders. A new one is
                    // created from the compatible list only when no editing session exists.
                    TypedHolder editor = activity.quickAppsEditor;
                    if (editor == null) {
                        editor = new TypedHolder(compatible);
                        ArrayList pending = activity.pendingQuickApps;
                        if (pending != null) {
                            // Restore the unsaved selection and order from saved state
                            Iterable currentList = (Iterable) CollectionsKt.toList((ArrayList) editor.current);
                            // First pass: collect items absent from the saved list, then remove
                            // them. Collecting before removing keeps the iteration off the list
                            // being changed.
                            ArrayList removed = new ArrayList<>();
                            for (Object item : currentList) {
                                if (!pending.contains((String) item)) {
                                    removed.add(item);
                                }
                            }
                            int removedCount = removed.size();
                            int i7 = 0;
                            while (i7 < removedCount) {
                                Object item = removed.get(i7);
                                i7++;
                                editor.remove((String) item);
                            }
                            // Second pass adds each saved item; the third pass moves each saved
                            // item to its index in the saved list, so the saved order wins.
                            int pendingCount = pending.size();
                            int i8 = 0;
                            while (i8 < pendingCount) {
                                Object item = pending.get(i8);
                                i8++;
                                editor.add((String) item);
                            }
                            int pendingCount1 = pending.size();
                            int position = 0;
                            int i10 = 0;
                            while (i10 < pendingCount1) {
                                Object item = pending.get(i10);
                                i10++;
                                int next = position + 1;
                                // `position` can go negative only if the int overflows past its
                                // maximum, in which case an index overflow is thrown.
                                if (position < 0) {
                                    CollectionUtils.throwIndexOverflow();
                                    throw null;
                                }
                                editor.moveTo((String) item, position);
                                position = next;
                            }
                        }
                        // The restored list is consumed once; later renders reuse the stored
                        // editor directly.
                        activity.pendingQuickApps = null;
                        activity.quickAppsEditor = editor;
                    }
                    ArrayList current1 = (ArrayList) editor.current;
                    Iterable currentList = (Iterable) CollectionsKt.toList(current1);
                    // Apps uninstalled since the editor was created are removed from the current
                    // selection on each render, collected first and removed afterwards.
                    ArrayList missing = new ArrayList<>();
                    for (Object item : currentList) {
                        if (!packages.contains((String) item)) {
                            missing.add(item);
                        }
                    }
                    int missingCount = missing.size();
                    int i7 = 0;
                    while (i7 < missingCount) {
                        Object item = missing.get(i7);
                        i7++;
                        editor.remove((String) item);
                    }
                    Iterable installed = (Iterable) activity.installedApps;
                    // The package-to-app map is sized with `mapCapacity` for the installed count,
                    // with 16 as the floor, so it does not rehash while being filled.
                    int capacity = MapUtils.mapCapacity(CollectionUtils.collectionSizeOrDefault(installed));
                    int initialCapacity = capacity >= 16 ? capacity : minCapacity;
                    LinkedHashMap appsByPackage = new LinkedHashMap<>(initialCapacity);
                    for (Object item : installed) {
                        appsByPackage.put(((LaunchableApp) item).packageName, item);
                    }
                    String sectionTitle;
                    // The title switches at the limit. With 5 selected the regular string gets (5,
                    // 6); with 6 the full string gets (6, 6).
                    if (current1.size() < 6) {
                        sectionTitle = activity.getString(R.string.quick_apps_section_current,
                                Integer.valueOf(CollectionsKt.toList(current1).size()), maxQuickApps);
                    } else {
                        sectionTitle = activity.getString(R.string.quick_apps_section_current_full,
                                Integer.valueOf(CollectionsKt.toList(current1).size()), maxQuickApps);
                    }
                    sectionTitle.getClass();
                    // The card builder receives the editor and the package map, so slots can show
                    // labels and icons for the current order.
                    activity.addSectionCard(sectionTitle, 24,
                            new LayoutPreviewBinder(activity, editor, appsByPackage, (byte) 1));
                    // The hint is added before the buttons, but `addActionButtons` inserts at
                    // index 0, so the buttons end up first in the action area.
                    activity.addFooterHint(R.string.quick_apps_footer_hint);
                    // Apply is enabled only while the current list differs from the editor's
                    // initial list. `ArrayList.equals` compares order, so a pure reorder also
                    // enables it.
                    activity.addActionButtons(new ActionTask2(0, activity, SettingsActivity.class, "closeQuickAppsEditor",
                            "closeQuickAppsEditor()V", 0, (byte) 13), new ActionTask(activity, editor, (byte) 6),
                            !current1.equals((List) editor.initial));
                    break;
                }
            case 6:
                {
                    // App picker. It builds a tab strip with one tab per destination (`MAP`, then
                    // `MEDIA`), the compatible apps for the selected tab, a hint, and
                    // Apply/Cancel.
                    LinearLayout tabs = new LinearLayout(activity);
                    tabs.setOrientation(LinearLayout.VERTICAL);
                    tabs.setBackgroundResource(R.drawable.settings_section_background);
                    tabs.setClipToOutline(true);
                    ObjectPair[] pairs = new ObjectPair[2];
                    Integer navigationLabel = R.string.settings_navigation_tab;
                    Integer navigationIcon = R.drawable.ic_settings_navigation_24;
                    ObjectPair navigationTab = new ObjectPair(navigationLabel, navigationIcon);
                    Destination map = Destination.MAP;
                    pairs[0] = new ObjectPair(map, navigationTab);
                    Integer mediaLabel = R.string.settings_media_tab;
                    Integer mediaIcon = R.drawable.ic_music_note_24;
                    ObjectPair mediaTab = new ObjectPair(mediaLabel, mediaIcon);
                    Destination media = Destination.MEDIA;
                    pairs[1] = new ObjectPair(media, mediaTab);
                    Iterable pairList = (Iterable) CollectionsKt.listOf(pairs);
                    int count = CollectionUtils.collectionSizeOrDefault(pairList);
                    ArrayList tabItems = new ArrayList<>(count);
                    for (ObjectPair pair : (Iterable<ObjectPair>) pairList) {
                        Destination role = (Destination) pair.first;
                        ObjectPair tab = (ObjectPair) pair.second;
                        Object labelRes = tab.first;
                        Object iconRes = tab.second;
                        int labelId = ((Number) labelRes).intValue();
                        Number icon = (Number) iconRes;
                        int iconId = icon.intValue();
                        // Both icon slots get the same drawable, so a selected tab changes color
                        // but not its icon.
                        int selectedIconId = icon.intValue();
                        // A tab is selected when its role equals `pickerRole`. Choosing one runs
                        // an `ActionTask` carrying that role.
                        boolean selected = role == activity.pickerRole;
                        ActionTask onSelect = new ActionTask(activity, role, (byte) 4);
                        tabItems.add(new TabItem(labelId, iconId, selectedIconId, selected, onSelect, null, 160));
                    }
                    activity.addTabs(tabs, tabItems);
                    ViewGroup group = activity.contentContainer;
                    if (group == null) {
                        CoroutineUtils.throwUninitialized("contentContainer");
                        throw null;
                    }
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.bottomMargin = activity.dp(24);
                    group.addView(tabs, params);
                    // The app list comes from the embedded-app profiles for the panel destination
                    // of `pickerRole`.
                    EmbeddedAppsManager manager = activity.embeddedApps;
                    if (manager == null) {
                        CoroutineUtils.throwUninitialized("embeddedApps");
                        throw null;
                    }
                    EmbeddedAppsManager profiles = manager.profiles;
                    Destination role = activity.pickerRole;
                    role.getClass();
                    // Apps are listed for the tab currently selected in pickerRole; with the dual-map
                    // theme both panels hold map apps.
                    ArrayList compatibleApps = ((AppBridge) profiles.bridge).listMediaApps(manager.panelDestination(role));
                    activity.addSection(R.string.settings_compatible_apps,
                            new DispatchFunction(compatibleApps, activity, (byte) 6));
                    activity.addFooterHint(R.string.settings_compatible_only);
                    // Cancel and Apply callbacks; Apply receives the compatible list it was built
                    // from.
                    LazyProvider cancel = new LazyProvider(activity, (byte) 0);
                    ActionTask apply = new ActionTask(activity, compatibleApps, (byte) 5);
                    String pending = activity.pendingApp;
                    // Apply is enabled only when a pending choice exists and differs from the
                    // package stored for this role. Picking the app that is already saved leaves
                    // it disabled.
                    activity.addActionButtons(cancel, apply,
                            pending != null && !pending.equals(activity.getSavedAppPackage(activity.pickerRole)));
                    break;
                }
            case 7:
                // This case shows only the startup and access section.
                activity.addStartupSection();
                break;
            case 8:
                {
                    // Sets updatePrompted before starting the check, because checkForUpdates
                    // re-renders this page; with updatePrompted and updateChecking both true, the
                    // nested render skips this block instead of recursing. The automatic check
                    // runs at most once per activity instance. The nested render has drawn the
                    // whole page, so this one adds no second card.
                    if (!activity.updatePrompted && !activity.updateChecking && activity.updateState == null) {
                        activity.updatePrompted = true;
                        activity.checkForUpdates(false);
                        break;
                    }
                    // The page draws from the current flags. An available update shows its
                    // details, a running check shows the checking state, `UpToDate` shows the
                    // current state, and a finished check with no result shows as failed.
                    UpdateState state = activity.updateState;
                    boolean available = state instanceof UpdateAvailable;
                    boolean checking = activity.updateChecking;
                    boolean upToDate = state instanceof UpToDate;
                    // `failed` is true only when `upToDateChecked` is set, no check is running and
                    // `updateState` is still null.
                    boolean failed = activity.upToDateChecked && !checking && state == null;
                    activity.addSectionCard("", 12,
                            new OtaStatusCard(activity, available, state, failed, checking, upToDate));
                    // An available update adds a second card built from that state, with a 16 dp
                    // bottom margin.
                    if (available) {
                        activity.addSectionCard("", 16, new DispatchFunction(activity, state, (byte) 9));
                    }
                    break;
                }
            case 9:
                {
                    Object versionName;
                    // About page: the installed version name, or "" when the package lookup throws
                    // or returns no name.
                    try {
                        versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0)
                                .versionName;
                    } catch (Throwable e) {
                        versionName = new Failure(e);
                    }
                    // `versionName` holds either a `String` or a `Failure` wrapping the exception;
                    // a `Failure` maps to null here and then to "".
                    String name = (String) (versionName instanceof Failure ? null : versionName);
                    String version = name != null ? name : emptyVersion;
                    activity.addSection(R.string.settings_section_information,
                            new DispatchFunction(activity, version, (byte) 7));
                    break;
                }
            // An ordinal with no case reaches `noWhenBranchMatched` and returns before the fade
            // and scroll.
            default:
                Logger2.noWhenBranchMatched();
                return;
        }
        // The fade runs from the alpha 0 set earlier up to 1 over 140 ms.
        if (animate != 0) {
            View view = activity.contentContainer;
            if (view == null) {
                CoroutineUtils.throwUninitialized("contentContainer");
                throw null;
            }
            view.animate().alpha(1.0F).setDuration(140L).start();
        }
        // The scroll is posted so it runs after the new content has been laid out.
        if (scroll) {
            View view = activity.settingsScroll;
            if (view == null) {
                CoroutineUtils.throwUninitialized("settingsScroll");
                throw null;
            }
            view.post(new SettingsRunnable(activity, (byte) 1));
        }
    }

    /**
     * Replaces the content with the inline sign-in form. Mask bit 1 drops the given bundle, bit 2
     * forces `startWithPhone` off and bit 4 forces `startWithGoogle` off. `showAccountSignedIn`
     * passes 6 (keep saved state, no shortcuts); `handleAuthResult` passes 1 (fresh form,
     * shortcuts taken from the intent entry).
     */
    public static void showAuthentication(SettingsActivity activity, Bundle bundle, boolean startWithPhone,
            boolean startWithGoogle, int mask) {
        BaseBundle state;
        if ((mask & 1) != 0) {
            state = null;
        } else {
            state = bundle;
        }
        if ((mask & 2) != 0) {
            startWithPhone = false;
        }
        boolean startGoogle = (mask & 4) != 0 ? false : startWithGoogle;
        // Any earlier presenter is stopped first. The saved state has already been copied into
        // `state`, so clearing the field next does not lose it for this call.
        activity.clearInlineAuth(false);
        ViewGroup group = activity.contentContainer;
        if (group == null) {
            CoroutineUtils.throwUninitialized("contentContainer");
            throw null;
        }
        group.removeAllViews();
        activity.pendingAuthState = null;
        SettingsBinding binding = activity.binding;
        if (binding == null) {
            CoroutineUtils.throwUninitialized("binding");
            throw null;
        }
        binding.settingsActionArea.removeAllViews();
        SettingsBinding binding1 = activity.binding;
        if (binding1 == null) {
            CoroutineUtils.throwUninitialized("binding");
            throw null;
        }
        binding1.settingsActionArea.setVisibility(View.GONE);
        // When the screen was opened to return a result, a Cancel button is put in the action
        // area. Its gravity depends on whether the area is laid out horizontally.
        if (activity.returnResultOnAuth) {
            SettingsBinding binding2 = activity.binding;
            if (binding2 == null) {
                CoroutineUtils.throwUninitialized("binding");
                throw null;
            }
            // `horizontal` is 1 when the action area's orientation is horizontal, else 0.
            int horizontal = binding2.settingsActionArea.getOrientation() == 0 ? 1 : 0;
            SettingsBinding binding3 = activity.binding;
            if (binding3 == null) {
                CoroutineUtils.throwUninitialized("binding");
                throw null;
            }
            binding3.settingsActionArea.setGravity(horizontal != 0 ? 8388627 : 8388611);
            SettingsBinding binding4 = activity.binding;
            if (binding4 == null) {
                CoroutineUtils.throwUninitialized("binding");
                throw null;
            }
            binding4.settingsActionArea.setPadding(0, activity.dp(8), 0, activity.dp(8));
            SettingsBinding binding5 = activity.binding;
            if (binding5 == null) {
                CoroutineUtils.throwUninitialized("binding");
                throw null;
            }
            ViewGroup actionArea = binding5.settingsActionArea;
            // Cancel is 112 × 56 dp with the container-high surface color. The action area is made
            // visible only in this branch.
            MaterialButton cancelButton = new MaterialButton(activity);
            cancelButton.setText(R.string.cancel);
            cancelButton.setAllCaps(false);
            cancelButton.setBackgroundTintList(ColorStateList.valueOf(ConfigRegistry.resolveColor(cancelButton,
                    R.attr.colorSurfaceContainerHigh)));
            cancelButton.setTextColor(ConfigRegistry.resolveColor(cancelButton, R.attr.colorOnSurface));
            cancelButton.setOnClickListener(new ButtonClickListener(activity, (byte) 0));
            int width = activity.dp(112);
            int height = activity.dp(56);
            actionArea.addView(cancelButton, new LinearLayout.LayoutParams(width, height));
            SettingsBinding binding6 = activity.binding;
            if (binding6 == null) {
                CoroutineUtils.throwUninitialized("binding");
                throw null;
            }
            binding6.settingsActionArea.setVisibility(View.VISIBLE);
        }
        // Inflated without a parent; the width and wrap-height params are set before it is
        // attached.
        View view = activity.getLayoutInflater().inflate(R.layout.activity_authentication, null, false);
        // Each required child is looked up in turn, with `missingId` naming the current one, so a
        // missing view is reported by resource name.
        int missingId = R.id.authConfirmationInput;
        TextInputEditText confirmationInput = (TextInputEditText) AppUtils.findChildViewById(view, R.id.authConfirmationInput);
        if (confirmationInput != null) {
            missingId = R.id.authConfirmationLayout;
            TextInputLayout confirmationLayout = (TextInputLayout) AppUtils.findChildViewById(view, R.id.authConfirmationLayout);
            if (confirmationLayout != null) {
                missingId = R.id.authContent;
                if ((MaterialCardView) AppUtils.findChildViewById(view, R.id.authContent) != null) {
                    missingId = R.id.authForgotPasswordButton;
                    MaterialButton forgotPasswordButton = (MaterialButton) AppUtils.findChildViewById(view, R.id.authForgotPasswordButton);
                    if (forgotPasswordButton != null) {
                        missingId = R.id.authGoogleButton;
                        LinearLayout googleButton = (LinearLayout) AppUtils.findChildViewById(view, R.id.authGoogleButton);
                        if (googleButton != null) {
                            missingId = R.id.authGoogleIcon;
                            if ((ImageView) AppUtils.findChildViewById(view, R.id.authGoogleIcon) != null) {
                                missingId = R.id.authGoogleLabel;
                                if ((TextView) AppUtils.findChildViewById(view, R.id.authGoogleLabel) != null) {
                                    missingId = R.id.authNewPasswordInput;
                                    TextInputEditText newPasswordInput = (TextInputEditText) AppUtils.findChildViewById(view,
                                            R.id.authNewPasswordInput);
                                    if (newPasswordInput != null) {
                                        missingId = R.id.authNewPasswordInputLayout;
                                        TextInputLayout newPasswordLayout = (TextInputLayout) AppUtils.findChildViewById(view,
                                                R.id.authNewPasswordInputLayout);
                                        if (newPasswordLayout != null) {
                                            missingId = R.id.authOtp;
                                            LinearLayout otp = (LinearLayout) AppUtils.findChildViewById(view, R.id.authOtp);
                                            if (otp != null) {
                                                missingId = R.id.authOtpBackButton;
                                                MaterialButton otpBackButton = (MaterialButton) AppUtils.findChildViewById(view,
                                                        R.id.authOtpBackButton);
                                                if (otpBackButton != null) {
                                                    missingId = R.id.authOtpCountdown;
                                                    TextView otpCountdown = (TextView) AppUtils.findChildViewById(view,
                                                            R.id.authOtpCountdown);
                                                    if (otpCountdown != null) {
                                                        missingId = R.id.authOtpDescription;
                                                        TextView otpDescription = (TextView) AppUtils.findChildViewById(view,
                                                                R.id.authOtpDescription);
                                                        if (otpDescription != null) {
                                                            missingId = R.id.authOtpError;
                                                            TextView otpError = (TextView) AppUtils.findChildViewById(view,
                                                                    R.id.authOtpError);
                                                            if (otpError != null) {
                                                                missingId = R.id.authOtpInput;
                                                                PinView otpInput = (PinView) AppUtils.findChildViewById(view,
                                                                        R.id.authOtpInput);
                                                                if (otpInput != null) {
                                                                    LinearLayout root = (LinearLayout) view;
                                                                    missingId = R.id.authPassword;
                                                                    LinearLayout password = (LinearLayout) AppUtils.findChildViewById(view,
                                                                            R.id.authPassword);
                                                                    if (password != null) {
                                                                        missingId = R.id.authPasswordBackButton;
                                                                        MaterialButton passwordBackButton = (MaterialButton) AppUtils.findChildViewById(view,
                                                                                R.id.authPasswordBackButton);
                                                                        if (passwordBackButton != null) {
                                                                            missingId = R.id.authPasswordDescription;
                                                                            TextView passwordDescription = (TextView) AppUtils.findChildViewById(view,
                                                                                    R.id.authPasswordDescription);
                                                                            if (passwordDescription != null) {
                                                                                missingId = R.id.authPasswordInput;
                                                                                TextInputEditText passwordInput = (TextInputEditText) AppUtils.findChildViewById(view,
                                                                                        R.id.authPasswordInput);
                                                                                if (passwordInput != null) {
                                                                                    missingId = R.id.authPasswordInputLayout;
                                                                                    TextInputLayout passwordLayout = (TextInputLayout) AppUtils.findChildViewById(view,
                                                                                            R.id.authPasswordInputLayout);
                                                                                    if (passwordLayout != null) {
                                                                                        missingId = R.id.authPasswordLoginButton;
                                                                                        MaterialButton passwordLoginButton = (MaterialButton) AppUtils.findChildViewById(view,
                                                                                                R.id.authPasswordLoginButton);
                                                                                        if (passwordLoginButton != null) {
                                                                                            missingId = R.id.authPhone;
                                                                                            LinearLayout phone = (LinearLayout) AppUtils.findChildViewById(view,
                                                                                                    R.id.authPhone);
                                                                                            if (phone != null) {
                                                                                                missingId = R.id.authPhoneBackButton;
                                                                                                MaterialButton phoneBackButton = (MaterialButton) AppUtils.findChildViewById(view,
                                                                                                        R.id.authPhoneBackButton);
                                                                                                if (phoneBackButton != null) {
                                                                                                missingId = R.id.authPhoneButton;
                                                                                                LinearLayout phoneButton = (LinearLayout) AppUtils.findChildViewById(view,
                                                                                                        R.id.authPhoneButton);
                                                                                                if (phoneButton != null) {
                                                                                                missingId = R.id.authPhoneContinueButton;
                                                                                                MaterialButton phoneContinueButton = (MaterialButton) AppUtils.findChildViewById(view,
                                                                                                        R.id.authPhoneContinueButton);
                                                                                                if (phoneContinueButton != null) {
                                                                                                missingId = R.id.authPhoneInput;
                                                                                                TextInputEditText phoneInput = (TextInputEditText) AppUtils.findChildViewById(view,
                                                                                                        R.id.authPhoneInput);
                                                                                                if (phoneInput != null) {
                                                                                                missingId = R.id.authPhoneInputLayout;
                                                                                                TextInputLayout phoneLayout = (TextInputLayout) AppUtils.findChildViewById(view,
                                                                                                        R.id.authPhoneInputLayout);
                                                                                                if (phoneLayout != null) {
                                                                                                missingId = R.id.authPhoneLabel;
                                                                                                if ((TextView) AppUtils.findChildViewById(view,
                                                                                                        R.id.authPhoneLabel) != null) {
                                                                                                missingId = R.id.authRegistrationLegal;
                                                                                                TextView registrationLegal = (TextView) AppUtils.findChildViewById(view,
                                                                                                        R.id.authRegistrationLegal);
                                                                                                if (registrationLegal != null) {
                                                                                                missingId = R.id.authResendOtpButton;
                                                                                                MaterialButton resendOtpButton = (MaterialButton) AppUtils.findChildViewById(view,
                                                                                                        R.id.authResendOtpButton);
                                                                                                if (resendOtpButton != null) {
                                                                                                missingId = R.id.authSavePasswordButton;
                                                                                                MaterialButton savePasswordButton = (MaterialButton) AppUtils.findChildViewById(view,
                                                                                                        R.id.authSavePasswordButton);
                                                                                                if (savePasswordButton != null) {
                                                                                                missingId = R.id.authSectionLabel;
                                                                                                TextView sectionLabel = (TextView) AppUtils.findChildViewById(view,
                                                                                                        R.id.authSectionLabel);
                                                                                                if (sectionLabel != null) {
                                                                                                missingId = R.id.authSetPassword;
                                                                                                LinearLayout setPassword = (LinearLayout) AppUtils.findChildViewById(view,
                                                                                                        R.id.authSetPassword);
                                                                                                if (setPassword != null) {
                                                                                                missingId = R.id.authSetPasswordBackButton;
                                                                                                MaterialButton setPasswordBackButton = (MaterialButton) AppUtils.findChildViewById(view,
                                                                                                        R.id.authSetPasswordBackButton);
                                                                                                if (setPasswordBackButton != null) {
                                                                                                missingId = R.id.authSetPasswordDescription;
                                                                                                TextView setPasswordDescription = (TextView) AppUtils.findChildViewById(view,
                                                                                                        R.id.authSetPasswordDescription);
                                                                                                if (setPasswordDescription != null) {
                                                                                                missingId = R.id.authSetPasswordTitle;
                                                                                                TextView setPasswordTitle = (TextView) AppUtils.findChildViewById(view,
                                                                                                        R.id.authSetPasswordTitle);
                                                                                                if (setPasswordTitle != null) {
                                                                                                missingId = R.id.authStart;
                                                                                                LinearLayout start = (LinearLayout) AppUtils.findChildViewById(view,
                                                                                                        R.id.authStart);
                                                                                                if (start != null) {
                                                                                                missingId = R.id.authStartError;
                                                                                                TextView startError = (TextView) AppUtils.findChildViewById(view,
                                                                                                        R.id.authStartError);
                                                                                                if (startError != null) {
                                                                                                missingId = R.id.authVerifyOtpButton;
                                                                                                MaterialButton verifyOtpButton = (MaterialButton) AppUtils.findChildViewById(view,
                                                                                                        R.id.authVerifyOtpButton);
                                                                                                if (verifyOtpButton != null) {
                                                                                                // All required views were found and are bundled into
                                                                                                // `AuthViewBindings` for the presenter.
                                                                                                AuthViewBindings views = new AuthViewBindings(root, confirmationInput,
                                                                                                        confirmationLayout, forgotPasswordButton,
                                                                                                        googleButton, newPasswordInput, newPasswordLayout, otp,
                                                                                                        otpBackButton, otpCountdown, otpDescription, otpError,
                                                                                                        otpInput, password, passwordBackButton,
                                                                                                        passwordDescription, passwordInput, passwordLayout,
                                                                                                        passwordLoginButton, phone, phoneBackButton,
                                                                                                        phoneButton, phoneContinueButton, phoneInput,
                                                                                                        phoneLayout, registrationLegal, resendOtpButton,
                                                                                                        savePasswordButton, sectionLabel, setPassword,
                                                                                                        setPasswordBackButton, setPasswordDescription,
                                                                                                        setPasswordTitle, start, startError, verifyOtpButton);
                                                                                                // The form gets a transparent background and
                                                                                                // full-width, wrap-height params so it sits inside
                                                                                                // the content column.
                                                                                                View rootView = root;
                                                                                                rootView.setBackgroundColor(0);
                                                                                                rootView.setLayoutParams(new LinearLayout.LayoutParams(-1,
                                                                                                        -2));
                                                                                                ViewGroup container = activity.contentContainer;
                                                                                                if (container == null) {
                                                                                                CoroutineUtils.throwUninitialized("contentContainer");
                                                                                                throw null;
                                                                                                }
                                                                                                container.addView(rootView);
                                                                                                // The same kind of focus listener is installed on
                                                                                                // all five text inputs: phone, password, OTP, new
                                                                                                // password and confirmation.
                                                                                                for (View field : (List<View>) CollectionsKt.listOf(
                                                                                                        new View[]{phoneInput, passwordInput, otpInput,
                                                                                                        newPasswordInput, confirmationInput})) {
                                                                                                field.setOnFocusChangeListener(new AuthFocusListener(activity,
                                                                                                        (byte) 2));
                                                                                                }
                                                                                                // The view model is obtained with the activity as
                                                                                                // `ViewModelStoreOwner`. The step restore below
                                                                                                // reads a pending OTP that is kept on it.
                                                                                                AuthViewModel viewModel = (AuthViewModel) new CalloutState(
                                                                                                        (ViewModelStoreOwner) activity).get(AuthViewModel.class);
                                                                                                // The presenter gets the activity, the views, the
                                                                                                // account graph, the view model and two callbacks
                                                                                                // into this activity.
                                                                                                AuthPresenter presenter = new AuthPresenter(activity, views,
                                                                                                        AppUtils.appComponent(activity).graph().account,
                                                                                                        viewModel,
                                                                                                        new ActionTask2(0, activity,
                                                                                                        SettingsActivity.class,
                                                                                                        "onInlineAuthenticationCompleted",
                                                                                                        "onInlineAuthenticationCompleted()V", 0,
                                                                                                        (byte) 14), new LazyProvider(activity, (byte) 1));
                                                                                                // Step restore: the saved name is matched against
                                                                                                // the `AuthStep` entries. A missing bundle, a
                                                                                                // missing key or an unknown name falls back to
                                                                                                // `START`.
                                                                                                AuthStep step;
                                                                                                if (state != null) {
                                                                                                String savedStep = state.getString("authentication.step");
                                                                                                if (savedStep != null) {
                                                                                                EnumEntries steps = AuthStep.entries;
                                                                                                steps.getClass();
                                                                                                ReadOnlyIterator iterator = new ReadOnlyIterator(steps);
                                                                                                Object match;
                                                                                                do {
                                                                                                if (!iterator.hasNext()) {
                                                                                                match = null;
                                                                                                break;
                                                                                                }
                                                                                                match = iterator.next();
                                                                                                } while (!CoroutineUtils.areEqual(((AuthStep) match).name(), savedStep));
                                                                                                step = (AuthStep) match;
                                                                                                if (step == null) {
                                                                                                step = AuthStep.START;
                                                                                                }
                                                                                                } else {
                                                                                                step = AuthStep.START;
                                                                                                }
                                                                                                } else {
                                                                                                step = AuthStep.START;
                                                                                                }
                                                                                                presenter.step = step;
                                                                                                String savedPhone;
                                                                                                if (state != null) {
                                                                                                savedPhone = state.getString("authentication.phone");
                                                                                                } else {
                                                                                                savedPhone = null;
                                                                                                }
                                                                                                String otpCode = "";
                                                                                                // The other presenter fields restore from the bundle
                                                                                                // with empty defaults: phone "", customer id and
                                                                                                // resend deadline 0, no password reset, no error
                                                                                                // message.
                                                                                                presenter.phoneNumber = savedPhone == null ? "" : savedPhone;
                                                                                                presenter.sessionId = state != null
                                                                                                        ? state.getLong("authentication.customer_id")
                                                                                                        : 0L;
                                                                                                presenter.isPasswordReset = state != null
                                                                                                        ? state.getBoolean("authentication.resetting_password")
                                                                                                        : false;
                                                                                                presenter.otpExpiryTime = state != null
                                                                                                        ? state.getLong("authentication.otp_resend_deadline")
                                                                                                        : 0L;
                                                                                                presenter.startError = state != null
                                                                                                        ? state.getString("authentication.error_message")
                                                                                                        : null;
                                                                                                if (presenter.step == AuthStep.SET_PASSWORD) {
                                                                                                // Reuse the verified code only if it belongs to this same flow
                                                                                                PendingOtp pendingOtp = (PendingOtp) viewModel.pendingValue;
                                                                                                long customerId = presenter.sessionId;
                                                                                                String phoneNumber = presenter.phoneNumber;
                                                                                                boolean resetting = presenter.isPasswordReset;
                                                                                                phoneNumber.getClass();
                                                                                                String savedOtp;
                                                                                                // A pending OTP is kept only when it has a positive
                                                                                                // customer id, a non-blank phone, a code that passes
                                                                                                // `isValidOtp`, and the same customer id, phone and
                                                                                                // reset flag as this flow. Any mismatch leaves
                                                                                                // `savedOtp` null.
                                                                                                if (pendingOtp != null) {
                                                                                                if (pendingOtp.customerId > 0L && !StringsKt.isBlank(pendingOtp.phone)) {
                                                                                                Regex otpPattern = Validators.otpPattern;
                                                                                                if (!(Validators.isValidOtp(pendingOtp.otp) instanceof ValidationSuccess)) {
                                                                                                pendingOtp = null;
                                                                                                }
                                                                                                } else {
                                                                                                pendingOtp = null;
                                                                                                }
                                                                                                if (pendingOtp != null) {
                                                                                                if (pendingOtp.customerId != customerId
                                                                                                        || !CoroutineUtils.areEqual(pendingOtp.phone, phoneNumber)
                                                                                                        || pendingOtp.resettingPassword != resetting) {
                                                                                                pendingOtp = null;
                                                                                                }
                                                                                                if (pendingOtp != null) {
                                                                                                savedOtp = pendingOtp.otp;
                                                                                                } else {
                                                                                                savedOtp = null;
                                                                                                }
                                                                                                } else {
                                                                                                savedOtp = null;
                                                                                                }
                                                                                                } else {
                                                                                                savedOtp = null;
                                                                                                }
                                                                                                if (savedOtp != null) {
                                                                                                otpCode = savedOtp;
                                                                                                }
                                                                                                // The verified code, or "", becomes the presenter's
                                                                                                // last input so the set-password step can send it.
                                                                                                presenter.lastInput = otpCode;
                                                                                                // Without a usable code, the stale pending value is
                                                                                                // cleared from the view model and the flow steps
                                                                                                // back to OTP entry.
                                                                                                if (otpCode.length() == 0) {
                                                                                                viewModel.pendingValue = null;
                                                                                                presenter.step = AuthStep.OTP;
                                                                                                }
                                                                                                }
                                                                                                // Each control gets an `AuthClickListener` with its
                                                                                                // own byte tag, all routed to the same presenter.
                                                                                                views.providerButton.setOnClickListener(new AuthClickListener(presenter, (byte) 6));
                                                                                                views.phoneRow.setOnClickListener(new AuthClickListener(presenter, (byte) 10));
                                                                                                views.providerRow.setOnClickListener(new AuthClickListener(presenter, (byte) 11));
                                                                                                views.socialButton.setOnClickListener(new AuthClickListener(presenter, (byte) 12));
                                                                                                views.pinButton.setOnClickListener(new AuthClickListener(presenter, (byte) 0));
                                                                                                views.codeButton.setOnClickListener(new AuthClickListener(presenter, (byte) 1));
                                                                                                views.actionButton.setOnClickListener(new AuthClickListener(presenter, (byte) 2));
                                                                                                views.passwordButton.setOnClickListener(new AuthClickListener(presenter, (byte) 3));
                                                                                                views.emailButton.setOnClickListener(new AuthClickListener(presenter, (byte) 4));
                                                                                                views.primaryButton.setOnClickListener(new AuthClickListener(presenter, (byte) 5));
                                                                                                views.footerButton.setOnClickListener(new AuthClickListener(presenter, (byte) 7));
                                                                                                views.secondaryButton.setOnClickListener(new AuthClickListener(presenter, (byte) 8));
                                                                                                // Link movement lets the links in that text be
                                                                                                // followed by tapping.
                                                                                                views.nameErrorText.setMovementMethod(LinkMovementMethod.getInstance());
                                                                                                // OTP entry is watched so the presenter sees each
                                                                                                // change to the code.
                                                                                                views.pinView.addTextChangedListener(new AuthTextWatcher(presenter, (byte) 0));
                                                                                                views.codeRow.setOnClickListener(new AuthClickListener(presenter, (byte) 9));
                                                                                                // The phone and Google shortcuts apply only to a
                                                                                                // fresh form; a restored step wins over both.
                                                                                                if (state == null && startWithPhone) {
                                                                                                presenter.step = AuthStep.PHONE;
                                                                                                }
                                                                                                // The current step is shown after all listeners and
                                                                                                // restored fields are in place.
                                                                                                presenter.showCurrentStep();
                                                                                                // The Google start is posted on the root so it runs
                                                                                                // after the form is attached and laid out.
                                                                                                if (state == null && startGoogle) {
                                                                                                views.rootLayout.post(new AuthStartRunnable(presenter, (byte) 1));
                                                                                                }
                                                                                                // The resend timer is refreshed from the restored
                                                                                                // deadline.
                                                                                                presenter.updateResendTimer();
                                                                                                // Stored last, once the form is fully set up. The
                                                                                                // lifecycle callbacks use it to stop and restart the
                                                                                                // resend task.
                                                                                                activity.inlineAuth = presenter;
                                                                                                return;
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when a required sign-in view is missing; the name of the resource in `missingId`
        // goes into the failure message.
        Errors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Returns null unless the action is the open-authentication action. The entry extra is matched
     * by exact enum name: "PHONE" gives `PHONE`, while "phone", an unknown name or no extra gives
     * `CHOICE`. The return-result flag defaults to false.
     */
    public static AuthIntentRequest parseAuthRequest(Intent intent) {
        boolean isAuthAction = CoroutineUtils.areEqual(intent.getAction(), "com.aldenia.action.OPEN_ACCOUNT_AUTHENTICATION");
        Object found = null;
        if (!isAuthAction) {
            return null;
        }
        String stringExtra = intent.getStringExtra("com.aldenia.extra.ACCOUNT_AUTHENTICATION_ENTRY");
        AuthEntry entry;
        if (stringExtra != null) {
            EnumEntries entries = AuthEntry.entries;
            entries.getClass();
            ReadOnlyIterator iterator = new ReadOnlyIterator(entries);
            while (iterator.hasNext()) {
                Object candidate = iterator.next();
                if (CoroutineUtils.areEqual(((AuthEntry) candidate).name(), stringExtra)) {
                    found = candidate;
                    break;
                }
            }
            entry = (AuthEntry) found;
            if (entry == null) {
                entry = AuthEntry.CHOICE;
            }
        } else {
            entry = AuthEntry.CHOICE;
        }
        return new AuthIntentRequest(entry, intent.getBooleanExtra("com.aldenia.extra.RETURN_RESULT_ON_AUTH_SUCCESS", false));
    }

    /**
     * Looks up the app saved for a destination and returns its label. An unknown package or a null
     * label gives the no-app-selected string.
     */
    public final String resolveAppName(Destination destination, String packageName) {
        EmbeddedAppsManager manager = embeddedApps;
        if (manager == null) {
            CoroutineUtils.throwUninitialized("embeddedApps");
            throw null;
        }
        LaunchableApp app = ((AppBridge) manager.selectionStore.bridge).findMediaApp(destination, packageName);
        if (app != null) {
            String label = app.label;
            if (label != null) {
                return label;
            }
        }
        String string = getString(R.string.no_app_selected);
        string.getClass();
        return string;
    }

    /**
     * Starts downloading an update and chooses how to show progress. A failure to start leads to a
     * failure dialog with a retry; otherwise a coroutine in the lifecycle scope follows the
     * session.
     */
    public final void downloadUpdate(OtaRequest request) {
        Object result;
        // Anything `startDownload` throws is wrapped as a `Failure`, which `exceptionOrNull` then
        // reports.
        try {
            result = getAppHost().startDownload(request);
        } catch (Throwable e) {
            result = new Failure(e);
        }
        if (Result.exceptionOrNull(result) == null) {
            OtaDownloadSession session = (OtaDownloadSession) result;
            OtaRequest sessionRequest = session.request;
            // A fresh `ProgressState` is handed to whichever coroutine tracks this session.
            ProgressState ref = new ProgressState();
            // A non-forced download started from the update page shows progress inline: the
            // session is stored, attempts reset to 0, and the page redrawn without fade or scroll.
            // Forced downloads, and downloads started from any other page, get a modal dialog
            // instead.
            if (selectedPage == SettingsPage.UPDATE && !sessionRequest.force) {
                pendingDownload = session;
                downloadAttempt = 0;
                render(this, false, 1);
                CoroutineUtils.launch(LifecycleScopes.lifecycleScope(this), null, null,
                        new OtaDownloadContinuation(this, session, ref, null), 3);
            } else {
                LinearLayout contentView = new LinearLayout(this);
                contentView.setOrientation(LinearLayout.VERTICAL);
                contentView.setPadding(dp(24), dp(12), dp(24), dp(12));
                // The dialog's bar runs from 0 to 100, determinate, with track and indicator
                // colors from the theme.
                int[] indicatorColors = new int[1];
                LinearProgressIndicator progress = new LinearProgressIndicator(this);
                progress.setMax(100);
                progress.setIndeterminate(false);
                progress.setTrackColor(ConfigRegistry.resolveColor(progress, R.attr.colorSurfaceContainerHighest));
                indicatorColors[0] = ConfigRegistry.resolveColor(progress, R.attr.colorPrimary);
                progress.setIndicatorColor(indicatorColors);
                TextView progressText = new TextView(this);
                progressText.setText(R.string.ota_download_progress_initial);
                progressText.setContentDescription(progressText.getText());
                progressText.setTextColor(ConfigRegistry.resolveColor(progressText, R.attr.colorOnSurfaceVariant));
                progressText.setTextSize(14.0F);
                contentView.addView(progress, new LinearLayout.LayoutParams(-1, dp(4)));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = dp(12);
                contentView.addView(progressText, params);
                AlertDialogBuilder builder = new AlertDialogBuilder(this);
                AlertParams alertParams = (AlertParams) builder.params;
                builder.setTitle(R.string.ota_downloading);
                alertParams.iconId = R.drawable.ic_system_update_24;
                alertParams.view = contentView;
                alertParams.cancelable = false;
                // Only non-forced downloads get a cancel button. Together with the cancelable flag
                // set to false, a forced download's dialog offers no way to dismiss it.
                if (!sessionRequest.force) {
                    builder.setNegativeButton(R.string.ota_cancel_download,
                            new DialogClickListener(this, session, (byte) 3));
                }
                // `progressDialog` keeps the shown dialog; the progress coroutine receives the bar
                // and text views directly.
                progressDialog = AppUtilities.showDialog(builder);
                CoroutineUtils.launch(LifecycleScopes.lifecycleScope(this), null, null,
                        new OtaDownloadProgressCoroutine(this, session, progress, progressText, ref, null), 3);
            }
            return;
        }
        // The retry in this dialog is tied to the same request.
        showUpdateFailure(R.string.ota_download_failed_title, R.string.ota_download_failed, request);
    }

    /**
     * Starts one background update check at a time. `updateChecking` is set before the update page
     * re-renders, so that render draws the checking state, and a nested render from the update
     * page's own auto-check skips starting another check.
     */
    public final void checkForUpdates(boolean showToast) {
        if (updateChecking) {
            return;
        }
        updateChecking = true;
        // A new check clears the earlier outcome flag, so the page does not show "failed" while
        // this check runs.
        upToDateChecked = false;
        if (showToast) {
            Toast.makeText(this, R.string.ota_checking, Toast.LENGTH_SHORT).show();
        }
        if (selectedPage == SettingsPage.UPDATE) {
            render(this, false, 1);
        }
        CoroutineUtils.launch(LifecycleScopes.lifecycleScope(this), null, null,
                new SettingsUpdateCoroutine(this, showToast, null), 3);
    }

    /**
     * Applies and stores a color mode. Mode 1 or 2 passes through unchanged; any other value
     * becomes 1, so 0 or 3 gives 1.
     */
    public final void applyColorMode(int mode, MaterialButton button) {
        Integer requested = mode;
        if (mode != 1 && mode != 2) {
            requested = null;
        }
        int colorMode;
        if (requested != null) {
            colorMode = requested;
        } else {
            colorMode = 1;
        }
        // When `applyNightMode` reports failure, the transition is undone: the pending flag, the
        // controller state and snapshot, the status line, the button styling and the pressed
        // button's scale are reset, and a toast tells the user.
        if (!FloatMath.applyNightMode(this, colorMode)) {
            colorApplyPending = false;
            getColorModeController().reset();
            getColorModeController().snapshot = null;
            View status = this.liveStatusText;
            if (status != null) {
                status.setVisibility(View.GONE);
            }
            // Buttons are restyled from the stored mode, which this call did not change, and
            // enabled again.
            updateColorModeButtons(loadColorMode(), true);
            // The scale animation returns the pressed button to its normal size over 180 ms.
            if (button != null) {
                ViewPropertyAnimator animator = button.animate();
                if (animator != null) {
                    ViewPropertyAnimator animator1 = animator.scaleX(1.0F);
                    if (animator1 != null) {
                        ViewPropertyAnimator animator2 = animator1.scaleY(1.0F);
                        if (animator2 != null) {
                            ViewPropertyAnimator animator3 = animator2.setDuration(180L);
                            if (animator3 != null) {
                                animator3.start();
                            }
                        }
                    }
                }
            }
            Toast.makeText(this, R.string.color_mode_apply_failed, Toast.LENGTH_LONG).show();
            return;
        }
        // The mode is stored only after a successful apply, under the preference key that
        // `loadColorMode` reads.
        getSharedPreferences("aldenia_appearance", 0).edit().putInt("color_mode", colorMode).apply();
        // AppCompat's default night mode is set to -1 after the mode has been stored.
        AppCompatDelegate.setDefaultNightMode(-1);
        View root = settingsRoot;
        if (root == null) {
            CoroutineUtils.throwUninitialized("settingsRoot");
            throw null;
        }
        // Two follow-up runnables are posted on the root, one after 3 s and one after 5 s.
        root.postDelayed(new SettingsRunnable(this, (byte) 6), 3000L);
        View root1 = settingsRoot;
        if (root1 == null) {
            CoroutineUtils.throwUninitialized("settingsRoot");
            throw null;
        }
        root1.postDelayed(new SettingsRunnable(this, (byte) 7), 5000L);
    }

    /**
     * Builds an Apply (128 × 56 dp) and Cancel (112 × 56 dp) pair and inserts it at the front of
     * the action area. Apply comes first and Cancel sits 8 dp after it; `applyEnabled` affects
     * only Apply.
     */
    public final void addActionButtons(ActionCallback onCancel, ActionCallback onApply, boolean applyEnabled) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        MaterialButton applyButton = new MaterialButton(this);
        applyButton.setText(R.string.settings_apply);
        applyButton.setAllCaps(false);
        applyButton.setEnabled(applyEnabled);
        applyButton.setOnClickListener(new ActionClickListener(onApply, (byte) 2));
        layout.addView(applyButton, new LinearLayout.LayoutParams(dp(128), dp(56)));
        MaterialButton cancelButton = new MaterialButton(this);
        cancelButton.setText(R.string.cancel);
        cancelButton.setAllCaps(false);
        cancelButton.setBackgroundTintList(ColorStateList.valueOf(ConfigRegistry.resolveColor(cancelButton,
                R.attr.colorSurfaceContainerHigh)));
        cancelButton.setTextColor(ConfigRegistry.resolveColor(cancelButton, R.attr.colorOnSurface));
        cancelButton.setOnClickListener(new ActionClickListener(onCancel, (byte) 3));
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(dp(112), dp(56));
        params.setMarginStart(dp(8));
        layout.addView(cancelButton, params);
        SettingsBinding binding1 = binding;
        if (binding1 == null) {
            CoroutineUtils.throwUninitialized("binding");
            throw null;
        }
        int horizontal;
        // Width and padding depend on the action area's orientation: wrap width and no bottom
        // padding when horizontal, full width and 16 dp bottom padding when vertical.
        if (binding1.settingsActionArea.getOrientation() == 0) {
            horizontal = 1;
        } else {
            horizontal = 0;
        }
        SettingsBinding binding2 = binding;
        if (binding2 == null) {
            CoroutineUtils.throwUninitialized("binding");
            throw null;
        }
        binding2.settingsActionArea.addView(layout, 0, new LinearLayout.LayoutParams(horizontal != 0 ? -2 : -1, -2));
        SettingsBinding binding3 = binding;
        if (binding3 == null) {
            CoroutineUtils.throwUninitialized("binding");
            throw null;
        }
        binding3.settingsActionArea.setPadding(0, 0, 0, horizontal != 0 ? 0 : dp(16));
        SettingsBinding binding4 = binding;
        if (binding4 == null) {
            CoroutineUtils.throwUninitialized("binding");
            throw null;
        }
        binding4.settingsActionArea.setVisibility(View.VISIBLE);
    }

    /**
     * The synchronized lazy getter creates the controller on first use and returns the same
     * instance afterwards.
     */
    public final ColorModeController getColorModeController() {
        return (ColorModeController) colorModeLazy.getValue();
    }

    /**
     * Casts the application to `AppHost`; an application that does not implement it makes this
     * cast throw `ClassCastException`.
     */
    public final AppHost getAppHost() {
        Application application = getApplication();
        application.getClass();
        return (AppHost) application;
    }

    /**
     * Read-only row showing a value. It is built as an enabled row without a chevron, then made
     * non-clickable and non-focusable so it takes no input.
     */
    public final void addInfoRow(LinearLayout layout, int icon, int titleRes, int descriptionRes, String value,
            boolean tintIcon) {
        String title = getString(titleRes);
        title.getClass();
        String description = getString(descriptionRes);
        description.getClass();
        View row = addSettingRow(layout, icon, title, description, value, true, false, tintIcon).row;
        row.setClickable(false);
        row.setFocusable(false);
    }

    /**
     * Adds a hint to the action area. In a horizontal area it takes the leftover width (weight 1)
     * with a 16 dp start margin and 4 dp bottom padding. In a vertical area it spans the width
     * with an 8 dp top margin and 14 dp bottom padding.
     */
    public final void addFooterHint(int textRes) {
        SettingsBinding binding1 = binding;
        if (binding1 == null) {
            CoroutineUtils.throwUninitialized("binding");
            throw null;
        }
        int horizontal;
        if (binding1.settingsActionArea.getOrientation() == 0) {
            horizontal = 1;
        } else {
            horizontal = 0;
        }
        SettingsBinding binding2 = binding;
        if (binding2 == null) {
            CoroutineUtils.throwUninitialized("binding");
            throw null;
        }
        ViewGroup actionArea = binding2.settingsActionArea;
        TextView hint = new TextView(this);
        hint.setText(textRes);
        hint.setTextSize(13.0F);
        hint.setTextColor(ConfigRegistry.resolveColor(hint, R.attr.colorOnSurfaceVariant));
        hint.setPadding(dp(8), dp(4), dp(8), dp(horizontal == 0 ? 14 : 4));
        ViewGroup.MarginLayoutParams params;
        if (horizontal != 0) {
            params = new LinearLayout.LayoutParams(0, -2, 1.0F);
            params.setMarginStart(dp(16));
        } else {
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params1.topMargin = dp(8);
            params = params1;
        }
        actionArea.addView(hint, params);
        SettingsBinding binding3 = binding;
        if (binding3 == null) {
            CoroutineUtils.throwUninitialized("binding");
            throw null;
        }
        binding3.settingsActionArea.setVisibility(View.VISIBLE);
    }

    /**
     * Back handling in priority order. The inline sign-in form may consume back first. An open
     * change-password form then closes back to the account card. The sub-pages `APP_PICKER`,
     * `QUICK_APPS`, `HOME`, `UPDATE` and `ABOUT` return to `APPS`. Any other page finishes the
     * activity with no transition animation.
     */
    public final void navigateBack() {
        AuthPresenter presenter = inlineAuth;
        if (presenter != null && presenter.onBack()) {
            return;
        }
        if (changePasswordVisible) {
            changePasswordVisible = false;
            render(this, true, 2);
            return;
        }
        if (selectedPage != SettingsPage.APP_PICKER) {
            SettingsPage[] appPages = new SettingsPage[4];
            SettingsPage update = SettingsPage.UPDATE;
            SettingsPage about = SettingsPage.ABOUT;
            appPages[0] = SettingsPage.QUICK_APPS;
            appPages[1] = SettingsPage.HOME;
            appPages[2] = update;
            appPages[3] = about;
            if (!SetsKt.setOf(appPages).contains(selectedPage)) {
                finish();
                overridePendingTransition(0, 0);
                return;
            }
        }
        // Returning to `APPS` drops the quick-app editor, which discards unsaved edits.
        quickAppsEditor = null;
        selectedPage = SettingsPage.APPS;
        render(this, true, 2);
    }

    /**
     * Moves to the account page for an authentication request. With no session it opens a fresh
     * form, starting at phone or Google as the entry asks. With a session and `returnResult` set,
     * it sets result -1 and finishes at once.
     */
    public final void handleAuthResult(AuthIntentRequest request) {
        returnResultOnAuth = request.returnResult;
        boolean google = false;
        changePasswordVisible = false;
        pendingAuthState = null;
        selectedPage = SettingsPage.ACCOUNT;
        render(this, true, 2);
        if (AppUtils.appComponent(this).graph().account.sessions.store.current() == null) {
            AuthEntry entry = request.entry;
            // `entry == GOOGLE ? true : google` equals `entry == GOOGLE`, since `google` is false.
            // Mask 1 discards any bundle so the form starts clean.
            showAuthentication(this, null, entry == AuthEntry.PHONE, entry == AuthEntry.GOOGLE ? true : google, 1);
            return;
        }
        if (returnResultOnAuth) {
            setResult(-1);
            finish();
        }
    }

    /**
     * Records the file and version with the host, then hands the file to the installer. An
     * exception while recording is ignored; a failure to launch the installer is logged and shown
     * as a toast.
     */
    public final void launchInstaller(File file, OtaRequest request) {
        try {
            getAppHost().rememberInstall(file, request.version);
        } catch (Throwable e) {}
        Object result;
        try {
            getAppHost().installPackage(this, file);
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            result = new Failure(e);
        }
        Throwable error = Result.exceptionOrNull(result);
        if (error != null) {
            Log.w("ALDENIA.Settings", "Failed to launch OTA installer", error);
            Toast.makeText(this, R.string.ota_installer_unavailable, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows an available update on the update page. `updatePrompted` is set so the page does not
     * start its own check. The startup extra is removed so a later read of the intent does not
     * offer the same update again, and a forced request also opens the blocking dialog.
     */
    public final void showUpdate(OtaRequest request, boolean scrollToTop) {
        selectedPage = SettingsPage.UPDATE;
        updateState = new UpdateAvailable(request);
        checkedAt = currentTimeLabel();
        updatePrompted = true;
        render(this, scrollToTop, 2);
        Intent intent = getIntent();
        intent.getClass();
        intent.removeExtra("ota.startup.version");
        // The presentation is chosen from `force`. Ordinal 0 needs nothing beyond the render
        // above; ordinal 1 opens the forced-update dialog.
        int ordinal = (request.force ? UpdatePresentation.BLOCKING_DIALOG : UpdatePresentation.INLINE_CONFIRMATION)
                .ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                showForceUpdate(request);
                return;
            }
            Logger2.noWhenBranchMatched();
        }
    }

    /**
     * Inflates one quick-app slot and adds it to a row with weight 1 and zero width, so slots
     * share the row equally. Each slot after the first child gets a 12 dp start margin, and the
     * slot keeps the height from its inflated params.
     */
    public final SlotViews addQuickAppSlot(LinearLayout layout) {
        View view = getLayoutInflater().inflate(R.layout.item_settings_quick_app_slot, layout, false);
        int missingId = R.id.quickAppSlotIcon;
        ImageView icon = (ImageView) AppUtils.findChildViewById(view, R.id.quickAppSlotIcon);
        if (icon != null) {
            missingId = R.id.quickAppSlotLabel;
            TextView label = (TextView) AppUtils.findChildViewById(view, R.id.quickAppSlotLabel);
            if (label != null) {
                missingId = R.id.quickAppSlotPosition;
                TextView position = (TextView) AppUtils.findChildViewById(view, R.id.quickAppSlotPosition);
                if (position != null) {
                    missingId = R.id.quickAppSlotRemove;
                    MaterialButton removeButton = (MaterialButton) AppUtils.findChildViewById(view, R.id.quickAppSlotRemove);
                    if (removeButton != null) {
                        FrameLayout slot = (FrameLayout) view;
                        SlotViews slotViews = new SlotViews(slot, icon, label, position, removeButton);
                        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(0,
                                slot.getLayoutParams().height, 1.0F);
                        if (layout.getChildCount() > 0) {
                            params.setMarginStart(dp(12));
                        }
                        layout.addView(slot, params);
                        return slotViews;
                    }
                }
            }
        }
        Errors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    /**
     * Clickable row that opens the quick-app editor. Its value shows how many installed packages
     * pass the reconciler, out of 6. It reads `installedApps`, so callers reload that list first.
     */
    public final void quickAppsManagerRow(LinearLayout layout) {
        DashboardDependencies deps = dashboard;
        if (deps == null) {
            CoroutineUtils.throwUninitialized("dashboard");
            throw null;
        }
        AppFilter filter = deps.reconcileQuickApps;
        Iterable apps = (Iterable) installedApps;
        LinkedHashSet packages = new LinkedHashSet<>();
        for (LaunchableApp app : (Iterable<LaunchableApp>) apps) {
            packages.add(app.packageName);
        }
        String usage = getString(R.string.quick_apps_usage, Integer.valueOf(filter.filter(packages).size()),
                Integer.valueOf(6));
        usage.getClass();
        addClickableRow(layout, R.drawable.ic_settings_apps_24, R.string.manage_quick_apps,
                R.string.manage_quick_apps_description, usage,
                new ActionTask2(0, this, SettingsActivity.class, "openQuickAppsEditor", "openQuickAppsEditor()V", 0,
                (byte) 11));
    }

    /**
     * Shows the signed-in account card. With no session it shows the sign-in form instead, with
     * mask 6: saved state kept, no shortcuts.
     */
    public final void showAccountSignedIn() {
        AccountSession session = AppUtils.appComponent(this).graph().account.sessions.store.current();
        int visible = 0;
        if (session == null) {
            showAuthentication(this, pendingAuthState, false, false, 6);
            return;
        }
        String phone = session.getPhoneNumber();
        // When the session has no phone and is also missing an email or a display name, the
        // profile is reloaded in the background, once per customer id.
        if (phone == null || StringsKt.isBlank(phone)) {
            String email = session.getEmail();
            String displayName;
            if (email == null || StringsKt.isBlank(email) || (displayName = session.getDisplayName()) == null
                    || StringsKt.isBlank(displayName)) {
                // Profile details are incomplete: reload them once per account
                Long loadedId = accountCustomerId;
                long customerId = session.getCustomerId();
                if (loadedId == null || loadedId.longValue() != customerId) {
                    accountCustomerId = session.getCustomerId();
                    CoroutineUtils.launch(LifecycleScopes.lifecycleScope(this), null, null,
                            new SettingsLoadCoroutine(this, null, (byte) 1), 3);
                }
            }
        }
        // The card is inflated against `contentContainer` but attached only after every required
        // child is found.
        LayoutInflater layoutInflater = getLayoutInflater();
        LinearLayout container = contentContainer;
        if (container == null) {
            CoroutineUtils.throwUninitialized("contentContainer");
            throw null;
        }
        View view = layoutInflater.inflate(R.layout.view_settings_account_signed_in, container, false);
        int missingId = R.id.accountSignedInCard;
        if ((MaterialCardView) AppUtils.findChildViewById(view, R.id.accountSignedInCard) != null) {
            missingId = R.id.accountSignedInChangePasswordButton;
            View changePasswordButton = (MaterialButton) AppUtils.findChildViewById(view,
                    R.id.accountSignedInChangePasswordButton);
            if (changePasswordButton != null) {
                missingId = R.id.accountSignedInDescription;
                TextView description = (TextView) AppUtils.findChildViewById(view, R.id.accountSignedInDescription);
                if (description != null) {
                    missingId = R.id.accountSignedInIcon;
                    if ((ImageView) AppUtils.findChildViewById(view, R.id.accountSignedInIcon) != null) {
                        missingId = R.id.accountSignedInLogoutButton;
                        View logoutButton = (MaterialButton) AppUtils.findChildViewById(view,
                                R.id.accountSignedInLogoutButton);
                        if (logoutButton != null) {
                            missingId = R.id.accountSignedInProvider;
                            TextView provider = (TextView) AppUtils.findChildViewById(view, R.id.accountSignedInProvider);
                            if (provider != null) {
                                missingId = R.id.accountSignedInTitle;
                                TextView title = (TextView) AppUtils.findChildViewById(view, R.id.accountSignedInTitle);
                                if (title != null) {
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    // Blank strings are treated as absent so the fallbacks below
                                    // apply.
                                    String phoneNumber = session.getPhoneNumber();
                                    if (phoneNumber == null || StringsKt.isBlank(phoneNumber)) {
                                        phoneNumber = null;
                                    }
                                    String displayName = session.getDisplayName();
                                    if (displayName == null || StringsKt.isBlank(displayName)) {
                                        displayName = null;
                                    }
                                    String email = session.getEmail();
                                    if (email == null || StringsKt.isBlank(email)) {
                                        email = null;
                                    }
                                    int phoneAccount;
                                    if (phoneNumber != null) {
                                        phoneAccount = 1;
                                    } else {
                                        phoneAccount = 0;
                                    }
                                    // Title precedence: phone, then display name, then email, then
                                    // the generic account string.
                                    String titleText = phoneNumber;
                                    if (titleText == null) {
                                        if (displayName != null) {
                                            titleText = displayName;
                                        } else if (email != null) {
                                            titleText = email;
                                        } else {
                                            titleText = getString(R.string.auth_google_account);
                                            titleText.getClass();
                                        }
                                    }
                                    title.setText(titleText);
                                    // Phone accounts show a fixed phone description. Other
                                    // accounts show the email, unless it is absent or equal to the
                                    // display name, in which case a fixed description is used.
                                    // Display name D with a different email E gives title D and
                                    // description E.
                                    if (phoneAccount != 0) {
                                        email = getString(R.string.auth_phone_account_description);
                                    } else if (email == null || email.equals(displayName)) {
                                        email = getString(R.string.auth_google_account_description);
                                    }
                                    description.setText(email);
                                    provider.setText(phoneAccount != 0 ? R.string.auth_phone_account_value
                                            : R.string.auth_google_account_value);
                                    // The change-password button is hidden (8) unless the account
                                    // has a phone number.
                                    changePasswordButton.setVisibility(phoneAccount == 0 ? 8 : visible);
                                    changePasswordButton.setOnClickListener(new ButtonClickListener(this, (byte) 1));
                                    logoutButton.setOnClickListener(new ButtonClickListener(this, (byte) 2));
                                    ViewGroup group = contentContainer;
                                    if (group == null) {
                                        CoroutineUtils.throwUninitialized("contentContainer");
                                        throw null;
                                    }
                                    group.addView(root);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        Errors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Builds the startup and access section from the stored defaults and from whether overlay
     * drawing is currently permitted. The permission is read on each call, so a render after
     * returning from system settings sees the new value.
     */
    public final void addStartupSection() {
        DashboardDependencies deps = dashboard;
        if (deps == null) {
            CoroutineUtils.throwUninitialized("dashboard");
            throw null;
        }
        DefaultPackages defaults = deps.configuration.store.currentDefaults();
        boolean canDrawOverlays = Settings.canDrawOverlays(this);
        addSection(R.string.settings_section_startup_and_access,
                new AutostartSettingsBuilder(this, defaults, canDrawOverlays));
    }

    /**
     * Inflates one settings row into `layout` and returns it with its switch. The switch starts
     * hidden, the value shows only when non-blank, the chevron shows only when the row is enabled
     * and asks for one, and disabled rows fade to 0.64 alpha.
     */
    public final SettingRow addSettingRow(LinearLayout layout, int icon, CharSequence title, String description,
            String value, boolean enabled, boolean showChevron, boolean tintIcon) {
        // A divider goes before the row whenever `layout` already has children, indented 72 dp at
        // the start and 16 dp at the end.
        if (layout.getChildCount() > 0) {
            View divider = new View(this);
            divider.setBackgroundColor(ConfigRegistry.resolveColor(divider, R.attr.colorOutlineVariant));
            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-1, dp(1));
            params.setMarginStart(dp(72));
            params.setMarginEnd(dp(16));
            layout.addView(divider, params);
        }
        LayoutInflater layoutInflater = getLayoutInflater();
        int visible = 0;
        View view = layoutInflater.inflate(R.layout.item_setting_row, layout, false);
        int missingId = R.id.rowChevron;
        ImageView chevron = (ImageView) AppUtils.findChildViewById(view, R.id.rowChevron);
        if (chevron != null) {
            missingId = R.id.rowCurrentValue;
            TextView currentValue = (TextView) AppUtils.findChildViewById(view, R.id.rowCurrentValue);
            if (currentValue != null) {
                missingId = R.id.rowDescription;
                TextView descriptionView = (TextView) AppUtils.findChildViewById(view, R.id.rowDescription);
                if (descriptionView != null) {
                    missingId = R.id.rowIcon;
                    ImageView iconView = (ImageView) AppUtils.findChildViewById(view, R.id.rowIcon);
                    if (iconView != null) {
                        missingId = R.id.rowSwitch;
                        SwitchMaterial toggle = (SwitchMaterial) AppUtils.findChildViewById(view, R.id.rowSwitch);
                        if (toggle != null) {
                            missingId = R.id.rowTitle;
                            TextView titleView = (TextView) AppUtils.findChildViewById(view, R.id.rowTitle);
                            if (titleView != null) {
                                LinearLayout row = (LinearLayout) view;
                                row.getClass();
                                iconView.setImageResource(icon);
                                if (tintIcon) {
                                    iconView.setImageTintList(ColorStateList.valueOf(ConfigRegistry.resolveColor(iconView,
                                            R.attr.colorPrimary)));
                                } else {
                                    iconView.setImageTintList(null);
                                }
                                // The icon is decorative: it has no description and is left out of
                                // accessibility, so the row's description below speaks for it.
                                iconView.setContentDescription(null);
                                iconView.setImportantForAccessibility(2);
                                titleView.setText(title);
                                descriptionView.setText(description);
                                currentValue.setText(value);
                                currentValue.setVisibility(StringsKt.isBlank(value) ? 8 : 0);
                                toggle.setVisibility(View.GONE);
                                chevron.setVisibility(!enabled || !showChevron ? 8 : visible);
                                row.setEnabled(enabled);
                                row.setAlpha(enabled ? 1.0F : 0.64F);
                                // The content description joins the non-blank parts with ", ".
                                // Title "Theme", a blank description and value "Dark" give "Theme,
                                // Dark".
                                Iterable parts = (Iterable) CollectionsKt.listOf(
                                        new String[]{title.toString(), description.toString(), value});
                                ArrayList nonBlank = new ArrayList<>();
                                for (Object part : parts) {
                                    if (!StringsKt.isBlank((String) part)) {
                                        nonBlank.add(part);
                                    }
                                }
                                row.setContentDescription(CollectionsKt.joinToString(nonBlank, ", ", "", "", -1, "...", null));
                                layout.addView(row);
                                return new SettingRow(row, toggle);
                            }
                        }
                    }
                }
            }
        }
        Errors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    /**
     * Titled card with the default 24 dp bottom margin.
     */
    public final void addSection(int titleRes, ActionFunction content) {
        String title = getString(titleRes);
        title.getClass();
        addSectionCard(title, 24, content);
    }

    /**
     * Adds an optional header and a card to `contentContainer`, then fills the card by calling
     * `content` synchronously, so any state the builder reads must be ready before this call. An
     * empty title skips the header.
     */
    public final void addSectionCard(String title, int bottomMarginDp, ActionFunction content) {
        if (title.length() > 0) {
            TextView header = new TextView(this);
            header.setText(title);
            header.setTextSize(12.0F);
            header.setTextColor(ConfigRegistry.resolveColor(header, R.attr.colorPrimary));
            header.setTypeface(Typeface.DEFAULT_BOLD);
            header.setLetterSpacing(0.08F);
            header.setPadding(dp(4), 0, dp(4), 0);
            ViewGroup group = contentContainer;
            if (group == null) {
                CoroutineUtils.throwUninitialized("contentContainer");
                throw null;
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = dp(8);
            group.addView(header, params);
        }
        // The card clips its children to the outline of its rounded background and has no
        // elevation.
        LinearLayout card = new LinearLayout(this);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundResource(R.drawable.settings_section_background);
        card.setClipToOutline(true);
        card.setElevation(0.0F);
        ViewGroup group = contentContainer;
        if (group == null) {
            CoroutineUtils.throwUninitialized("contentContainer");
            throw null;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = dp(bottomMarginDp);
        group.addView(card, params);
        content.invoke(card);
    }

    /**
     * Rebuilds the navigation entries: `APPEARANCE`, `APPS`, `LANGUAGE`, `ASSISTANT` only when a
     * session exists, then `ACCOUNT`. In a `GridLayout` each entry gets its own weighted column in
     * row 0, giving 5 equal columns when signed in and 4 when signed out.
     */
    public final void buildNavigation() {
        ViewGroup container = navigationContainer;
        if (container == null) {
            CoroutineUtils.throwUninitialized("navigationContainer");
            throw null;
        }
        // Old entries and their recorded views are removed first, so a rebuild after sign-in or
        // sign-out does not duplicate them.
        container.removeAllViews();
        ArrayList items = navItems;
        items.clear();
        NavList navList = new NavList(10);
        navList.add(SettingsPage.APPEARANCE);
        navList.add(SettingsPage.APPS);
        navList.add(SettingsPage.LANGUAGE);
        if (AppUtils.appComponent(this).graph().account.sessions.store.current() != null) {
            navList.add(SettingsPage.ASSISTANT);
        }
        navList.add(SettingsPage.ACCOUNT);
        NavList pages = navList.build();
        ViewGroup container1 = navigationContainer;
        if (container1 == null) {
            CoroutineUtils.throwUninitialized("navigationContainer");
            throw null;
        }
        GridLayout grid;
        if (container1 instanceof GridLayout) {
            grid = (GridLayout) container1;
        } else {
            grid = null;
        }
        if (grid != null) {
            grid.setColumnCount(pages.getSize());
        }
        ListIterator iterator = pages.listIterator(0);
        int column = 0;
        while (true) {
            ListIteratorWrapper wrapper = (ListIteratorWrapper) iterator;
            if (!wrapper.hasNext()) {
                return;
            }
            Object o = wrapper.next();
            int nextColumn = column + 1;
            // `column` below 0 means int overflow; the loop then breaks out and throws an index
            // overflow.
            if (column < 0) {
                break;
            }
            SettingsPage page = (SettingsPage) o;
            LayoutInflater layoutInflater = getLayoutInflater();
            ViewGroup container2 = navigationContainer;
            if (container2 == null) {
                CoroutineUtils.throwUninitialized("navigationContainer");
                throw null;
            }
            View view = layoutInflater.inflate(R.layout.item_settings_nav, container2, false);
            int missingId = R.id.navIcon;
            ImageView icon = (ImageView) AppUtils.findChildViewById(view, R.id.navIcon);
            if (icon != null) {
                missingId = R.id.navLabel;
                TextView label = (TextView) AppUtils.findChildViewById(view, R.id.navLabel);
                if (label != null) {
                    FrameLayout item = (FrameLayout) view;
                    item.getClass();
                    int iconRes = page.iconRes;
                    int titleRes = page.titleRes;
                    icon.setImageResource(iconRes);
                    label.setText(titleRes);
                    item.setContentDescription(getString(titleRes));
                    // Tapping an entry runs a `PageClickListener` that carries its page.
                    item.setOnClickListener(new PageClickListener(this, page, (byte) 2));
                    ViewGroup container3 = navigationContainer;
                    if (container3 == null) {
                        CoroutineUtils.throwUninitialized("navigationContainer");
                        throw null;
                    }
                    // Zero width with weight 1 in its own column makes the grid split the width
                    // evenly; each entry is 56 dp tall.
                    if (container3 instanceof GridLayout) {
                        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                        params.width = 0;
                        params.height = dp(56);
                        params.rowSpec = GridLayout.spec(0);
                        params.columnSpec = GridLayout.spec(column, 1, 1.0F);
                        params.setGravity(Gravity.FILL_HORIZONTAL);
                        item.setLayoutParams(params);
                    }
                    ViewGroup container4 = navigationContainer;
                    if (container4 == null) {
                        CoroutineUtils.throwUninitialized("navigationContainer");
                        throw null;
                    }
                    container4.addView(item);
                    // `navItems` keeps the page and its views so `render` can restyle the entry
                    // without searching the hierarchy.
                    items.add(new NavigationItemViews(page, item, icon, label));
                    column = nextColumn;
                    continue;
                }
            }
            Errors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            return;
        }
        CollectionUtils.throwIndexOverflow();
        throw null;
    }

    /**
     * Shows the message on the change-password form, then posts a runnable on the scroll view so
     * it runs after the error line has been laid out.
     */
    public final void showPasswordError(ChangePasswordViews views, String message) {
        TextView error = views.changePasswordError;
        error.setText(message);
        error.setVisibility(View.VISIBLE);
        View scroll = settingsScroll;
        if (scroll == null) {
            CoroutineUtils.throwUninitialized("settingsScroll");
            throw null;
        }
        scroll.post(new SettingsRunnable(this, (byte) 4));
    }

    /**
     * Opens the forced-update dialog, which cannot be dismissed, at most once while
     * `forceDialogShown` stays set. Non-forced requests reach `illegalState` instead.
     */
    public final void showForceUpdate(OtaRequest request) {
        boolean force = request.force;
        String version = request.version;
        if (force) {
            if (forceDialogShown) {
                return;
            }
            View view = getLayoutInflater().inflate(R.layout.dialog_ota_force_update, null, false);
            int missingId = R.id.currentVersion;
            TextView currentVersion = (TextView) AppUtils.findChildViewById(view, R.id.currentVersion);
            if (currentVersion != null) {
                missingId = R.id.newVersion;
                TextView newVersion = (TextView) AppUtils.findChildViewById(view, R.id.newVersion);
                if (newVersion != null) {
                    missingId = R.id.releaseNotes;
                    TextView releaseNotes = (TextView) AppUtils.findChildViewById(view, R.id.releaseNotes);
                    if (releaseNotes != null) {
                        missingId = R.id.title;
                        if ((TextView) AppUtils.findChildViewById(view, R.id.title) != null) {
                            missingId = R.id.updateAction;
                            MaterialButton updateButton = (MaterialButton) AppUtils.findChildViewById(view, R.id.updateAction);
                            if (updateButton != null) {
                                LinearLayout layout = (LinearLayout) view;
                                String installedVersion;
                                // The installed version name falls back to "" when the lookup
                                // throws, which gives the label "v".
                                try {
                                    installedVersion = getPackageManager().getPackageInfo(getPackageName(), 0)
                                            .versionName;
                                } catch (Throwable e) {
                                    installedVersion = null;
                                }
                                currentVersion.setText(versionLabel(installedVersion != null ? installedVersion : ""));
                                newVersion.setText(versionLabel(version));
                                String notes = request.notes;
                                // Release notes pass through a filter-and-map pipeline and empty
                                // lines are dropped. With no lines left, a single no-notes string
                                // is shown instead; the lines are joined with newlines and scroll
                                // inside the text view.
                                NotesFilter notesFilter = new NotesFilter(notes, (byte) 5);
                                StringMapper mapper = new StringMapper((byte) 14);
                                PipelineSequence pipeline = new PipelineSequence(notesFilter, mapper, (byte) 2);
                                IsNotEmptyFunction notEmpty = IsNotEmptyFunction.INSTANCE;
                                Collection lines = (Collection) SequenceUtils.toList(
                                        new FilteredSequence(pipeline, true, notEmpty));
                                releaseNotes.setText(CollectionsKt.joinToString((Iterable) (List) (lines.isEmpty()
                                        ? AppUtilities.listOfSingle(getString(R.string.ota_no_release_notes)) : lines),
                                        "\n", "", "", -1, "...", new StringMapper((byte) 15)));
                                releaseNotes.setMovementMethod(ScrollingMovementMethod.getInstance());
                                // The button text embeds the new version label, for example "v2.0"
                                // for version "2.0".
                                updateButton.setText(getString(R.string.ota_force_update_action, versionLabel(version)));
                                AlertDialogBuilder builder = new AlertDialogBuilder(this);
                                AlertParams alertParams = (AlertParams) builder.params;
                                alertParams.view = layout;
                                alertParams.cancelable = false;
                                ContentDialog dialog = builder.create();
                                // The dialog cannot be cancelled by back or by an outside touch;
                                // only the update button and the dismiss listener act on it.
                                dialog.setCanceledOnTouchOutside(false);
                                updateButton.setOnClickListener(new ForceUpdateClickListener(dialog, this, request));
                                dialog.setOnDismissListener(new DismissListener(this, (byte) 1));
                                // The flag is set before the dialog appears, so an `onResume` that
                                // runs meanwhile does not open a second one.
                                forceDialogShown = true;
                                // Shown through `showSized` with 760 as its size argument, and
                                // focus is moved to the update button.
                                AppUtilities.showSized(dialog, 760);
                                updateButton.requestFocus();
                                return;
                            }
                        }
                    }
                }
            }
            Errors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            return;
        }
        Logger2.illegalState("Only force updates may block Settings");
    }

    /**
     * Reacts to a finished check. `UpToDate` shows an information dialog with OK,
     * `UpdateAvailable` opens the update page scrolled to the top, and any other state reaches
     * `noWhenBranchMatched`.
     */
    public final void handleUpdateState(UpdateState state) {
        if (CoroutineUtils.areEqual(state, UpToDate.INSTANCE)) {
            AlertDialogBuilder builder = new AlertDialogBuilder(this);
            builder.setTitle(R.string.ota_latest_title);
            ((AlertParams) builder.params).iconId = R.drawable.ic_dialog_success_24;
            builder.setMessage(R.string.ota_latest_message);
            builder.setPositiveButton(android.R.string.ok, null);
            AppUtilities.showDialog(builder);
            return;
        }
        if (state instanceof UpdateAvailable) {
            showUpdate(((UpdateAvailable) state).request, true);
            return;
        }
        Logger2.noWhenBranchMatched();
    }

    /**
     * Warning dialog with a retry tied to the request. Forced requests cannot be cancelled and get
     * no defer button; other requests get a defer button whose null listener just closes the
     * dialog.
     */
    public final void showUpdateFailure(int titleRes, int messageRes, OtaRequest request) {
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.setTitle(titleRes);
        AlertParams alertParams = (AlertParams) builder.params;
        alertParams.iconId = R.drawable.ic_dialog_warning_24;
        builder.setMessage(messageRes);
        builder.setPositiveButton(R.string.ota_retry_action, new DialogClickListener(this, request, (byte) 4));
        if (request.force) {
            alertParams.cancelable = false;
        } else {
            builder.setNegativeButton(R.string.ota_defer_action, null);
        }
        AppUtilities.showDialog(builder);
    }

    /**
     * Installs an already downloaded file when it verifies. A failed verification discards the
     * file and downloads again, and with no file on hand a download starts.
     */
    public final void prepareUpdate(OtaRequest request) {
        File file = getAppHost().findDownloaded(request);
        if (file != null) {
            Serializable verified = getAppHost().verifyDownload(file, request);
            // `verifyDownload` returns either the verified file or a `Failure`; the two checks
            // split on that, so a `Failure` skips the installer and triggers the discard.
            if (!(verified instanceof Failure)) {
                launchInstaller((File) verified, request);
            }
            if (Result.exceptionOrNull(verified) != null) {
                getAppHost().discardDownload(request);
                downloadUpdate(request);
            }
            return;
        }
        downloadUpdate(request);
    }

    /**
     * Row with a visible switch and no value text. The content description says enabled or
     * disabled along with the title. The click listener gets the checked state captured at build
     * time, so the row has to be rebuilt to reflect a change.
     */
    public final void addSwitchRow(LinearLayout layout, int icon, int titleRes, int descriptionRes, boolean checked,
            ActionFunction onToggle) {
        String title = getString(titleRes);
        title.getClass();
        String description = getString(descriptionRes);
        description.getClass();
        // Built through `addSettingRow` with an empty value, which hides the value view and hides
        // the chevron.
        SettingRow row = addSettingRow(layout, icon, title, description, "", true, false, true);
        SwitchMaterial toggle = row.toggle;
        toggle.setVisibility(View.VISIBLE);
        toggle.setChecked(checked);
        View rowView = row.row;
        rowView.setContentDescription(getString(checked ? R.string.setting_enabled_description
                : R.string.setting_disabled_description, getString(titleRes)));
        rowView.setOnClickListener(new SwitchClickListener(onToggle, checked));
    }

    /**
     * Restyles every mode button: dark icon for mode 2, light otherwise, selected when its mode
     * equals `selectedMode`, and enabled per the flag. While a switch is being applied (`enabled`
     * false), the selected button previews the target theme's primary colors and says which theme
     * is being applied.
     */
    public final void updateColorModeButtons(int selectedMode, boolean enabled) {
        for (Map.Entry entry : (Set<Map.Entry>) colorModeButtons.entrySet()) {
            int mode = ((Number) entry.getKey()).intValue();
            MaterialButton button = (MaterialButton) entry.getValue();
            int icon = mode == 2 ? R.drawable.ic_dark_mode_24 : R.drawable.ic_light_mode_24;
            styleModeButton(button, icon, icon, true, mode == selectedMode);
            if (!enabled && mode == selectedMode) {
                // Preview the target theme's colors while the mode switch is being applied
                int nightFlag = mode == 2 ? 32 : 16;
                // A copy of the current configuration is changed, so the activity's own resources
                // stay untouched.
                Configuration configuration = new Configuration(getResources().getConfiguration());
                // Only the `0x30` bits of `uiMode` are replaced: mode 2 writes 32, mode 1 writes
                // 16, and the other bits stay. A context built from that copy then resolves the
                // target theme's colors.
                configuration.uiMode = nightFlag | configuration.uiMode & ~0x30;
                Context context = createConfigurationContext(configuration);
                int color = context.getColor(mode == 2 ? R.color.aldenia_teal_primary
                        : R.color.aldenia_light_emerald_primary);
                int onColor = context.getColor(mode == 2 ? R.color.aldenia_teal_on_primary
                        : R.color.aldenia_light_emerald_on_primary);
                button.setBackgroundTintList(ColorStateList.valueOf(color));
                button.setTextColor(onColor);
                button.setIconTint(ColorStateList.valueOf(onColor));
                ViewCompatUtils.setStateDescription(button,
                        getString(R.string.color_mode_applying_to,
                        getString(mode == 2 ? R.string.theme_dark : R.string.theme_light)));
            }
            // The enabled state is applied to each button after styling, including the previewed
            // one.
            button.setEnabled(enabled);
        }
    }

    /**
     * Selected buttons get the primary background, on-primary text and icon tint, and
     * `selectedIcon`. Unselected buttons get the container-high background, on-surface colors, and
     * `icon`. `tintIcon` false clears the icon tint. Activated, selected and a state description
     * mirror the choice for accessibility.
     */
    public final void styleModeButton(MaterialButton button, int icon, int selectedIcon, boolean tintIcon,
            boolean selected) {
        int onPrimary = ConfigRegistry.resolveColor(button, R.attr.colorOnPrimary);
        int onSurface = ConfigRegistry.resolveColor(button, R.attr.colorOnSurface);
        button.setBackgroundTintList(ColorStateList.valueOf(ConfigRegistry.resolveColor(button,
                selected ? R.attr.colorPrimary : R.attr.colorSurfaceContainerHigh)));
        button.setTextColor(selected ? onPrimary : onSurface);
        button.setIconResource(selected ? selectedIcon : icon);
        button.setIconTint(tintIcon ? ColorStateList.valueOf(!selected ? onSurface : onPrimary) : null);
        button.setActivated(selected);
        button.setSelected(selected);
        ViewCompatUtils.setStateDescription(button,
                getString(selected ? R.string.settings_selected : R.string.settings_not_selected));
    }

    /**
     * Builds the screen in a fixed order: theme, system bars, view binding, an optional overlay
     * for a color switch, dependencies, the page and picker state from the bundle or intent,
     * insets and listeners, navigation, the wide layout, the first render, the scroll restore,
     * authentication handling, a background launch, and a startup update from intent extras. Every
     * field that `render` reads is set before the first render.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        // The theme is applied before `super.onCreate`, so views inflated from here on use it.
        FloatMath.applyTheme(this);
        super.onCreate(bundle);
        Window window = getWindow();
        window.getClass();
        hideSystemBars(window);
        LayoutInflater layoutInflater = getLayoutInflater();
        OtaRequest startupRequest = null;
        // Inflated without a parent. Each required child is checked in turn, and `missingId`
        // records the one being looked up.
        View view = layoutInflater.inflate(R.layout.activity_settings, null, false);
        int missingId = R.id.closeSettingsButton;
        ImageButton closeButton = (ImageButton) AppUtils.findChildViewById(view, R.id.closeSettingsButton);
        if (closeButton != null) {
            missingId = R.id.settingsActionArea;
            LinearLayout actionArea = (LinearLayout) AppUtils.findChildViewById(view, R.id.settingsActionArea);
            if (actionArea != null) {
                missingId = R.id.settingsAutosaveBadge;
                TextView autosaveBadge = (TextView) AppUtils.findChildViewById(view, R.id.settingsAutosaveBadge);
                if (autosaveBadge != null) {
                    missingId = R.id.settingsContent;
                    LinearLayout content = (LinearLayout) AppUtils.findChildViewById(view, R.id.settingsContent);
                    if (content != null) {
                        // The detail column is looked up but not required; a null result does not
                        // stop setup.
                        LinearLayout detail = (LinearLayout) AppUtils.findChildViewById(view, R.id.settingsDetailColumn);
                        missingId = R.id.settingsNavigation;
                        View navigation = AppUtils.findChildViewById(view, R.id.settingsNavigation);
                        if (navigation != null) {
                            missingId = R.id.settingsNavigationPanel;
                            LinearLayout navigationPanel = (LinearLayout) AppUtils.findChildViewById(view,
                                    R.id.settingsNavigationPanel);
                            if (navigationPanel != null) {
                                missingId = R.id.settingsPageHeader;
                                LinearLayout pageHeader = (LinearLayout) AppUtils.findChildViewById(view,
                                        R.id.settingsPageHeader);
                                if (pageHeader != null) {
                                    missingId = R.id.settingsPageTitle;
                                    TextView title = (TextView) AppUtils.findChildViewById(view, R.id.settingsPageTitle);
                                    if (title != null) {
                                        missingId = R.id.settingsRailTitle;
                                        if ((TextView) AppUtils.findChildViewById(view, R.id.settingsRailTitle) != null) {
                                            LinearLayout root = (LinearLayout) view;
                                            missingId = R.id.settingsScroll;
                                            ScrollView scroll = (ScrollView) AppUtils.findChildViewById(view, R.id.settingsScroll);
                                            if (scroll != null) {
                                                // The root layout fills two constructor slots of the
                                                // binding, one of which later becomes
                                                // `settingsRoot`.
                                                binding = new SettingsBinding(root, closeButton, actionArea, autosaveBadge,
                                                        content, navigation, navigationPanel, pageHeader, title, root,
                                                        scroll);
                                                setContentView(root);
                                                boolean enabled = true;
                                                boolean colorTransition;
                                                // `onSaveInstanceState` writes
                                                // `color_mode_transition` as true when a snapshot
                                                // existed, which marks a recreation caused by a
                                                // color switch.
                                                if (bundle != null && bundle.getBoolean("color_mode_transition")) {
                                                    colorTransition = true;
                                                } else {
                                                    colorTransition = false;
                                                }
                                                // Cover the recreated activity with the pre-switch snapshot
                                                TransitionOverlay overlay;
                                                // The overlay is created only when a snapshot
                                                // exists, the controller has no overlay yet, and the
                                                // decor view is a `ViewGroup`; otherwise `overlay`
                                                // stays null.
                                                if (colorTransition) {
                                                    Bitmap snapshot = getColorModeController().snapshot;
                                                    if (snapshot != null) {
                                                        overlay = getColorModeController().overlay;
                                                        if (overlay == null) {
                                                            View decorView = getWindow().getDecorView();
                                                            ViewGroup decorGroup;
                                                            if (decorView instanceof ViewGroup) {
                                                                decorGroup = (ViewGroup) decorView;
                                                            } else {
                                                                decorGroup = null;
                                                            }
                                                            if (decorGroup != null) {
                                                                overlay = new TransitionOverlay(this,
                                                                        getColorModeController().revealX,
                                                                        getColorModeController().revealY);
                                                                overlay.setImageBitmap(snapshot);
                                                                overlay.setScaleType(ImageView.ScaleType.FIT_XY);
                                                                // Clickable so touches do not reach the recreated
                                                                // screen underneath; hidden from accessibility with
                                                                // its descendants.
                                                                overlay.setClickable(true);
                                                                overlay.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                                                                decorGroup.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                                            } else {
                                                                overlay = null;
                                                            }
                                                        }
                                                    } else {
                                                        overlay = null;
                                                    }
                                                } else {
                                                    overlay = null;
                                                }
                                                // `firstLaunch` is false for a color-switch
                                                // recreation and true otherwise, until the end of
                                                // `onCreate`.
                                                firstLaunch = !colorTransition;
                                                dashboard = AppUtils.appComponent(this).graph().dashboard;
                                                embeddedApps = AppUtils.appComponent(this).graph().embeddedApps;
                                                serviceHub = AppUtils.appComponent(this).graph().services;
                                                Intent intent = getIntent();
                                                intent.getClass();
                                                // The authentication request is parsed once and used
                                                // twice: for the page choice and for the cancel
                                                // button flag.
                                                AuthIntentRequest authRequest = parseAuthRequest(intent);
                                                returnResultOnAuth = authRequest != null && authRequest.returnResult;
                                                SettingsPage page;
                                                restored: {
                                                    // Page restore: a saved name that matches an entry
                                                    // wins. Otherwise an authentication intent picks
                                                    // `ACCOUNT`, the open-updates action picks `UPDATE`,
                                                    // and anything else picks `APPEARANCE`. A saved but
                                                    // unknown name falls through to the same rules.
                                                    if (bundle != null) {
                                                        String savedPage = bundle.getString("selected_settings_page");
                                                        if (savedPage != null) {
                                                            EnumEntries pages = SettingsPage.entries;
                                                            pages.getClass();
                                                            ReadOnlyIterator iterator = new ReadOnlyIterator(pages);
                                                            Object match;
                                                            do {
                                                                if (!iterator.hasNext()) {
                                                                    match = null;
                                                                    break;
                                                                }
                                                                match = iterator.next();
                                                            } while (!CoroutineUtils.areEqual(((SettingsPage) match).name(), savedPage));
                                                            page = (SettingsPage) match;
                                                            if (page != null) {
                                                                break restored;
                                                            }
                                                        }
                                                    }
                                                    if (authRequest != null) {
                                                        page = SettingsPage.ACCOUNT;
                                                    } else if (CoroutineUtils.areEqual(getIntent().getAction(),
                                                            "com.aldenia.action.OPEN_UPDATES")) {
                                                        page = SettingsPage.UPDATE;
                                                    } else {
                                                        page = SettingsPage.APPEARANCE;
                                                    }
                                                }
                                                selectedPage = page;
                                                Destination role;
                                                // Picker role restore by enum name, with `MAP` when
                                                // the name is absent or unknown.
                                                if (bundle != null) {
                                                    String savedRole = bundle.getString("settings.picker_role");
                                                    if (savedRole != null) {
                                                        EnumEntries roles = Destination.entries;
                                                        roles.getClass();
                                                        ReadOnlyIterator iterator = new ReadOnlyIterator(roles);
                                                        Object match;
                                                        do {
                                                            if (!iterator.hasNext()) {
                                                                match = null;
                                                                break;
                                                            }
                                                            match = iterator.next();
                                                        } while (!CoroutineUtils.areEqual(((Destination) match).name(), savedRole));
                                                        role = (Destination) match;
                                                        if (role == null) {
                                                            role = Destination.MAP;
                                                        }
                                                    } else {
                                                        role = Destination.MAP;
                                                    }
                                                } else {
                                                    role = Destination.MAP;
                                                }
                                                pickerRole = role;
                                                // The pending picker choice, the quick-app list, the
                                                // inline sign-in state and the change-password flag
                                                // come back from the bundle; all are empty on a
                                                // fresh start.
                                                pendingApp = bundle != null ? bundle.getString("settings.pending_app") : null;
                                                pendingQuickApps = bundle != null
                                                        ? bundle.getStringArrayList("settings.pending_quick_apps")
                                                        : null;
                                                pendingAuthState = bundle != null
                                                        ? bundle.getBundle("settings.inline_authentication")
                                                        : null;
                                                changePasswordVisible = bundle != null
                                                        && bundle.getBoolean("settings.change_password_visible");
                                                SettingsBinding binding1 = binding;
                                                if (binding1 == null) {
                                                    CoroutineUtils.throwUninitialized("binding");
                                                    throw null;
                                                }
                                                LinearLayout rootLayout = binding1.settingsRoot;
                                                rootLayout.getClass();
                                                settingsRoot = rootLayout;
                                                SettingsCallback insetsListener = new SettingsCallback(this);
                                                WeakHashMap viewProperties = ViewCompatUtils.viewProperties;
                                                // Insets arrive through `SettingsCallback`, and a
                                                // runnable is posted on the root to run after the
                                                // first layout pass.
                                                ViewCompat.setOnApplyWindowInsetsListener(rootLayout, insetsListener);
                                                View rootView = settingsRoot;
                                                if (rootView == null) {
                                                    CoroutineUtils.throwUninitialized("settingsRoot");
                                                    throw null;
                                                }
                                                rootView.post(new SettingsRunnable(this, (byte) 2));
                                                SettingsBinding binding2 = binding;
                                                if (binding2 == null) {
                                                    CoroutineUtils.throwUninitialized("binding");
                                                    throw null;
                                                }
                                                this.navigationPanel = binding2.settingsNavigationPanel;
                                                if (binding2 == null) {
                                                    CoroutineUtils.throwUninitialized("binding");
                                                    throw null;
                                                }
                                                navigationContainer = (ViewGroup) binding2.settingsNavigation;
                                                if (binding2 == null) {
                                                    CoroutineUtils.throwUninitialized("binding");
                                                    throw null;
                                                }
                                                pageTitle = binding2.settingsPageTitle;
                                                if (binding2 == null) {
                                                    CoroutineUtils.throwUninitialized("binding");
                                                    throw null;
                                                }
                                                (settingsScroll = binding2.settingsScroll).setScrollContainer(true);
                                                SettingsBinding binding3 = binding;
                                                if (binding3 == null) {
                                                    CoroutineUtils.throwUninitialized("binding");
                                                    throw null;
                                                }
                                                contentContainer = binding3.settingsContent;
                                                if (binding3 == null) {
                                                    CoroutineUtils.throwUninitialized("binding");
                                                    throw null;
                                                }
                                                // Close button, plus a back callback registered with
                                                // this activity as lifecycle owner, so it is removed
                                                // when the activity is destroyed.
                                                binding3.closeSettingsButton.setOnClickListener(new ButtonClickListener(this, (byte) 7));
                                                getOnBackPressedDispatcher().addCallback(this, new BackCallback(this));
                                                // Navigation is built before `render`, which walks
                                                // `navItems` to mark the active entry, and the wide
                                                // layout is set up before the first draw.
                                                buildNavigation();
                                                setupWideLayout();
                                                // First render with mask 1: no fade and no scroll.
                                                render(this, false, 1);
                                                // With an overlay present, a draw listener watches
                                                // the next frames of the recreated screen, and
                                                // `invalidate` forces a draw so the listener fires.
                                                if (overlay != null) {
                                                    View rootView1 = settingsRoot;
                                                    if (rootView1 == null) {
                                                        CoroutineUtils.throwUninitialized("settingsRoot");
                                                        throw null;
                                                    }
                                                    ViewTreeObserver viewTreeObserver = rootView1.getViewTreeObserver();
                                                    kotlin.jvm.internal.Ref.BooleanRef drawn = new kotlin.jvm.internal.Ref.BooleanRef();
                                                    viewTreeObserver.addOnDrawListener(new OnDrawListener(drawn, this,
                                                            viewTreeObserver, overlay));
                                                    View rootView2 = settingsRoot;
                                                    if (rootView2 == null) {
                                                        CoroutineUtils.throwUninitialized("settingsRoot");
                                                        throw null;
                                                    }
                                                    rootView2.invalidate();
                                                }
                                                // The saved scroll offset is posted so it applies
                                                // after the new content has been measured.
                                                if (bundle != null) {
                                                    int scrollY = bundle.getInt("settings_scroll_y");
                                                    View scrollView = settingsScroll;
                                                    if (scrollView == null) {
                                                        CoroutineUtils.throwUninitialized("settingsScroll");
                                                        throw null;
                                                    }
                                                    scrollView.post(new MarqueeOrScrollTask(this, scrollY, (byte) 1));
                                                }
                                                // From here on `firstLaunch` is false.
                                                firstLaunch = false;
                                                // The authentication intent is handled only on a
                                                // fresh start; after recreation the page and form
                                                // state come from the bundle instead.
                                                if (bundle == null && authRequest != null) {
                                                    handleAuthResult(authRequest);
                                                }
                                                // `signedIn` records whether a session exists right
                                                // now and is handed to the launched block.
                                                kotlin.jvm.internal.Ref.BooleanRef signedIn = new kotlin.jvm.internal.Ref.BooleanRef();
                                                signedIn.element = AppUtils.appComponent(this).graph().account.sessions.store.current() == null
                                                        ? false : enabled;
                                                CoroutineUtils.launch(LifecycleScopes.lifecycleScope(this), null, null,
                                                        new LaunchBlock(this, signedIn, (byte) 2), 3);
                                                Intent startupIntent = getIntent();
                                                startupIntent.getClass();
                                                // A startup update needs the version, URL and
                                                // checksum extras; notes default to "" and force to
                                                // false. Missing any of the three leaves
                                                // `startupRequest` null.
                                                String version = startupIntent.getStringExtra("ota.startup.version");
                                                if (version != null) {
                                                    String url = startupIntent.getStringExtra("ota.startup.url");
                                                    if (url != null) {
                                                        String checksum = startupIntent.getStringExtra("ota.startup.checksum");
                                                        if (checksum != null) {
                                                            String notes;
                                                            startupRequest = new OtaRequest(version, url,
                                                                    (notes = startupIntent.getStringExtra("ota.startup.notes"))
                                                                    == null ? "" : notes, checksum,
                                                                    startupIntent.getBooleanExtra("ota.startup.force", false));
                                                        }
                                                    }
                                                }
                                                // `showUpdate` removes the version extra afterwards,
                                                // so a later read of the intent does not repeat the
                                                // update.
                                                if (startupRequest != null) {
                                                    showUpdate(startupRequest, false);
                                                }
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when a required view of the main layout is missing.
        Errors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Stops the inline sign-in work before teardown: cancels the presenter's pending job and
     * removes its resend task from its handler.
     */
    @Override
    public final void onDestroy() {
        AuthPresenter presenter = inlineAuth;
        if (presenter != null) {
            kotlinx.coroutines.Job job = presenter.pendingJob;
            if (job != null) {
                job.cancel((java.util.concurrent.CancellationException) null);
            }
            presenter.mainHandler.removeCallbacks(presenter.resendTask);
        }
        super.onDestroy();
    }

    /**
     * `setIntent` makes `getIntent` return the new intent, which `showUpdate` then edits. The new
     * intent is handled in three independent steps: the open-updates action, the startup update
     * extras, then an authentication request. One intent can trigger several of them, and each
     * re-renders.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        intent.getClass();
        super.onNewIntent(intent);
        setIntent(intent);
        if (CoroutineUtils.areEqual(intent.getAction(), "com.aldenia.action.OPEN_UPDATES")) {
            selectedPage = SettingsPage.UPDATE;
            render(this, true, 2);
        }
        String version = intent.getStringExtra("ota.startup.version");
        OtaRequest request = null;
        if (version != null) {
            String url = intent.getStringExtra("ota.startup.url");
            if (url != null) {
                String checksum = intent.getStringExtra("ota.startup.checksum");
                if (checksum != null) {
                    String notes;
                    request = new OtaRequest(version, url,
                            (notes = intent.getStringExtra("ota.startup.notes")) == null ? "" : notes,
                            checksum, intent.getBooleanExtra("ota.startup.force", false));
                }
            }
        }
        if (request != null) {
            showUpdate(request, true);
        }
        AuthIntentRequest authRequest = parseAuthRequest(intent);
        if (authRequest != null) {
            handleAuthResult(authRequest);
        }
    }

    /**
     * Hides the home bubble when its service resolves, posts a 300 ms delayed runnable, refreshes
     * the page on return, and shows a forced update that was recorded app-wide.
     */
    @Override
    public final void onResume() {
        super.onResume();
        Intent intent = new Intent("com.aldenia.action.HIDE_HOME_BUBBLE")
                .setClassName(getPackageName(), "com.aldenia.feature.homebubble.HomeBubbleService");
        intent.getClass();
        // The service is started only when the package manager resolves it, and any exception from
        // starting it is ignored.
        if (getPackageManager().resolveService(intent, 0) != null) {
            try {
                startForegroundService(intent);
            } catch (Throwable e) {}
        }
        getWindow().getDecorView().postDelayed(new SettingsRunnable(this, (byte) 3), 300L);
        // The re-render is skipped on the first resume (`onCreate` already rendered), when a
        // caller asked to skip once, before dependencies exist, and while the sign-in or
        // change-password form is shown. `render` would tear down those forms and lose what was
        // typed.
        if (resumed && !skipResumeRefresh && dashboard != null && inlineAuth == null && !changePasswordVisible) {
            render(this, false, 3);
        }
        // The skip flag lasts for one resume only.
        skipResumeRefresh = false;
        resumed = true;
        // A forced update held app-wide is shown here, guarded by `forceDialogShown` against a
        // second dialog.
        OtaRequest forced = (OtaRequest) AppUtils.appComponent(this).graph().ota.forcedUpdate.getValue();
        if (forced != null && !forceDialogShown) {
            showForceUpdate(forced);
        }
    }

    /**
     * Writes the keys that `onCreate` and `showAuthentication` read back: page and picker role by
     * name, scroll offset, color-switch marker, pending picker app, quick-app list, inline sign-in
     * state and the change-password flag.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        bundle.getClass();
        bundle.putString("selected_settings_page", selectedPage.name());
        View scroll = settingsScroll;
        if (scroll == null) {
            CoroutineUtils.throwUninitialized("settingsScroll");
            throw null;
        }
        bundle.putInt("settings_scroll_y", scroll.getScrollY());
        // True exactly when a color-switch snapshot exists, so the next `onCreate` knows to cover
        // the screen with it.
        bundle.putBoolean("color_mode_transition", getColorModeController().snapshot != null);
        bundle.putString("settings.picker_role", pickerRole.name());
        bundle.putString("settings.pending_app", pendingApp);
        TypedHolder editor = this.quickAppsEditor;
        List list;
        // The quick-app list is the live editor's current order while editing, else a restored
        // list not yet consumed; nothing is written when both are null.
        if (editor != null) {
            list = CollectionsKt.toList((ArrayList) editor.current);
        } else {
            list = pendingQuickApps;
        }
        if (list != null) {
            bundle.putStringArrayList("settings.pending_quick_apps", new ArrayList<>((Collection) list));
        }
        // Inline sign-in state is saved under the same keys that `showAuthentication` reads, so
        // the step, phone, ids, reset flag, resend deadline and error message come back together.
        AuthPresenter presenter = inlineAuth;
        if (presenter != null) {
            Bundle authState = new Bundle();
            authState.putString("authentication.step", presenter.step.name());
            authState.putString("authentication.phone", presenter.phoneNumber);
            authState.putLong("authentication.customer_id", presenter.sessionId);
            authState.putBoolean("authentication.resetting_password", presenter.isPasswordReset);
            authState.putLong("authentication.otp_resend_deadline", presenter.otpExpiryTime);
            authState.putString("authentication.error_message", presenter.startError);
            bundle.putBundle("settings.inline_authentication", authState);
        }
        bundle.putBoolean("settings.change_password_visible", changePasswordVisible);
        super.onSaveInstanceState(bundle);
    }

    /**
     * Refreshes the inline form's resend timer when the activity becomes visible again, matching
     * the removal in `onStop`.
     */
    @Override
    public final void onStart() {
        super.onStart();
        AuthPresenter presenter = inlineAuth;
        if (presenter != null) {
            presenter.updateResendTimer();
        }
    }

    /**
     * Removes the inline form's resend task while the activity is not visible.
     */
    @Override
    public final void onStop() {
        AuthPresenter presenter = inlineAuth;
        if (presenter != null) {
            presenter.mainHandler.removeCallbacks(presenter.resendTask);
        }
        super.onStop();
    }

    /**
     * Each time the window regains focus, the system bars are hidden again and a runnable is
     * posted on the root; losing focus does nothing.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            Window window = getWindow();
            window.getClass();
            hideSystemBars(window);
            View root = settingsRoot;
            if (root == null) {
                CoroutineUtils.throwUninitialized("settingsRoot");
                throw null;
            }
            root.post(new SettingsRunnable(this, (byte) 0));
            return;
        }
    }

    /**
     * Only screens at least 720 dp wide get a pre-draw listener that updates the navigation width;
     * a 600 dp wide screen gets nothing.
     */
    public final void setupWideLayout() {
        int screenWidthDp = getResources().getConfiguration().screenWidthDp;
        if (screenWidthDp >= 720) {
            View root = settingsRoot;
            if (root == null) {
                CoroutineUtils.throwUninitialized("settingsRoot");
                throw null;
            }
            root.getViewTreeObserver().addOnPreDrawListener(new NavigationWidthUpdater(this, screenWidthDp));
            return;
        }
    }

    /**
     * Pads the root so content clears system areas. Left and right use the larger of bars and
     * cutout, top uses the cutout only, and bottom uses the larger of cutout and `imeBottom`, each
     * plus the screen inset dimension. Left bars 0, cutout 48 px and an inset of 16 px give 64 px
     * of left padding.
     */
    public final void applyWindowInsets(WindowInsetsCompat insets) {
        WindowInsetsCompat impl = insets;
        Insets bars = impl.getInsets(519);
        bars.getClass();
        // The cutout insets are read ignoring visibility, so they count even while the bars are
        // hidden.
        Insets cutout = impl.getInsetsIgnoringVisibility(128);
        cutout.getClass();
        int imeBottom;
        // `imeBottom` is the bottom of the type-8 insets while those are visible, else 0.
        if (impl.isVisible(8)) {
            imeBottom = impl.getInsets(8).bottom;
        } else {
            imeBottom = 0;
        }
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.settings_screen_inset);
        View root = settingsRoot;
        if (root == null) {
            CoroutineUtils.throwUninitialized("settingsRoot");
            throw null;
        }
        root.setPadding(Math.max(bars.left, cutout.left) + dimensionPixelSize, cutout.top + dimensionPixelSize,
                Math.max(bars.right, cutout.right) + dimensionPixelSize, Math.max(cutout.bottom, imeBottom) + dimensionPixelSize);
        // When `imeBottom` is positive, a runnable is posted on the scroll view so it runs after
        // the new padding is applied.
        if (imeBottom > 0) {
            View scroll = settingsScroll;
            if (scroll != null) {
                scroll.post(new SettingsRunnable(this, (byte) 5));
            }
        }
    }

    /**
     * Enabled row with a chevron whose click runs `onClick`; the value text shows when non-blank.
     */
    public final void addClickableRow(LinearLayout layout, int icon, int titleRes, int descriptionRes, String value,
            ActionCallback onClick) {
        String title = getString(titleRes);
        title.getClass();
        String description = getString(descriptionRes);
        description.getClass();
        addSettingRow(layout, icon, title, description, value, true, true, true).row
                .setOnClickListener(new ActionClickListener(onClick, (byte) 4));
    }

    /**
     * Builds a horizontally scrolling strip of pill buttons, one per tab, and adds it to `layout`.
     * The selected tab is styled like a selected mode button and scrolled into view after layout
     * when it is not the first.
     */
    public final void addTabs(LinearLayout layout, ArrayList tabs) {
        int buttonHeight = dp(56);
        // The corner radius is half the 56 dp height, so each button is a full pill.
        float cornerRadius = dp(28);
        TabStrip strip = new TabStrip(this);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        strip.setBaselineAligned(false);
        int size = tabs.size();
        int position = 0;
        int i1 = 0;
        while (i1 < size) {
            Object o = tabs.get(i1);
            i1++;
            // `position` counts tabs; it can go negative only through int overflow, which throws.
            int nextPosition = position + 1;
            if (position < 0) {
                CollectionUtils.throwIndexOverflow();
                throw null;
            }
            TabItem tab = (TabItem) o;
            // Only tabs after the first get an 8 dp start margin.
            int first = position == 0 ? 1 : 0;
            MaterialButton button = new MaterialButton(this);
            button.setText(tab.labelRes);
            button.setAllCaps(false);
            button.setSingleLine(true);
            button.setInsetTop(0);
            button.setInsetBottom(0);
            button.setMinimumWidth(dp(112));
            button.setMinWidth(dp(112));
            button.setPaddingRelative(dp(16), 0, dp(20), 0);
            RoundedCornerTreatment topLeft = new RoundedCornerTreatment();
            RoundedCornerTreatment topRight = new RoundedCornerTreatment();
            RoundedCornerTreatment bottomRight = new RoundedCornerTreatment();
            RoundedCornerTreatment bottomLeft = new RoundedCornerTreatment();
            ValueParser topEdge = new ValueParser((byte) 0);
            ValueParser rightEdge = new ValueParser((byte) 0);
            ValueParser bottomEdge = new ValueParser((byte) 0);
            ValueParser leftEdge = new ValueParser((byte) 0);
            AbsoluteCornerSize topLeftSize = new AbsoluteCornerSize(cornerRadius);
            AbsoluteCornerSize topRightSize = new AbsoluteCornerSize(cornerRadius);
            AbsoluteCornerSize bottomRightSize = new AbsoluteCornerSize(cornerRadius);
            AbsoluteCornerSize bottomLeftSize = new AbsoluteCornerSize(cornerRadius);
            // The shape uses the rounded treatment and the same absolute size on all four corners,
            // with each edge set to a `ValueParser` built from 0.
            ShapeModel shape = new ShapeModel(0);
            shape.topLeftCorner = topLeft;
            shape.topRightCorner = topRight;
            shape.bottomRightCorner = bottomRight;
            shape.bottomLeftCorner = bottomLeft;
            shape.topLeftCornerSize = topLeftSize;
            shape.topRightCornerSize = topRightSize;
            shape.bottomRightCornerSize = bottomRightSize;
            shape.bottomLeftCornerSize = bottomLeftSize;
            shape.topEdge = topEdge;
            shape.rightEdge = rightEdge;
            shape.bottomEdge = bottomEdge;
            shape.leftEdge = leftEdge;
            button.setShapeAppearanceModel(shape);
            button.setStrokeWidth(0);
            button.setIconGravity(2);
            button.setIconSize(dp(20));
            button.setIconPadding(dp(8));
            // Tabs reuse the mode-button styling, so the selected tab gets primary colors and its
            // selected icon.
            styleModeButton(button, tab.iconRes, tab.selectedIconRes, tab.tintIcon, tab.selected);
            button.setOnClickListener(new ItemClickListener(tab, (byte) 7));
            // An optional configure hook can adjust each button after styling and before it is
            // added.
            ActionFunction configure = tab.configure;
            if (configure != null) {
                configure.invoke(button);
            }
            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-2, buttonHeight);
            if (first == 0) {
                params.setMarginStart(dp(8));
            }
            strip.addView(button, params);
            position = nextPosition;
        }
        // 12 dp is used both as the strip's side padding and as the scroll view's vertical
        // padding, and it is passed to the scroll task.
        int padding = dp(12);
        int i2 = 0;
        strip.setPaddingRelative(padding, 0, padding, 0);
        // The scroll view fills the viewport, hides its scroll bar, fades 32 dp at the edges and
        // has overscroll mode 2.
        HorizontalScrollView scrollView = new HorizontalScrollView(this);
        scrollView.setFillViewport(true);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setHorizontalFadingEdgeEnabled(true);
        scrollView.setFadingEdgeLength(dp(32));
        scrollView.setOverScrollMode(2);
        scrollView.setPadding(0, padding, 0, padding);
        scrollView.addView(strip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Finds the index of the first selected tab, or -1 when none is selected. Tabs [MAP,
        // MEDIA] with MEDIA selected give 1.
        int size1 = tabs.size();
        int selectedIndex = 0;
        while (true) {
            if (i2 >= size1) {
                selectedIndex = -1;
                break;
            }
            Object o = tabs.get(i2);
            i2++;
            if (((TabItem) o).selected) {
                break;
            }
            selectedIndex++;
        }
        // The strip scrolls to the selected tab only when that tab is not first. The scroll is
        // posted so it runs after the strip is measured.
        if (selectedIndex > 0) {
            scrollView.post(new VirtualDisplayTask(strip, selectedIndex, padding, scrollView));
        }
        layout.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * `MAP` reads the stored map package; every other destination reads the media package.
     */
    public final String getSavedAppPackage(Destination destination) {
        DashboardDependencies deps = dashboard;
        if (deps == null) {
            CoroutineUtils.throwUninitialized("dashboard");
            throw null;
        }
        DefaultPackages defaults = deps.configuration.store.currentDefaults();
        if (destination == Destination.MAP) {
            return defaults.mapPackage;
        }
        return defaults.mediaPackage;
    }

    /**
     * Returns 1 or 2. A stored 0 is migrated in place: it becomes 2 when the night bits of
     * `uiMode` equal 32, else 1, and the result is written back. Any other value outside 1..2
     * yields 1 and is not rewritten.
     */
    public final int loadColorMode() {
        SharedPreferences sharedPreferences = getSharedPreferences("aldenia_appearance", 0);
        int mode = 1;
        int stored = sharedPreferences.getInt("color_mode", 1);
        if (stored == 0) {
            // Migrate the legacy "follow system" value to the current system mode
            if ((getResources().getConfiguration().uiMode & 0x30) == 32) {
                mode = 2;
            }
            sharedPreferences.edit().putInt("color_mode", mode).apply();
        } else {
            Integer valid = stored;
            if (stored != 1 && stored != 2) {
                valid = null;
            }
            if (valid != null) {
                mode = valid;
            }
        }
        return mode;
    }

    /**
     * Stops and forgets the inline sign-in presenter. With `clearState` true it also drops the
     * saved form state, so a later `showAccountSignedIn` starts a fresh form.
     */
    public final void clearInlineAuth(boolean clearState) {
        AuthPresenter presenter = inlineAuth;
        if (presenter != null) {
            kotlinx.coroutines.Job job = presenter.pendingJob;
            if (job != null) {
                job.cancel((java.util.concurrent.CancellationException) null);
            }
            presenter.mainHandler.removeCallbacks(presenter.resendTask);
        }
        inlineAuth = null;
        if (clearState) {
            pendingAuthState = null;
        }
    }

    /**
     * Converts dp to pixels, truncating the fraction: 36 dp at density 2.625 is 94.5 and becomes
     * 94.
     */
    public final int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /**
     * Callers' name for render (the Kotlin default-argument form). Mask as in render.
     */
    public static void renderPage(SettingsActivity activity, boolean scrollToTop, int mask) {
        render(activity, scrollToTop, mask);
    }

    /**
     * Passes the mask through to `render` unchanged; bit 1 disables scrolling and bit 2 enables
     * the fade.
     */
    public static void renderPage$default(SettingsActivity activity, boolean scrollToTop, int mask) {
        render(activity, scrollToTop, mask);
    }

    /**
     * Redraws the page with the fade, scrolling to the top when asked.
     */
    public final void renderPage(boolean scrollToTop) {
        render(this, scrollToTop, 2);
    }

    /**
     * Callers' name for dp.
     */
    public final int toPx(int value) {
        return dp(value);
    }

    /**
     * Callers' name for addClickableRow.
     */
    public final void addActionRow(LinearLayout layout, int icon, int titleRes, int descriptionRes, String value,
            ActionCallback onClick) {
        addClickableRow(layout, icon, titleRes, descriptionRes, value, onClick);
    }

    /**
     * Callers' name for currentTimeLabel.
     */
    public static String formatTime() {
        return currentTimeLabel();
    }
}
