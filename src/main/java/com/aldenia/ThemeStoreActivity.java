/*
 * Shows a catalog of themes as a list of cards, lets the user download one, and keeps a download
 * that has not finished across activity recreation. onCreate binds the layout's views, restores
 * any saved pending download, wires the close and retry buttons and calls refresh. refresh cancels
 * any earlier load job, shows the loading state and launches a new load coroutine in the
 * activity's lifecycle scope. showState sets which views are visible for each state and, for a
 * themes state, rebuilds the cards through showThemes. A card tap calls download, which takes the
 * next generation number from pendingDownload and records it in pendingGeneration;
 * onSaveInstanceState saves the pending download only while its generation matches
 * pendingGeneration, and restoreContinuation reads it back.
 */
package com.aldenia;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.util.Iterator;
import java.util.List;

import unnamed.ApiR30WindowController;
import unnamed.ApiR35WindowController;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.CatalogTheme;
import unnamed.CoroutineUtils;
import unnamed.DelegatingAdapter;
import unnamed.EmptyState;
import unnamed.Errors;
import unnamed.ErrorState;
import unnamed.LegacyWindowController;
import unnamed.LifecycleScopes;
import kotlinx.coroutines.Job;
import unnamed.LoadingState;
import unnamed.Logger2;
import kotlin.collections.CollectionsKt;
import unnamed.OfflineState;
import unnamed.PendingDownload;
import unnamed.SessionInfo;
import unnamed.ThemeCatalogClient;
import unnamed.ThemeLoadingContinuation;
import unnamed.ThemeRecord;
import unnamed.ThemeStoreBinding;
import unnamed.ThemeStoreState;
import unnamed.ThemesState;
import unnamed.UnavailableState;
import unnamed.ViewLookup;
import unnamed.FloatMath;
import unnamed.WindowInsetsHelper;

/**
 * Theme store screen; keeps a pending theme download across activity recreation.
 */
public final class ThemeStoreActivity extends BaseActivity {

    /**
     * Bundle key whose boolean marks that a pending download was saved; the four keys below add a
     * suffix to it, so all saved values share one prefix.
     */
    private static final String CONTINUATION_KEY = "theme_store.pending_download";
    private static final String CONTINUATION_EDITION_KEY = CONTINUATION_KEY + ".edition";
    private static final String CONTINUATION_THEME_ID_KEY = CONTINUATION_KEY + ".theme_id";
    private static final String CONTINUATION_THEME_VERSION_KEY = CONTINUATION_KEY + ".theme_version";
    private static final String CONTINUATION_GENERATION_KEY = CONTINUATION_KEY + ".generation";

    /**
     * Shared cell holding the current pending download (pending) and the highest generation handed
     * out so far (maxGeneration); download passes this same cell to the catalog client.
     */
    public final SessionInfo pendingDownload = new SessionInfo((byte) 5);
    /**
     * Generation of the download this activity last started or restored, null until then;
     * onSaveInstanceState saves the pending download only when its generation equals this value.
     */
    public Long pendingGeneration;
    /**
     * Assigned in onCreate only after every required view is found; other methods use it without a
     * null check, so they must not run before onCreate.
     */
    public ThemeStoreBinding binding;
    /**
     * The list most recently passed to showThemes; empty until a load delivers themes.
     */
    public List themes = CollectionsKt.emptyList();
    /**
     * The running load coroutine, if any; refresh and onDestroy cancel it so at most one load
     * started here is active.
     */
    public Job loadJob;

    public ThemeStoreActivity() {
        // AppCompatActivity's own constructor registers the delegate's saved-state provider and
        // context listener, which R8 had inlined here.
    }

    /**
     * Each lookup stores its view id in missingId before searching, so if any lookup returns null
     * the nested ifs fall through with that id still set; for example, a missing themeStoreScroll
     * leaves missingId at R.id.themeStoreScroll.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        FloatMath.enableEdgeToEdge(this);
        super.onCreate(savedInstanceState);
        applySystemBars(getWindow());
        View view = getLayoutInflater().inflate(R.layout.activity_theme_store, null, false);
        int missingId = R.id.closeThemeStoreButton;
        ImageButton closeButton = (ImageButton) ViewLookup.findChildById(view, R.id.closeThemeStoreButton);
        if (closeButton != null) {
            missingId = R.id.themeStoreList;
            LinearLayout themeList = (LinearLayout) ViewLookup.findChildById(view, R.id.themeStoreList);
            if (themeList != null) {
                missingId = R.id.themeStoreLoading;
                ProgressBar loadingIndicator = (ProgressBar) ViewLookup.findChildById(view, R.id.themeStoreLoading);
                if (loadingIndicator != null) {
                    missingId = R.id.themeStoreRetryButton;
                    MaterialButton retryButton = (MaterialButton) ViewLookup.findChildById(view, R.id.themeStoreRetryButton);
                    if (retryButton != null) {
                        missingId = R.id.themeStoreScroll;
                        ScrollView themeScroll = (ScrollView) ViewLookup.findChildById(view, R.id.themeStoreScroll);
                        if (themeScroll != null) {
                            missingId = R.id.themeStoreStatus;
                            LinearLayout statusLayout = (LinearLayout) ViewLookup.findChildById(view, R.id.themeStoreStatus);
                            if (statusLayout != null) {
                                missingId = R.id.themeStoreStatusText;
                                TextView statusText = (TextView) ViewLookup.findChildById(view, R.id.themeStoreStatusText);
                                if (statusText != null) {
                                    LinearLayout root = (LinearLayout) view;
                                    binding = new ThemeStoreBinding(root, closeButton, themeList, loadingIndicator,
                                            retryButton, themeScroll, statusLayout, statusText);
                                    setContentView(root);
                                    // A saved state exists only when the activity is recreated, so
                                    // a fresh launch starts with no pending download.
                                    if (savedInstanceState != null) {
                                        restoreContinuation(savedInstanceState);
                                    }
                                    binding.closeButton.setOnClickListener(v -> finish());
                                    binding.retryButton.setOnClickListener(v -> refresh());
                                    // The first load starts at once; the retry button calls this
                                    // same method.
                                    refresh();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the message gives the resource name of that
        // view.
        Errors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        // Cancels an unfinished load before the activity is torn down.
        Job job = loadJob;
        if (job != null) {
            job.cancel(null);
        }
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // getClass() throws NullPointerException on a null bundle before anything is written.
        outState.getClass();
        PendingDownload continuation = (PendingDownload) pendingDownload.pending;
        if (continuation != null) {
            long generationId = continuation.generation;
            ThemeRecord record = continuation.theme;
            Long liveGeneration = pendingGeneration;
            // A null pendingGeneration or a different generation skips the save; for example, a
            // pending entry of generation 2 is not saved after a later tap moved pendingGeneration
            // to 3.
            if (liveGeneration != null && generationId == liveGeneration) {
                outState.putBoolean(CONTINUATION_KEY, true);
                outState.putLong(CONTINUATION_GENERATION_KEY, generationId);
                outState.putString(CONTINUATION_EDITION_KEY, record.edition);
                outState.putString(CONTINUATION_THEME_ID_KEY, record.themeId);
                outState.putString(CONTINUATION_THEME_VERSION_KEY, record.themeVersion);
            }
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Rebuilds the pending download only when the flag is set and all three strings are present;
     * any missing string drops it without error. A missing generation reads as Bundle's default 0
     * and is also dropped, because only generations above 0 are restored.
     */
    private void restoreContinuation(Bundle savedInstance) {
        if (savedInstance.getBoolean(CONTINUATION_KEY)) {
            String edition = savedInstance.getString(CONTINUATION_EDITION_KEY);
            if (edition != null) {
                String themeId = savedInstance.getString(CONTINUATION_THEME_ID_KEY);
                if (themeId != null) {
                    String themeVersion = savedInstance.getString(CONTINUATION_THEME_VERSION_KEY);
                    if (themeVersion != null) {
                        PendingDownload restored = new PendingDownload(
                                savedInstance.getLong(CONTINUATION_GENERATION_KEY),
                                new ThemeRecord(edition, themeId, themeVersion)
                        );
                        SessionInfo cell = pendingDownload;
                        long restoredGeneration = restored.generation;
                        if (restoredGeneration > 0) {
                            // A pending download already in the cell wins over the saved one.
                            // Otherwise maxGeneration is raised so the next download gets a larger
                            // number; for example, restoring generation 4 with maxGeneration 0
                            // sets it to 4, and the next tap gets 5.
                            if (((PendingDownload) cell.pending) == null) {
                                cell.maxGeneration = Math.max(cell.maxGeneration, restoredGeneration);
                                cell.pending = restored;
                                // Matches pendingGeneration to the restored entry so a later save
                                // writes it again.
                                pendingGeneration = restoredGeneration;
                            }
                        } else {
                            cell.getClass();
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the system bar settings each time the window regains focus; losing focus
        // changes nothing.
        if (hasFocus) {
            applySystemBars(getWindow());
        }
    }

    public final void refresh() {
        Job job = loadJob;
        if (job != null) {
            job.cancel(null);
        }
        // The loading state is shown before the launch, so the spinner appears while the coroutine
        // runs.
        showState(LoadingState.INSTANCE);
        loadJob = CoroutineUtils.launch(
                LifecycleScopes.scopeOf(this),
                null,
                null,
                new ThemeLoadingContinuation(this, null, (byte) 4),
                3
        );
    }

    /**
     * Visibility by state: loading shows only the spinner, themes shows only the scroll view,
     * empty and unavailable show the status text without retry, and offline and error show the
     * status text with the retry button.
     */
    public final void showState(ThemeStoreState state) {
        binding.loadingIndicator.setVisibility(state instanceof LoadingState ? View.VISIBLE : View.GONE);
        binding.themeScroll.setVisibility(state instanceof ThemesState ? View.VISIBLE : View.GONE);
        binding.statusLayout.setVisibility(state instanceof ThemesState || state instanceof LoadingState
                ? View.GONE : View.VISIBLE);
        binding.retryButton.setVisibility(state instanceof OfflineState || state instanceof ErrorState
                ? View.VISIBLE : View.GONE);

        if (CoroutineUtils.isEqual(state, LoadingState.INSTANCE)) {
            // The loading state shows no status text.
        } else if (state instanceof ThemesState) {
            showThemes(((ThemesState) state).themes);
        } else if (CoroutineUtils.isEqual(state, EmptyState.INSTANCE)) {
            binding.statusText.setText(R.string.theme_store_empty);
        } else if (CoroutineUtils.isEqual(state, OfflineState.INSTANCE)) {
            binding.statusText.setText(R.string.theme_store_offline);
        } else if (CoroutineUtils.isEqual(state, UnavailableState.INSTANCE)) {
            binding.statusText.setText(R.string.theme_store_unavailable);
        } else if (CoroutineUtils.isEqual(state, ErrorState.INSTANCE)) {
            binding.statusText.setText(R.string.theme_store_error);
        } else {
            // Any state not matched above is passed to Logger2.unreachable.
            Logger2.unreachable();
        }
    }

    public final void showThemes(List availableThemes) {
        themes = availableThemes;
        // Clearing first makes each call replace the cards rather than append to them.
        binding.themeList.removeAllViews();
        Iterator iterator = availableThemes.iterator();
        // One card per catalog theme, with its name; a tap downloads it.
        while (iterator.hasNext()) {
            CatalogTheme theme = (CatalogTheme) iterator.next();
            MaterialCardView card = new MaterialCardView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // 12 dp converted to pixels and truncated; at density 2.0 this is 24 px.
            params.bottomMargin = (int) (12 * getResources().getDisplayMetrics().density);
            card.setLayoutParams(params);
            card.setClickable(true);
            card.setFocusable(true);
            card.addView(catalogCardText(this, theme));
            // The lambda captures this iteration's theme, so each card downloads its own theme.
            card.setOnClickListener(v -> download(theme));
            binding.themeList.addView(card);
        }
    }

    /** A catalog theme's card text: its name and version. */
    public static TextView catalogCardText(Activity activity, CatalogTheme theme) {
        TextView text = new TextView(activity);
        // 16 dp of padding on every side; at density 3.0 this is 48 px. setTextSize(16) is in sp,
        // the TextView default unit.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setTextSize(16);
        // The name, two spaces, then the version badge string formatted with the theme's version.
        text.setText(theme.name + "  " + activity.getString(R.string.theme_version_badge, theme.version));
        return text;
    }

    /**
     * Downloads the theme into files/themes (ThemeCatalogClient.download), kept as the pending
     * download (saved across recreation) until it ends; a toast tells the outcome.
     */
    public final void download(CatalogTheme theme) {
        // Pre-increment hands out a fresh, larger number on each tap; for example, maxGeneration 4
        // gives generation 5, and pendingGeneration follows the latest tap.
        long generation = ++pendingDownload.maxGeneration;
        pendingGeneration = generation;
        ThemeCatalogClient client = (ThemeCatalogClient) AppUtils.getAppComponent(this).themeModule().store.dao;
        // The client receives the shared cell together with a new entry carrying this generation
        // and the theme's record; onSaveInstanceState later reads cell.pending, so an entry placed
        // there is saved while its generation is still the latest.
        client.downloadInBackground(this, theme, pendingDownload, new PendingDownload(generation, theme.record));
    }

    /**
     * First extends the layout into the system bars, choosing the method by API level (35+, 30+,
     * older). Then it picks a window controller by the same split, hides the bars with immersive
     * behavior, and finally sets the full-screen immersive-sticky flags on the decor view on every
     * API level.
     */
    public static void applySystemBars(Window window) {
        int v = Build.VERSION.SDK_INT;
        if (v >= 35) {
            WindowInsetsHelper.extendIntoBars(window);
        } else if (v >= 30) {
            WindowInsetsHelper.extendIntoBarsApi30(window);
        } else {
            View decor = window.getDecorView();
            int decorFlags = decor.getSystemUiVisibility();
            // OR keeps whatever flags the decor view already had.
            decorFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            decor.setSystemUiVisibility(decorFlags);
        }
        View decorView = window.getDecorView();
        DelegatingAdapter adapter = new DelegatingAdapter(decorView);
        FloatMath controller;
        if (Build.VERSION.SDK_INT >= 35) {
            controller = new ApiR35WindowController(window, adapter);
        } else if (Build.VERSION.SDK_INT >= 30) {
            controller = new ApiR30WindowController(window, adapter);
        } else {
            controller = new LegacyWindowController(window, adapter);
        }
        controller.hideSystemBars();
        controller.setImmersiveBehavior();
        // Sets the flags outright rather than OR-ing them, so it replaces the decor view's earlier
        // flags, including those set just above for older APIs.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
    }
}
