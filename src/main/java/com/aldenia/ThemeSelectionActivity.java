/*
 * Hosts the theme picker, with a "my themes" tab and an "online themes" tab that lists catalog
 * themes newer than the installed copies. onCreate binds every view, then restoreAndSetUp restores
 * any pending download and the chosen tab, wires the listeners, sizes both grids and calls
 * selectCollection. Opening the online tab for the first time calls loadOnlineThemes, which starts
 * a coroutine; results come back through applyState, which stores the last state in catalogState
 * so onResume can draw it again. Two jobs are kept: loadJob runs until onDestroy or the next load,
 * and observeJob runs from onResume until onStop.
 */
package com.aldenia;

import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.CatalogTheme;
import unnamed.ClickHandler;
import unnamed.ThemeCollection;
import unnamed.SessionInfo;
import unnamed.OfflineThemes;
import unnamed.UnavailableThemes;
import unnamed.CatalogState;
import unnamed.LifecycleScopes;
import kotlinx.coroutines.Job;
import unnamed.ConfigRegistry;
import unnamed.BackgroundTaskContinuation;
import unnamed.Errors;
import unnamed.LayoutRequest;
import unnamed.ThemeLoadingContinuation;
import unnamed.VersionProperty;
import unnamed.AppBridge;
import unnamed.Logger2;
import unnamed.PendingDownloadRecord;
import unnamed.ThemeKey;
import unnamed.ReadOnlyIterator;
import unnamed.WindowInsetsHelper;
import unnamed.ThemeSelectionBinding;
import unnamed.ThemeRecord;
import unnamed.CoroutineUtils;
import kotlin.collections.CollectionsKt;
import unnamed.ClickListener;
import unnamed.LegacyWindowController;
import unnamed.ApiR30WindowController;
import unnamed.ApiR35WindowController;
import unnamed.ActivityCallback;
import unnamed.FloatMath;
import unnamed.LoadedThemes;
import unnamed.DelegatingAdapter;
import unnamed.EmptyThemes;
import unnamed.ErrorThemes;
import unnamed.ThemeLoading;
import unnamed.AccessibilityUtil;
import unnamed.AppUtils;
import unnamed.VersionNumber;
import unnamed.DashboardDependencies;
import unnamed.BaseActivity;

public final class ThemeSelectionActivity extends BaseActivity {
    public static final int DEFAULT_FLAGS;

    /**
     * Assigned once in onCreate; each read checks it and throws through throwUninitializedProperty
     * if it is still null.
     */
    public ThemeSelectionBinding binding;
    public DashboardDependencies dashboard;
    /**
     * Last state passed to applyState, or null if the online catalog has never been requested;
     * selectCollection starts a load only while this is null.
     */
    public CatalogState catalogState;
    /**
     * Online catalog load started by loadOnlineThemes; cancelled before each new load and in
     * onDestroy, so only one load runs at a time.
     */
    public Job loadJob;
    /**
     * Coroutine started in onResume and cancelled in onStop, so it runs only between those two
     * callbacks.
     */
    public Job observeJob;
    /**
     * Generation of the pending download restored by this activity; onSaveInstanceState saves the
     * pending record only when its generation equals this value.
     */
    public Long pendingGeneration;
    /**
     * Shared by createCellLayoutParams and padRowWithSpacers to place cells; restoreAndSetUp sets
     * it to a value from 1 to 4, so the divisions there never see zero.
     */
    public int columnCount = 1;
    /**
     * Its key is saved in onSaveInstanceState and read back in restoreAndSetUp; MY_THEMES is the
     * fallback.
     */
    public ThemeCollection selectedCollection = ThemeCollection.MY_THEMES;
    public final SessionInfo pendingDownload = new SessionInfo((byte) 5);

    static {
        DEFAULT_FLAGS = 0;
    }

    public ThemeSelectionActivity() {
        // AppCompatActivity's own constructor registers the delegate's saved-state provider and
        // context listener, which R8 had inlined here.
    }

    /**
     * Picks the layout helper and the window controller by SDK level (35 and up, 30 to 34, older),
     * so each API level gets its own implementation.
     */
    public static void applyWindowInsets(Window window) {
        if (Build.VERSION.SDK_INT >= 35) {
            WindowInsetsHelper.applyApi35Layout(window);
        } else if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsHelper.applyApi30Layout(window);
        } else {
            // Below API 30 the new flags are OR-ed into the current visibility, so flags already
            // set stay in place.
            View view = window.getDecorView();
            view.setSystemUiVisibility(view.getSystemUiVisibility() | 1792);
        }
        DelegatingAdapter adapter = new DelegatingAdapter(window.getDecorView());
        FloatMath controller;
        if (Build.VERSION.SDK_INT >= 35) {
            controller = new ApiR35WindowController(window, adapter);
        } else if (Build.VERSION.SDK_INT >= 30) {
            controller = new ApiR30WindowController(window, adapter);
        } else {
            controller = new LegacyWindowController(window, adapter);
        }
        // Every API level hides the system bars and sets immersive behaviour through the chosen
        // controller, and then gets the same fixed visibility flags set on the decor view.
        controller.hideSystemBars();
        controller.setImmersiveBehavior();
        window.getDecorView().setSystemUiVisibility(5894);
    }

    /**
     * Shows the status message; flag 2 hides the retry button, flag 4 hides the browse-local button.
     */
    public static void showStatus(ThemeSelectionActivity themeSelectionActivity, int i, int flags) {
        // Each flag bit clears its button's visibility; for example, flags 6 hides both buttons
        // and leaves only the message, while flags 4 keeps the retry button visible.
        boolean z = (flags & 2) == 0;
        boolean z2 = (flags & 4) == 0;
        ThemeSelectionBinding themeSelectionBinding = themeSelectionActivity.binding;
        if (themeSelectionBinding == null) {
            CoroutineUtils.throwUninitializedProperty("binding");
            throw null;
        }
        // i is a string resource id, not literal text.
        themeSelectionBinding.onlineThemesStatusText.setText(i);
        ThemeSelectionBinding themeSelectionBinding2 = themeSelectionActivity.binding;
        if (themeSelectionBinding2 == null) {
            CoroutineUtils.throwUninitializedProperty("binding");
            throw null;
        }
        themeSelectionBinding2.onlineThemesStatus.setVisibility(View.VISIBLE);
        ThemeSelectionBinding themeSelectionBinding3 = themeSelectionActivity.binding;
        if (themeSelectionBinding3 == null) {
            CoroutineUtils.throwUninitializedProperty("binding");
            throw null;
        }
        themeSelectionBinding3.onlineThemesRetryButton.setVisibility(z ? View.VISIBLE : View.GONE);
        ThemeSelectionBinding themeSelectionBinding4 = themeSelectionActivity.binding;
        if (themeSelectionBinding4 != null) {
            themeSelectionBinding4.onlineThemesBrowseLocalButton.setVisibility(z2 ? View.VISIBLE : View.GONE);
        } else {
            CoroutineUtils.throwUninitializedProperty("binding");
            throw null;
        }
    }

    @Override
    public final void finish() {
        super.finish();
        // Passing 0 for both animations removes the closing transition; the call has to come after
        // super.finish().
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge is enabled before super.onCreate, and the inset setup runs right after it.
        FloatMath.enableEdgeToEdge(this);
        super.onCreate(savedInstanceState);
        applyWindowInsets(getWindow());
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.activity_theme_selection, null, false);
        // missingId always holds the id of the lookup being tried, so if a lookup returns null the
        // error at the end names the first missing view.
        int missingId = R.id.closeThemeSelectionButton;
        ImageButton closeButton = (ImageButton) AppUtils.findChildViewById(view, R.id.closeThemeSelectionButton);
        if (closeButton != null) {
            missingId = R.id.myThemesScroll;
            ScrollView myThemesScroll = (ScrollView) AppUtils.findChildViewById(view, R.id.myThemesScroll);
            if (myThemesScroll != null) {
                missingId = R.id.myThemesTab;
                MaterialButton myThemesTab = (MaterialButton) AppUtils.findChildViewById(view, R.id.myThemesTab);
                if (myThemesTab != null) {
                    missingId = R.id.onlineThemeGrid;
                    GridLayout onlineThemeGrid = (GridLayout) AppUtils.findChildViewById(view, R.id.onlineThemeGrid);
                    if (onlineThemeGrid != null) {
                        missingId = R.id.onlineThemesBrowseLocalButton;
                        MaterialButton browseLocalButton = (MaterialButton) AppUtils.findChildViewById(view, R.id.onlineThemesBrowseLocalButton);
                        if (browseLocalButton != null) {
                            missingId = R.id.onlineThemesContainer;
                            FrameLayout onlineThemesContainer = (FrameLayout) AppUtils.findChildViewById(view, R.id.onlineThemesContainer);
                            if (onlineThemesContainer != null) {
                                missingId = R.id.onlineThemesLoading;
                                ProgressBar onlineThemesLoading = (ProgressBar) AppUtils.findChildViewById(view, R.id.onlineThemesLoading);
                                if (onlineThemesLoading != null) {
                                    missingId = R.id.onlineThemesRetryButton;
                                    MaterialButton retryButton = (MaterialButton) AppUtils.findChildViewById(view, R.id.onlineThemesRetryButton);
                                    if (retryButton != null) {
                                        missingId = R.id.onlineThemesScroll;
                                        ScrollView onlineThemesScroll = (ScrollView) AppUtils.findChildViewById(view, R.id.onlineThemesScroll);
                                        if (onlineThemesScroll != null) {
                                            missingId = R.id.onlineThemesStatus;
                                            LinearLayout onlineThemesStatus = (LinearLayout) AppUtils.findChildViewById(view, R.id.onlineThemesStatus);
                                            if (onlineThemesStatus != null) {
                                                missingId = R.id.onlineThemesStatusText;
                                                TextView onlineThemesStatusText = (TextView) AppUtils.findChildViewById(view, R.id.onlineThemesStatusText);
                                                if (onlineThemesStatusText != null) {
                                                    missingId = R.id.onlineThemesTab;
                                                    MaterialButton onlineThemesTab = (MaterialButton) AppUtils.findChildViewById(view,
                                                            R.id.onlineThemesTab);
                                                    if (onlineThemesTab != null) {
                                                        missingId = R.id.themeGrid;
                                                        GridLayout themeGrid = (GridLayout) AppUtils.findChildViewById(view, R.id.themeGrid);
                                                        if (themeGrid != null) {
                                                            // The root LinearLayout goes to the binding twice,
                                                            // once as rootView and once as themeSelectionRoot;
                                                            // both names refer to the same view.
                                                            LinearLayout root = (LinearLayout) view;
                                                            missingId = R.id.themeSelectionSubtitle;
                                                            TextView subtitle = (TextView) AppUtils.findChildViewById(view,
                                                                    R.id.themeSelectionSubtitle);
                                                            if (subtitle != null) {
                                                                this.binding = new ThemeSelectionBinding(root, closeButton, myThemesScroll,
                                                                        myThemesTab, onlineThemeGrid, browseLocalButton, onlineThemesContainer,
                                                                        onlineThemesLoading, retryButton, onlineThemesScroll, onlineThemesStatus,
                                                                        onlineThemesStatusText, onlineThemesTab, themeGrid, root, subtitle);
                                                                setContentView(root);
                                                                // dashboard must be set before restoreAndSetUp runs,
                                                                // because the loaded-catalog branch of applyState
                                                                // reads it.
                                                                this.dashboard = AppUtils.getApplicationHelper(this).getDependencies().dashboard;
                                                                restoreAndSetUp(savedInstanceState);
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
        // Reached only when a lookup above returns null; the message includes the resource name of
        // missingId.
        Errors.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    private void restoreAndSetUp(Bundle savedInstanceState) {
        // The pending download comes back only if the flag is true and edition, theme id and
        // version are all non-null; if any one is missing, nothing is restored.
        if (savedInstanceState != null && savedInstanceState.getBoolean("theme_selection.pending_download")) {
            String edition = savedInstanceState.getString("theme_selection.pending_download.edition");
            if (edition != null) {
                String themeId = savedInstanceState.getString("theme_selection.pending_download.theme_id");
                if (themeId != null) {
                    String themeVersion = savedInstanceState.getString("theme_selection.pending_download.theme_version");
                    if (themeVersion != null) {
                        long generation = savedInstanceState.getLong("theme_selection.pending_download.generation");

                        ThemeRecord record = new ThemeRecord(edition, themeId, themeVersion);
                        PendingDownloadRecord pdr = new PendingDownloadRecord(generation, record);

                        SessionInfo pendingSessionInfo = this.pendingDownload;
                        // A generation of 0 or less is ignored, and so is any record while the
                        // session already holds one; the first valid record wins.
                        if (generation > 0L) {
                            if (((PendingDownloadRecord) pendingSessionInfo.pending) == null) {
                                // lastGeneration only rises: with a stored value of 7 and a
                                // restored value of 4 it stays 7.
                                pendingSessionInfo.lastGeneration = Math.max(pendingSessionInfo.lastGeneration, generation);
                                pendingSessionInfo.pending = pdr;
                                // Ties this activity to the restored record so onSaveInstanceState
                                // can save it again.
                                this.pendingGeneration = generation;
                            }
                        }
                    }
                }
            }
        }

        // A null key (fresh start) or a key that matches no entry leaves collection null, which
        // then falls back to MY_THEMES.
        String collectionKey = savedInstanceState == null ? null : savedInstanceState.getString("theme_selection.collection");
        ReadOnlyIterator it = new ReadOnlyIterator(ThemeCollection.entries);
        ThemeCollection collection = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            } else {
                ThemeCollection c = (ThemeCollection) it.next();
                if (c.key.equals(collectionKey)) {
                    collection = c;
                    break;
                }
            }
        }
        if (collection == null) {
            collection = ThemeCollection.MY_THEMES;
        }
        this.selectedCollection = collection;

        ThemeSelectionBinding themeSelectionBinding = this.binding;
        if (themeSelectionBinding == null) {
            CoroutineUtils.throwUninitializedProperty("binding");
            throw null;
        }
        // The byte passed to each ClickListener chooses which action it runs; each button gets its
        // own value, from 0 to 5.
        themeSelectionBinding.closeThemeSelectionButton.setOnClickListener(new ClickListener(this, (byte) 0));
        ThemeSelectionBinding themeSelectionBinding2 = this.binding;
        if (themeSelectionBinding2 == null) {
            CoroutineUtils.throwUninitializedProperty("binding");
            throw null;
        }
        themeSelectionBinding2.myThemesTab.setOnClickListener(new ClickListener(this, (byte) 1));
        ThemeSelectionBinding themeSelectionBinding3 = this.binding;
        if (themeSelectionBinding3 == null) {
            CoroutineUtils.throwUninitializedProperty("binding");
            throw null;
        }
        themeSelectionBinding3.onlineThemesTab.setOnClickListener(new ClickListener(this, (byte) 2));
        ThemeSelectionBinding themeSelectionBinding4 = this.binding;
        if (themeSelectionBinding4 == null) {
            CoroutineUtils.throwUninitializedProperty("binding");
            throw null;
        }
        themeSelectionBinding4.onlineThemesRetryButton.setOnClickListener(new ClickListener(this, (byte) 3));
        ThemeSelectionBinding themeSelectionBinding5 = this.binding;
        if (themeSelectionBinding5 == null) {
            CoroutineUtils.throwUninitializedProperty("binding");
            throw null;
        }
        themeSelectionBinding5.onlineThemesBrowseLocalButton.setOnClickListener(new ClickListener(this, (byte) 4));
        // This button is found on the root view rather than through the binding.
        themeSelectionBinding5.rootView.findViewById(R.id.themeStoreButton).setOnClickListener(new ClickListener(this, (byte) 5));

        ThemeSelectionBinding themeSelectionBinding6 = this.binding;
        if (themeSelectionBinding6 == null) {
            CoroutineUtils.throwUninitializedProperty("binding");
            throw null;
        }
        // The colours are resolved from the current theme's attributes, so the tabs follow
        // whatever theme is active.
        int primary = ConfigRegistry.resolveThemeColor(themeSelectionBinding6.themeSelectionRoot, R.attr.colorPrimary);

        ThemeSelectionBinding themeSelectionBinding7 = this.binding;
        if (themeSelectionBinding7 == null) {
            CoroutineUtils.throwUninitializedProperty("binding");
            throw null;
        }
        int onPrimary = ConfigRegistry.resolveThemeColor(themeSelectionBinding7.themeSelectionRoot, R.attr.colorOnPrimary);

        ThemeSelectionBinding themeSelectionBinding8 = this.binding;
        if (themeSelectionBinding8 == null) {
            CoroutineUtils.throwUninitializedProperty("binding");
            throw null;
        }
        int onSurfaceVariant = ConfigRegistry.resolveThemeColor(themeSelectionBinding8.themeSelectionRoot, R.attr.colorOnSurfaceVariant);

        // The first state set that matches is used, so the empty set must stay last as the
        // fallback: a selected or activated tab gets primary behind onPrimary text, and any other
        // tab gets colour 0 (fully transparent ARGB) behind onSurfaceVariant text.
        int[][] backgroundTintStates = {new int[]{android.R.attr.state_selected}, new int[]{android.R.attr.state_activated}, new int[0]};
        ColorStateList backgroundTint = new ColorStateList(backgroundTintStates, new int[]{primary, primary, 0});
        ColorStateList textColor = new ColorStateList(new int[][]{new int[]{android.R.attr.state_selected}, new int[]{android.R.attr.state_activated}, new int[0]}, new int[]{onPrimary, onPrimary, onSurfaceVariant});

        ThemeSelectionBinding themeSelectionBinding9 = this.binding;
        if (themeSelectionBinding9 == null) {
            CoroutineUtils.throwUninitializedProperty("binding");
            throw null;
        }
        // Both tabs share the same two ColorStateLists; selectCollection switches between them by
        // setting selected and activated.
        for (MaterialButton materialButton : (List<MaterialButton>) CollectionsKt.listOf(new MaterialButton[]{themeSelectionBinding9.myThemesTab, themeSelectionBinding9.onlineThemesTab})) {
            materialButton.setBackgroundTintList(backgroundTint);
            materialButton.setTextColor(textColor);
        }
        // Back presses go to ActivityCallback, which is bound to this activity's lifecycle.
        getOnBackPressedDispatcher().addCallback(this, new ActivityCallback(this));

        int screenWidthDp = getResources().getConfiguration().screenWidthDp;
        // Width thresholds in dp: 1100 or more gives 4 columns, 1000 to 1099 gives 3, 720 to 999
        // gives 2, and anything narrower gives 1; for example, 800 dp gives 2 columns.
        int columns = screenWidthDp >= 1100 ? 4 : screenWidthDp >= 1000 ? 3 : screenWidthDp >= 720 ? 2 : 1;
        this.columnCount = columns;
        ThemeSelectionBinding themeSelectionBinding10 = this.binding;
        if (themeSelectionBinding10 == null) {
            CoroutineUtils.throwUninitializedProperty("binding");
            throw null;
        }
        themeSelectionBinding10.themeGrid.setColumnCount(columns);
        ThemeSelectionBinding themeSelectionBinding11 = this.binding;
        if (themeSelectionBinding11 == null) {
            CoroutineUtils.throwUninitializedProperty("binding");
            throw null;
        }
        themeSelectionBinding11.onlineThemeGrid.setColumnCount(this.columnCount);

        // The subtitle is hidden only on a single-column screen shorter than 400 dp; for example,
        // a 360 by 380 dp window hides it, and a 360 by 640 dp window keeps it.
        boolean shouldHideSubtitle = (this.columnCount == 1) && (getResources().getConfiguration().screenHeightDp < 400);
        ThemeSelectionBinding themeSelectionBinding12 = this.binding;
        if (themeSelectionBinding12 == null) {
            CoroutineUtils.throwUninitializedProperty("binding");
            throw null;
        }
        themeSelectionBinding12.themeSelectionSubtitle.setVisibility(shouldHideSubtitle ? View.GONE : View.VISIBLE);

        // Has to run last, because it reads the binding, the restored collection and the grid
        // setup above.
        selectCollection(this.selectedCollection);
    }

    @Override
    public final void onDestroy() {
        // Only the load job is cancelled here; the observer job was already cancelled in onStop.
        Job cancellableJob = this.loadJob;
        if (cancellableJob != null) {
            cancellableJob.cancel(null);
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // dashboard is null only when onCreate has not finished, so in that case nothing is
        // started.
        if (this.dashboard != null) {
            Job cancellableJob = this.observeJob;
            if (cancellableJob != null) {
                cancellableJob.cancel(null);
            }
            // Any earlier observer is cancelled first, so repeated resumes never leave two
            // running.
            this.observeJob = CoroutineUtils.launch(LifecycleScopes.lifecycleScope(this), null, null, new ThemeLoadingContinuation(this, null, (byte) 3), 3);
            // Draws the stored catalog state again, so the online tab is rebuilt after a resume
            // without a new load.
            CatalogState catalogState = this.catalogState;
            if (catalogState != null) {
                applyState(catalogState);
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The record is saved only if its generation matches the one this activity restored
        // (pendingGeneration); if the session holds some other record, it is left out.
        PendingDownloadRecord record = (PendingDownloadRecord) this.pendingDownload.pending;
        if (record != null) {
            long generation = record.generation;
            ThemeRecord pendingRecord = record.theme;
            Long l = this.pendingGeneration;
            if (l != null && generation == l.longValue()) {
                outState.putBoolean("theme_selection.pending_download", true);
                outState.putLong("theme_selection.pending_download.generation", generation);
                outState.putString("theme_selection.pending_download.edition", pendingRecord.edition);
                outState.putString("theme_selection.pending_download.theme_id", pendingRecord.themeId);
                outState.putString("theme_selection.pending_download.theme_version", pendingRecord.themeVersion);
            }
        }
        // The collection key is always saved, so restoreAndSetUp can reopen the same tab.
        outState.putString("theme_selection.collection", this.selectedCollection.key);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStop() {
        Job cancellableJob = this.observeJob;
        if (cancellableJob != null) {
            cancellableJob.cancel(null);
        }
        super.onStop();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Insets and bar hiding are reapplied every time the window regains focus, not only once
        // in onCreate.
        if (hasFocus) {
            applyWindowInsets(getWindow());
        }
    }

    /**
     * Fills the last grid row with invisible spacers so the items keep their column width.
     */
    public final void padRowWithSpacers(GridLayout grid, int idx) {
        // A negative count or a non-positive column count only logs a warning and adds nothing.
        int colCount = this.columnCount;
        boolean isValidIdx = idx >= 0;
        if (!isValidIdx) {
            Logger2.warn("Item count cannot be negative");
            return;
        }
        if (colCount <= 0) {
            Logger2.warn("Column count must be positive");
            return;
        }
        // Spacers needed to finish the last row: with 3 columns and 7 items, 7 % 3 = 1, then (3 -
        // 1) % 3 = 2 spacers at cells 7 and 8; with 6 items, (3 - 0) % 3 = 0, so none.
        int numSpacers = idx == 0 ? 0 : (colCount - (idx % colCount)) % colCount;
        for (int j = 0; j < numSpacers; j++) {
            Space space = new Space(this);
            // Spacers are marked as not important for accessibility, so screen readers skip these
            // empty cells.
            space.setImportantForAccessibility(2);
            // Each spacer takes the next free cell index, so its layout params line up with the
            // row being filled.
            grid.addView(space, createCellLayoutParams(idx + j));
        }
    }

    public final int dpToPx(int dp) {
        // The cast truncates: 8 dp at density 2.625 is 21.0, giving 21 px, and 3 dp at 1.5 is 4.5,
        // giving 4 px.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    public final GridLayout.LayoutParams createCellLayoutParams(int idx) {
        // With 2 columns, index 5 goes to row 2, column 1.
        int row = idx / this.columnCount;
        int col = idx % this.columnCount;
        GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
        // A width of 0 with column weight 1.0 lets GridLayout give every column an equal share of
        // the grid width.
        layoutParams.width = 0;
        layoutParams.height = -2;
        layoutParams.columnSpec = GridLayout.spec(col, 1, 1.0f);
        layoutParams.rowSpec = GridLayout.spec(row);
        layoutParams.setGravity(Gravity.FILL_HORIZONTAL);
        int marginPx = dpToPx(8);
        // There is an 8 dp margin on every side, converted to pixels by dpToPx.
        layoutParams.setMargins(marginPx, marginPx, marginPx, marginPx);
        return layoutParams;
    }

    public final void loadOnlineThemes() {
        Job cancellableJob = this.loadJob;
        if (cancellableJob != null) {
            cancellableJob.cancel(null);
        }
        // The loading state is applied before the coroutine starts, so the spinner shows at once
        // and catalogState is no longer null.
        applyState(ThemeLoading.INSTANCE);
        this.loadJob = CoroutineUtils.launch(LifecycleScopes.lifecycleScope(this), null, null, new BackgroundTaskContinuation(this, null, (byte) 13), 3);
    }

    public final void applyState(CatalogState state) {
        // Stored before any view changes, so onResume can redraw the same state later.
        this.catalogState = state;
        ThemeSelectionBinding themeSelectionBinding = this.binding;
        if (themeSelectionBinding == null) {
            CoroutineUtils.throwUninitializedProperty("binding");
            throw null;
        }
        // Every online view is reset to hidden first; each branch below then shows only the views
        // it needs.
        themeSelectionBinding.onlineThemesLoading.setVisibility(state instanceof ThemeLoading ? View.VISIBLE : View.GONE);
        ThemeSelectionBinding themeSelectionBinding2 = this.binding;
        if (themeSelectionBinding2 == null) {
            CoroutineUtils.throwUninitializedProperty("binding");
            throw null;
        }
        themeSelectionBinding2.onlineThemesScroll.setVisibility(View.GONE);
        ThemeSelectionBinding themeSelectionBinding3 = this.binding;
        if (themeSelectionBinding3 == null) {
            CoroutineUtils.throwUninitializedProperty("binding");
            throw null;
        }
        themeSelectionBinding3.onlineThemesStatus.setVisibility(View.GONE);
        ThemeSelectionBinding themeSelectionBinding4 = this.binding;
        if (themeSelectionBinding4 == null) {
            CoroutineUtils.throwUninitializedProperty("binding");
            throw null;
        }
        themeSelectionBinding4.onlineThemesRetryButton.setVisibility(View.GONE);
        ThemeSelectionBinding themeSelectionBinding5 = this.binding;
        if (themeSelectionBinding5 == null) {
            CoroutineUtils.throwUninitializedProperty("binding");
            throw null;
        }
        themeSelectionBinding5.onlineThemesBrowseLocalButton.setVisibility(View.GONE);
        // In the loading state only the spinner, set just above, stays visible.
        if (CoroutineUtils.equals(state, ThemeLoading.INSTANCE)) {
            return;
        }
        if (CoroutineUtils.equals(state, EmptyThemes.INSTANCE)) {
            // For the empty catalog, flags 6 hides both buttons; offline and error show retry with
            // browse-local hidden (flags 4); unavailable shows browse-local with retry hidden
            // (flags 2).
            showStatus(this, R.string.theme_store_empty, 6);
            return;
        }
        if (CoroutineUtils.equals(state, OfflineThemes.INSTANCE)) {
            showStatus(this, R.string.theme_store_offline, 4);
            return;
        }
        if (CoroutineUtils.equals(state, UnavailableThemes.INSTANCE)) {
            showStatus(this, R.string.theme_store_unavailable, 2);
            return;
        }
        if (CoroutineUtils.equals(state, ErrorThemes.INSTANCE)) {
            showStatus(this, R.string.theme_store_error, 4);
            return;
        }
        // Any state outside the known ones is logged as an unmatched branch, and the online views
        // stay hidden.
        if (!(state instanceof LoadedThemes)) {
            Logger2.noWhenBranchMatched();
            return;
        }
        DashboardDependencies dashboardDependencies = this.dashboard;
        if (dashboardDependencies == null) {
            CoroutineUtils.throwUninitializedProperty("dashboard");
            throw null;
        }
        // Installed themes come from the dashboard's theme registry.
        Iterable installed = ((AppBridge) dashboardDependencies.themes.registry).collectUniqueItems();

        List themes = ((LoadedThemes) state).themes;

        // Group the installed themes by edition and theme id.
        LinkedHashMap installedByTheme = new LinkedHashMap<>();
        for (Object obj : installed) {
            LayoutRequest layoutRequest = (LayoutRequest) obj;
            ThemeKey themeKey = new ThemeKey(layoutRequest.edition, layoutRequest.themeId);
            Object list = installedByTheme.get(themeKey);
            if (list == null) {
                list = new ArrayList<>();
                installedByTheme.put(themeKey, list);
            }
            ((List) list).add(obj);
        }
        // The catalog's newest version of each installed theme, when it is newer than every
        // installed version of that theme (an unparseable version skips the theme).
        LinkedHashMap latestByTheme = new LinkedHashMap<>();
        // Catalog themes that are not installed are never kept; for an installed key, a later
        // entry replaces the kept one only when its version compares higher.
        for (Object item : (Iterable) themes) {
            CatalogTheme remote = (CatalogTheme) item;
            ThemeKey key = new ThemeKey(remote.edition, remote.themeId);
            CatalogTheme latest = (CatalogTheme) latestByTheme.get(key);
            VersionNumber version = VersionNumber.parse(remote.version);
            if (installedByTheme.containsKey(key) && version != null
                    && (latest == null || version.compareTo(VersionNumber.parse(latest.version)) > 0)) {
                latestByTheme.put(key, remote);
            }
        }
        // A theme is listed only if every installed copy has a parseable version strictly lower
        // than the catalog's. For example, installed 1.2 and 1.4 against catalog 1.5 is listed,
        // but installed 1.5 (or any copy that won't parse) skips it.
        ArrayList outdatedVersions = new ArrayList<>();
        entries:
        for (Map.Entry entry : (Set<Map.Entry>) latestByTheme.entrySet()) {
            CatalogTheme remote = (CatalogTheme) entry.getValue();
            VersionNumber remoteVersion = VersionNumber.parse(remote.version);
            for (LayoutRequest layoutRequest : (Iterable<LayoutRequest>) installedByTheme.get(entry.getKey())) {
                VersionNumber installedVersion = VersionNumber.parse(layoutRequest.version);
                if (installedVersion == null || installedVersion.compareTo(remoteVersion) >= 0) {
                    continue entries;
                }
            }
            outdatedVersions.add(remote);
        }
        // When nothing is outdated, the up-to-date message is shown with both buttons hidden, and
        // the grid is left as it was.
        if (outdatedVersions.isEmpty()) {
            showStatus(this, R.string.theme_catalog_online_up_to_date, 6);
            return;
        }
        // The grid is cleared first, so cards from an earlier state do not pile up.
        this.binding.onlineThemeGrid.removeAllViews();
        for (int index = 0; index < outdatedVersions.size(); index++) {
            CatalogTheme remote = (CatalogTheme) outdatedVersions.get(index);
            MaterialCardView card = new MaterialCardView(this);
            card.addView(ThemeStoreActivity.catalogCardText(this, remote));
            // Each card's handler is given the catalog theme it shows.
            card.setOnClickListener(new ClickHandler(this, remote, (byte) 6));
            this.binding.onlineThemeGrid.addView(card, createCellLayoutParams(index));
        }
        // Pads the last row so cards keep equal widths when the count is not a multiple of
        // columnCount.
        padRowWithSpacers(this.binding.onlineThemeGrid, outdatedVersions.size());
        this.binding.onlineThemesScroll.setVisibility(View.VISIBLE);
    }

    public final void selectCollection(ThemeCollection themeCollection) {
        this.selectedCollection = themeCollection;
        // Selected and activated are both set on each tab, and either state gives the highlighted
        // colours set up in restoreAndSetUp.
        boolean isMyThemes = themeCollection == ThemeCollection.MY_THEMES;
        ThemeSelectionBinding themeSelectionBinding = this.binding;
        if (themeSelectionBinding == null) {
            CoroutineUtils.throwUninitializedProperty("binding");
            throw null;
        }
        themeSelectionBinding.myThemesTab.setSelected(isMyThemes);
        ThemeSelectionBinding themeSelectionBinding2 = this.binding;
        if (themeSelectionBinding2 == null) {
            CoroutineUtils.throwUninitializedProperty("binding");
            throw null;
        }
        themeSelectionBinding2.myThemesTab.setActivated(isMyThemes);
        ThemeSelectionBinding themeSelectionBinding3 = this.binding;
        if (themeSelectionBinding3 == null) {
            CoroutineUtils.throwUninitializedProperty("binding");
            throw null;
        }
        themeSelectionBinding3.onlineThemesTab.setSelected(!isMyThemes);
        ThemeSelectionBinding themeSelectionBinding4 = this.binding;
        if (themeSelectionBinding4 == null) {
            CoroutineUtils.throwUninitializedProperty("binding");
            throw null;
        }
        themeSelectionBinding4.onlineThemesTab.setActivated(!isMyThemes);
        // Only the chosen tab gets a state description; the other tab's is cleared with null.
        String selectedContentDescription = getString(R.string.theme_catalog_tab_selected);
        ThemeSelectionBinding themeSelectionBinding5 = this.binding;
        if (themeSelectionBinding5 == null) {
            CoroutineUtils.throwUninitializedProperty("binding");
            throw null;
        }
        AccessibilityUtil.setStateDescription(themeSelectionBinding5.myThemesTab, isMyThemes ? selectedContentDescription : null);
        ThemeSelectionBinding themeSelectionBinding6 = this.binding;
        if (themeSelectionBinding6 == null) {
            CoroutineUtils.throwUninitializedProperty("binding");
            throw null;
        }
        AccessibilityUtil.setStateDescription(themeSelectionBinding6.onlineThemesTab, isMyThemes ? null : selectedContentDescription);
        ThemeSelectionBinding themeSelectionBinding7 = this.binding;
        if (themeSelectionBinding7 == null) {
            CoroutineUtils.throwUninitializedProperty("binding");
            throw null;
        }
        themeSelectionBinding7.myThemesScroll.setVisibility(isMyThemes ? View.VISIBLE : View.GONE);
        ThemeSelectionBinding themeSelectionBinding8 = this.binding;
        if (themeSelectionBinding8 == null) {
            CoroutineUtils.throwUninitializedProperty("binding");
            throw null;
        }
        themeSelectionBinding8.onlineThemesContainer.setVisibility(isMyThemes ? View.GONE : View.VISIBLE);
        ThemeSelectionBinding themeSelectionBinding9 = this.binding;
        if (themeSelectionBinding9 == null) {
            CoroutineUtils.throwUninitializedProperty("binding");
            throw null;
        }
        themeSelectionBinding9.themeSelectionSubtitle.setText(isMyThemes ? R.string.theme_catalog_my_subtitle : R.string.theme_catalog_online_subtitle);
        // Loading starts only when the online tab is chosen and no state exists yet; later
        // switches show the stored state without fetching again.
        if (isMyThemes || this.catalogState != null) {
            return;
        }
        loadOnlineThemes();
    }
}
