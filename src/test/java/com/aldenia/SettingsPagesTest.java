/*
 * Robolectric tests of SettingsActivity's pages on a 1024×600 landscape mdpi screen with native
 * graphics, so views really draw into bitmaps. Pages are switched by setting selectedPage and
 * calling SettingsActivity.render directly. Frames are drawn with AppHost.drawFrame and then into
 * a bitmap whose pixels feed a contrast-ratio check. Shared preferences carry the state: tests
 * seed dashboard_configuration or aldenia_appearance before building activities, and read
 * dashboard_configuration, aldenia_appearance, aldenia_language and aldenia_api_environment after
 * taps to prove a choice was stored. Bubble tests follow started services and activities through
 * Robolectric's shadow application.
 */
package com.aldenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.aldenia.feature.homebubble.HomeBubbleService;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

import unnamed.ButtonClickListener;
import unnamed.SettingsPage;

/**
 * The settings pages as a user meets them: each page reads in light and dark mode, Appearance
 * draws its preview, the colour mode switch reveals the recreated screen, the language sticks,
 * switch rows, the floating home bubble, the map choice seen at home, About and the environment
 * picker.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
public class SettingsPagesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void everyPageReadsInLightAndDarkMode() {
        // Two launchable apps are installed and stored as quick packages so the quick apps page
        // has rows, with remove buttons, to check.
        HomeLiveTest.install("com.example.maps");
        HomeLiveTest.install("com.example.music");
        app.getSharedPreferences("dashboard_configuration", 0).edit()
                .putString("quick_packages", "com.example.maps\u001fcom.example.music").commit();
        // color_mode 2 is night and 1 is not, as the assertion below checks for each.
        for (int mode : new int[]{1, 2}) {
            app.getSharedPreferences("aldenia_appearance", 0).edit().putInt("color_mode", mode).commit();
            // A fresh activity per mode, since the stored mode must already be applied when the
            // activity is created.
            SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            boolean night = (settings.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                    == Configuration.UI_MODE_NIGHT_YES;
            assertEquals("mode " + mode + " applied", mode == 2, night);
            for (SettingsPage page : SettingsPage.values()) {
                show(settings, page);
                Bitmap screen = draw(settings);
                if (page == SettingsPage.QUICK_APPS) {
                    // find throws when the remove button is missing, so this fails unless the
                    // quick app rows are shown.
                    find(settings.getWindow().getDecorView(), settings.getString(R.string.quick_apps_remove));
                }
                for (TextView text : texts(settings.getWindow().getDecorView())) {
                    if (text instanceof Button) {
                        continue;
                    }
                    // The pixel at the view's top-left corner is what the text stands on.
                    int[] at = new int[2];
                    text.getLocationInWindow(at);
                    // A view whose top row is at or below the bitmap's last row has no pixel to
                    // sample, so it is skipped.
                    if (at[1] + 1 >= screen.getHeight()) {
                        continue;
                    }
                    // Sampling one pixel inside the corner, not on it, keeps the sample off the
                    // view's edge.
                    int background = screen.getPixel(at[0] + 1, at[1] + 1);
                    double contrast = contrast(text.getCurrentTextColor(), background);
                    assertTrue(page + " in mode " + mode + ": '" + text.getText() + "' contrast " + contrast,
                            contrast >= 3.0);
                }
            }
        }
    }

    @Test
    public void appearanceDrawsItsPreviewAgainAfterApps() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The preview is filled while a frame is drawn, so it has children only after this draw.
        draw(settings);
        DashboardThemePreviewView preview = settings.findViewById(R.id.layoutPreviewRenderer);
        assertTrue("the preview shows the theme", preview.getChildCount() > 0);
        // Leaving for Apps and coming back renders Appearance anew, and the next frame must fill
        // the new preview again.
        show(settings, SettingsPage.APPS);
        show(settings, SettingsPage.APPEARANCE);
        draw(settings);
        preview = settings.findViewById(R.id.layoutPreviewRenderer);
        assertTrue("drawn again", preview.getChildCount() > 0);
    }

    /** Legacy graphics: there the reveal's RenderNodeAnimator runs to its end. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void darkModeRecreatesSettingsUnderARevealOfTheOldScreen() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        draw(controller.get());
        // Index 2 of colorModeButtons is the button that stores color_mode 2, as the next check
        // shows.
        View dark = (View) controller.get().colorModeButtons.get(2);
        dark.performClick();
        assertEquals(2, app.getSharedPreferences("aldenia_appearance", 0).getInt("color_mode", 0));
        // The old screen's snapshot must outlive the recreation so it can cover the new screen.
        assertNotNull("the old screen is kept", controller.get().getColorModeController().snapshot);
        // The system recreates the activity for the new night mode.
        controller.recreate();
        SettingsActivity recreated = controller.get();
        assertTrue("dark now", (recreated.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES);
        ViewGroup decor = (ViewGroup) recreated.getWindow().getDecorView();
        // The last child of the decor is drawn on top of everything else.
        View overlay = decor.getChildAt(decor.getChildCount() - 1);
        assertEquals("the snapshot covers the new screen", "TransitionOverlay", overlay.getClass().getSimpleName());
        draw(recreated);
        // One second of looper time lets the reveal run to its end, after which the overlay is
        // detached and the snapshot cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull("the reveal removed it", overlay.getParent());
        assertNull(recreated.getColorModeController().snapshot);
    }

    @Test
    public void vietnameseTurnsTheSettingsPagesVietnameseAndStays() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        show(settings, SettingsPage.LANGUAGE);
        find(settings.getWindow().getDecorView(), "Tiếng Việt").performClick();
        assertEquals("vi", app.getSharedPreferences("aldenia_language", 0).getString("language", null));
        // A new start reads the stored choice.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The opening page's title in Vietnamese shows the stored language is applied at start.
        assertEquals("Giao diện", ((TextView) again.findViewById(R.id.settingsPageTitle)).getText().toString());
        show(again, SettingsPage.APPS);
        assertNotNull(find(again.getWindow().getDecorView(), "Khởi động cùng thiết bị"));
    }

    /** The rule item 4 rests on: each string of values/ has its Vietnamese in values-vi/. */
    @Test
    public void everyStringHasItsVietnamese() throws Exception {
        // Names in values/ minus those in values-vi/; any name left over has no Vietnamese. Paths
        // are relative to the test's working directory.
        Set<String> missing = names(new File("src/main/res/values"));
        missing.removeAll(names(new File("src/main/res/values-vi")));
        assertEquals("strings without Vietnamese", new TreeSet<String>(), missing);
    }

    @Test
    public void aTapOnASwitchRowChangesTheSwitchAndTheStoredValueTogether() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        show(settings, SettingsPage.HOME);
        SwitchMaterial toggle = switchOfRow(settings, "Start on boot");
        // The preference is true by default, so the switch starts checked.
        assertTrue(toggle.isChecked());
        // The switch itself takes no taps, so every change goes through the row and the stored
        // value and switch stay in step.
        assertFalse("the switch alone takes no taps", toggle.isClickable());
        ((View) find(settings.getWindow().getDecorView(), "Start on boot").getParent().getParent()).performClick();
        assertFalse(app.getSharedPreferences("dashboard_configuration", 0).getBoolean("autostart_enabled", true));
        // The row is looked up again so the switch is read as it shows after the tap.
        assertFalse(switchOfRow(settings, "Start on boot").isChecked());
    }

    @Test
    public void leavingHomeShowsTheBubbleWhoseTapReturnsHome() {
        // Drawing over other apps is allowed, which the bubble needs.
        ShadowSettings.setCanDrawOverlays(true);
        app.getSharedPreferences("dashboard_configuration", 0).edit().putBoolean("home_bubble_enabled", true).commit();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // While home is shown, the bubble service is told to hide the bubble.
        assertEquals("hidden at home", "com.aldenia.action.HIDE_HOME_BUBBLE", bubbleStart().getAction());
        // Leaving for Settings shows no bubble.
        home.get().findViewById(R.id.settingsButton).performClick();
        home.pause().stop();
        // Stopping home after opening Settings must start no bubble service at all.
        assertNull(bubbleStart());
        home.restart().resume();
        // Resuming home sends another hide request, which is drained here so the next call sees
        // what the stop sends.
        bubbleStart();
        home.pause().stop();
        Intent show = bubbleStart();
        // A start intent with no action means show, unlike the hide action above.
        assertNull("shown when home is left", show.getAction());
        // Running the service with that intent must create the bubble button, whose tap should
        // bring MainActivity back.
        HomeBubbleService service = Robolectric.buildService(HomeBubbleService.class, show).create().startCommand(0, 1).get();
        assertNotNull(service.bubbleButton);
        service.bubbleButton.performClick();
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
    }

    @Test
    public void aMapAppChosenInSettingsShowsAtHomeOnReturn() {
        HomeLiveTest.install("com.google.android.apps.maps");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Home is stopped first so the choice made in settings is picked up when it starts again.
        home.pause().stop();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        show(settings, SettingsPage.APPS);
        View decor = settings.getWindow().getDecorView();
        ((View) find(decor, "Map app").getParent().getParent()).performClick();
        ((View) findContaining(decor, "com.google.android.apps.maps").getParent().getParent()).performClick();
        find(decor, "Apply").performClick();
        home.start().resume();
        // The home screen's left display must now target the chosen map package.
        assertEquals("com.google.android.apps.maps", home.get().leftDisplay.target.packageName);
    }

    @Test
    public void theDualMapSecondMapRowPicksAMapApp() {
        HomeLiveTest.install("com.google.android.apps.maps");
        // Making the dual-map theme active is what gives the Apps page its Second map app row.
        app.getSharedPreferences("dashboard_configuration", 0).edit().putString("active_theme_edition", "system")
                .putString("active_theme_id", "aldenia.dual-map.system").putString("active_theme_version", "1").commit();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        show(settings, SettingsPage.APPS);
        View decor = settings.getWindow().getDecorView();
        ((View) find(decor, "Second map app").getParent().getParent()).performClick();
        ((View) findContaining(decor, "com.google.android.apps.maps").getParent().getParent()).performClick();
        find(decor, "Apply").performClick();
        // The second map choice is stored under media_package.
        assertEquals("com.google.android.apps.maps",
                app.getSharedPreferences("dashboard_configuration", 0).getString("media_package", null));
    }

    @Test
    public void aboutShowsTheVersionAndSevenQuickTapsOpenTheEnvironmentPicker() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = controller.get();
        show(settings, SettingsPage.ABOUT);
        assertNotNull(find(settings.getWindow().getDecorView(), "Version 1.0.0"));
        View header = settings.findViewById(R.id.settingsPageHeader);
        // ENVIRONMENT_PICKER_TAPS minus one taps, one short of opening the picker.
        for (int i = 1; i < ButtonClickListener.ENVIRONMENT_PICKER_TAPS; i++) {
            header.performClick();
        }
        assertNull("not before the seventh tap", ShadowAlertDialog.getLatestDialog());
        header.performClick();
        android.app.Dialog picker = ShadowAlertDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) picker;
        // Position 1 in the picker list is the entry that stores emulator_host.
        dialog.getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("emulator_host",
                app.getSharedPreferences("aldenia_api_environment", 0).getString("selected_environment", null));
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals("the app restarts on it", MainActivity.class.getName(), restart.getComponent().getClassName());
    }

    private static void show(SettingsActivity settings, SettingsPage page) {
        // Sets the page, then renders it right away with the arguments false and 1.
        settings.selectedPage = page;
        SettingsActivity.render(settings, false, 1);
    }

    /** A frame as the window draws it: the draw listeners run, then the screen is drawn. */
    private static Bitmap draw(SettingsActivity settings) {
        View decor = settings.getWindow().getDecorView();
        AppHost.drawFrame(decor);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Ratio of the lighter to the darker luminance, each plus 0.05, from 1 to 21: white on black
     * gives 1.05 / 0.05 = 21.
     */
    private static double contrast(int a, int b) {
        double la = luminance(a) + 0.05;
        double lb = luminance(b) + 0.05;
        return Math.max(la, lb) / Math.min(la, lb);
    }

    private static double luminance(int color) {
        double[] c = {Color.red(color) / 255.0, Color.green(color) / 255.0, Color.blue(color) / 255.0};
        for (int i = 0; i < 3; i++) {
            // Turns each sRGB channel into linear light: a channel of 0.5 gives ((0.5 + 0.055) /
            // 1.055)^2.4 ≈ 0.214, while values up to 0.03928 are simply divided by 12.92.
            c[i] = c[i] <= 0.03928 ? c[i] / 12.92 : Math.pow((c[i] + 0.055) / 1.055, 2.4);
        }
        return 0.2126 * c[0] + 0.7152 * c[1] + 0.0722 * c[2];
    }

    private static List<TextView> texts(View view) {
        List<TextView> found = new ArrayList<>();
        // A view that is not shown is skipped together with all its children.
        if (!view.isShown()) {
            return found;
        }
        // Only TextViews with non-empty text are collected; empty ones have nothing to read or
        // match.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    private static TextView find(View root, String text) {
        for (TextView view : texts(root)) {
            if (view.getText().toString().equals(text)) {
                return view;
            }
        }
        // Throws instead of returning null, so a missing text fails the test with the text in the
        // message.
        throw new AssertionError("no text " + text);
    }

    private static TextView findContaining(View root, String text) {
        for (TextView view : texts(root)) {
            if (view.getText().toString().contains(text)) {
                return view;
            }
        }
        throw new AssertionError("no text with " + text);
    }

    private static SwitchMaterial switchOfRow(SettingsActivity settings, String title) {
        View row = (View) find(settings.getWindow().getDecorView(), title).getParent().getParent();
        return row.findViewById(R.id.rowSwitch);
    }

    private Intent bubbleStart() {
        Intent started = shadowOf(app).getNextStartedService();
        // Skips services of other classes and returns null once no started service is left.
        while (started != null && !HomeBubbleService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        return started;
    }

    private static Set<String> names(File dir) throws Exception {
        Set<String> names = new TreeSet<>();
        // A string counts unless translatable="false" directly follows its name attribute.
        Pattern string = Pattern.compile("<string name=\"([^\"]+)\"(?! translatable=\"false\")");
        for (File file : dir.listFiles((d, name) -> name.endsWith(".xml"))) {
            Matcher m = string.matcher(Files.readString(file.toPath()));
            while (m.find()) {
                names.add(m.group(1));
            }
        }
        return names;
    }
}
