/*
 * Drives ThemeSelectionActivity, MainActivity and ThemeStoreActivity under Robolectric on a
 * 1024×600 landscape screen, and checks their views and the dashboard_configuration preferences.
 * The selection grid fills in the background, so tests poll it with cards, which idles the main
 * looper between short sleeps, and locate views by their visible text with find. Store tests start
 * backend.BackendStandIn on port 8080 over a temporary directory, wait with TpmsTest.await, and
 * stop the server in finally. The offline check runs only after the server has stopped.
 */
package com.aldenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppBridge;
import unnamed.ContentDialog;

/**
 * The themes' jobs: the selection lists a card per bundled theme, a theme's Apply redraws the home
 * screen on return, and a refused installed archive is listed while home keeps the last good theme
 * (the archive checks: ThemeArchiveTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
public class ThemesTest {
    /**
     * The dashboard theme's id: the last good theme in one test, and the theme expected after
     * Apply in another.
     */
    static final String DASHBOARD = "aldenia.dashboard.system";

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void selectionShowsACardPerBundledThemeAndEachPreviewDraws() throws Exception {
        ThemeSelectionActivity selection = Robolectric.buildActivity(ThemeSelectionActivity.class).setup().get();
        // Expects one card per file in assets/themes.
        List<MaterialCardView> cards = cards(selection, app.getAssets().list("themes").length);
        assertEquals(app.getAssets().list("themes").length, cards.size());
        View grid = selection.binding.themeGrid;
        // Width is exact at 1024 and height is unspecified, so the grid measures to its full
        // content height, and layout then gives it that height.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1024, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        grid.layout(0, 0, 1024, grid.getMeasuredHeight());
        // The previews' first frame (the bundled theme's configure buttons are cast to Button there).
        grid.draw(new Canvas(Bitmap.createBitmap(1024, Math.max(1, grid.getMeasuredHeight()), Bitmap.Config.ARGB_8888)));
        assertNotNull(find(grid, selection.getString(R.string.layout_dashboard)));
        // At card size the compact dock's panes keep the theme's proportions: their empty states read whole on one line.
        TextView empty = find(grid, selection.getString(R.string.layout_compact_dock)).findViewById(R.id.leftEmptyState);
        assertEquals(1, empty.getLineCount());
        assertEquals(0, empty.getLayout().getEllipsisCount(0));
        assertEquals("the TPMS theme is coming soon", View.VISIBLE,
                find(grid, "Tyre pressure").findViewById(R.id.themeComingSoonBadge).getVisibility());
    }

    @Test
    public void applyRedrawsTheHomeScreenOnReturn() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // The dashboard theme's host view is absent at first, so it can only appear after Apply.
        assertNull(home.get().findViewById(R.id.lunarText));
        // Stopping home now lets restart() later replay onRestart, onStart and onResume, as when
        // returning from the selection.
        home.pause().stop();
        ThemeSelectionActivity selection = Robolectric.buildActivity(ThemeSelectionActivity.class).setup().get();
        cards(selection, 4);
        find(selection.binding.themeGrid, selection.getString(R.string.layout_dashboard)).performClick();
        // Runs the work posted by the click, so the detail dialog exists before getLatestDialog is
        // called.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ContentDialog detail = (ContentDialog) ShadowDialog.getLatestDialog();
        assertEquals("the shown detail takes focus (back key, rotary)", 0,
                detail.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // -1 is the value of DialogInterface.BUTTON_POSITIVE.
        View apply = detail.getButton(-1);
        assertTrue("Apply is enabled", apply.isEnabled());
        apply.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue("Apply closes the selection", selection.isFinishing());
        home.restart().resume();
        assertEquals(DASHBOARD, home.get().theme.manifest.themeId);
        assertNotNull("the dashboard's host views are drawn", home.get().findViewById(R.id.lunarText));
        // The pending layout key is removed once home has drawn the applied theme.
        assertFalse("the drawn theme is confirmed", preferences().contains("pending_layout_style"));
    }

    @Test
    public void refusedInstalledThemeIsListedAndHomeKeepsTheLastGoodTheme() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        AppBridge registry = (AppBridge) home.get().dashboard.themes.registry;
        registry.collectUniqueItems();
        // Installed after the registry was first read, and chosen as if applied, with the dashboard as the last good theme.
        File dir = new File(app.getFilesDir(), "themes");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "test.installed.glt"))) {
            // The expected reason further down is the one ThemeArchiveTest gets for
            // AssetSource.DOWNLOADED, not the layout-digest reason.
            out.write(ThemeArchiveTest.tampered(app, "test.installed"));
        }
        // commit writes synchronously, so the next resume reads these values.
        preferences().edit().putString("active_theme_edition", "system").putString("active_theme_id", "test.installed")
                .putString("active_theme_version", "1.0.0").putString("pending_layout_style", "triple_panel")
                .putString("last_good_theme_edition", "system").putString("last_good_theme_id", DASHBOARD)
                .putString("last_good_theme_version", "1.0.0").putString("last_good_layout_style", "dashboard").commit();
        // Resuming again makes home read the chosen theme, refuse it, and fall back to the last
        // good theme.
        home.pause().resume();
        assertEquals(DASHBOARD, home.get().theme.manifest.themeId);
        assertEquals(DASHBOARD, preferences().getString("active_theme_id", null));
        // The fallback restores the last good theme's id, layout style and cleared pending key.
        assertEquals("dashboard", preferences().getString("layout_style", null));
        assertFalse(preferences().contains("pending_layout_style"));

        ThemeSelectionActivity selection = Robolectric.buildActivity(ThemeSelectionActivity.class).setup().get();
        // The bundled themes plus the one installed file.
        cards(selection, app.getAssets().list("themes").length + 1);
        // The refusal text is the theme_refused string formatted with the reason.
        String refused = selection.getString(R.string.theme_refused, "download_signature_not_configured");
        assertNotNull("the refused archive is listed with its reason", find(selection.binding.themeGrid, refused));
    }

    @Test
    public void storeListsTheCatalogAndADownloadIsSavedAsAnInstalledTheme() throws Exception {
        File data = java.nio.file.Files.createTempDirectory("backend").toFile();
        File themes = new File(data, "themes");
        themes.mkdirs();
        // This path is relative to the working directory, so the test expects to run from the
        // project root.
        for (File sample : new File("stubs/backend/sample/themes").listFiles()) {
            java.nio.file.Files.copy(sample.toPath(), new File(themes, sample.getName()).toPath());
        }
        backend.BackendStandIn server = backend.BackendStandIn.start(8080, data, java.time.Duration.ofHours(1), "key");
        try {
            ThemeSelectionActivity selection = Robolectric.buildActivity(ThemeSelectionActivity.class).setup().get();
            selection.findViewById(R.id.themeStoreButton).performClick();
            ThemeStoreActivity store = Robolectric.buildActivity(ThemeStoreActivity.class,
                    Shadows.shadowOf(selection).getNextStartedActivity()).setup().get();
            // The sample catalog holds two themes.
            TpmsTest.await(() -> store.binding.themeList.getChildCount() == 2);
            // Labels have two spaces between the theme's name and its version.
            assertNotNull(find(store.binding.themeList, "Dashboard  v1.1.0"));
            assertNotNull(find(store.binding.themeList, "Dual map  v1.1.0"));
            find(store.binding.themeList, "Dashboard  v1.1.0").performClick();
            File saved = new File(app.getFilesDir(), "themes/aldenia.dashboard.system.glt");
            // The download is complete once no download is pending and the file exists as
            // files/themes/<theme id>.glt.
            TpmsTest.await(() -> store.pendingDownload.pending == null && saved.isFile());

            // The online tab lists the catalog's newer versions of the installed themes.
            selection.binding.onlineThemesTab.performClick();
            TpmsTest.await(() -> selection.binding.onlineThemeGrid.getChildCount() > 0);
            assertNotNull(find(selection.binding.onlineThemeGrid, "Dual map  v1.1.0"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void storeShowsEmptyUnavailableAndOfflineFromTheServersAnswers() throws Exception {
        File data = java.nio.file.Files.createTempDirectory("backend").toFile();
        backend.BackendStandIn server = backend.BackendStandIn.start(8080, data, java.time.Duration.ofHours(1), "key");
        try {
            // The data directory has no themes folder yet, which the store shows as unavailable.
            ThemeStoreActivity unavailable = Robolectric.buildActivity(ThemeStoreActivity.class).setup().get();
            TpmsTest.await(() -> unavailable.binding.statusLayout.getVisibility() == View.VISIBLE);
            assertEquals(unavailable.getString(R.string.theme_store_unavailable), unavailable.binding.statusText.getText().toString());
            // An empty themes folder gives an empty catalog, shown without a retry button.
            new File(data, "themes").mkdirs();
            ThemeStoreActivity empty = Robolectric.buildActivity(ThemeStoreActivity.class).setup().get();
            TpmsTest.await(() -> empty.binding.statusLayout.getVisibility() == View.VISIBLE);
            assertEquals(empty.getString(R.string.theme_store_empty), empty.binding.statusText.getText().toString());
            assertEquals(View.GONE, empty.binding.retryButton.getVisibility());
        } finally {
            server.stop();
        }
        // Nothing listens on the port any more, so the store reports offline and offers a retry.
        ThemeStoreActivity offline = Robolectric.buildActivity(ThemeStoreActivity.class).setup().get();
        TpmsTest.await(() -> offline.binding.statusLayout.getVisibility() == View.VISIBLE);
        assertEquals(offline.getString(R.string.theme_store_offline), offline.binding.statusText.getText().toString());
        assertEquals(View.VISIBLE, offline.binding.retryButton.getVisibility());
    }

    private SharedPreferences preferences() {
        return app.getSharedPreferences("dashboard_configuration", Context.MODE_PRIVATE);
    }

    /** The grid's cards once the background load has added at least count of them. */
    static List<MaterialCardView> cards(ThemeSelectionActivity selection, int count) throws InterruptedException {
        // At most 200 rounds of 20 ms, about 4 s. It may return fewer cards than count, so callers
        // assert the size. The list is rebuilt each round because the grid may have been
        // repopulated.
        List<MaterialCardView> cards = new ArrayList<>();
        for (int i = 0; i < 200 && cards.size() < count; i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            cards.clear();
            ViewGroup grid = selection.binding.themeGrid;
            for (int c = 0; c < grid.getChildCount(); c++) {
                if (grid.getChildAt(c) instanceof MaterialCardView) {
                    cards.add((MaterialCardView) grid.getChildAt(c));
                }
            }
        }
        return cards;
    }

    /** The card (or other view) holding a TextView with this text. */
    static View find(View view, String text) {
        // contentEquals compares against any CharSequence, including styled text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    // Along the path to the match, the outermost MaterialCardView is returned, or
                    // the TextView itself if the path has no card.
                    return view instanceof MaterialCardView ? view : found;
                }
            }
        }
        return null;
    }
}
