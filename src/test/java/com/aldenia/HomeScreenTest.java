/*
 * Robolectric tests of the launcher's home screen, each building MainActivity through its full
 * lifecycle and checking what it shows or starts. They check that the bundled theme is loaded and
 * the home views collected, and that the settings and apps buttons start the settings activity and
 * open the app drawer. They also check that a stored active theme whose archive fails its check
 * leaves the bundled theme in place. The drawer test installs a package after the home screen has
 * loaded, then polls the main looper until the drawer's background reload shows it.
 */
package com.aldenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The home screen is drawn from the bundled default theme, and a theme archive that fails a check
 * is refused in favour of the bundled one (the archive checks themselves: ThemeArchiveTest, in main).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * The Robolectric application, used to reach the files directory and shared preferences that
     * the activity reads at creation.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void homeScreenShowsTheBundledTheme() {
        // setup() drives create, start, postCreate, resume and visible, so views are laid out and
        // resume-time work such as filling the clock has already run.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull("home views collected", activity.home);
        assertEquals(MainActivity.BUNDLED_THEME_ID, activity.theme.manifest.themeId);
        assertNotNull(activity.findViewById(R.id.settingsButton));
        assertNotNull(activity.findViewById(R.id.appsButton));
        TextView time = activity.findViewById(R.id.timeText);
        // A non-empty clock text shows the time was written during setup rather than left blank.
        assertTrue("clock shows the time", time.getText().length() > 0);
    }

    @Test
    public void settingsButtonOpensSettings() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.settingsButton).performClick();
        // Pops the intent the click passed to startActivity; null would mean the click started
        // nothing.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull("the settings button starts an activity", next);
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        // Starting settings with that very intent checks which page it opens on: the Appearance
        // title.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
        TextView title = settings.findViewById(R.id.settingsPageTitle);
        assertEquals(settings.getString(R.string.settings_page_appearance), title.getText().toString());
    }

    @Test
    public void appsButtonOpensTheDrawerWithTheAppsNowInstalledAndAChosenOneStarts() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Installed after the home screen loaded its list: the drawer's background reload finds it.
        ComponentName maps = HomeLiveTest.install("com.example.maps");
        activity.findViewById(R.id.appsButton).performClick();
        assertTrue("the drawer shows", activity.embeddedDialog.dialog.isShowing());
        View entry = null;
        // Polls at most 100 times, 20 ms apart (about two seconds of real time), because the
        // reload runs off the main thread. Each pass sleeps so the reload can finish, then idles
        // the main looper so the posted list update runs before the tree is searched.
        for (int i = 0; i < 100 && entry == null; i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // The tile is labelled with the activity's label (here its class name).
            entry = findByDescription(activity.embeddedDialog.dialog.getWindow().getDecorView(), maps.getClassName());
        }
        assertNotNull("the drawer lists the launchable app", entry);
        entry.performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        // The tile must start exactly the installed component, not just any activity of its
        // package.
        assertEquals(maps, next.getComponent());
    }

    /**
     * Depth-first search returning the first view whose content description equals text, or null.
     * String.valueOf turns a missing description into "null", so such views match only the text
     * "null".
     */
    private static View findByDescription(View view, String text) {
        if (text.contentEquals(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByDescription(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void refusedActiveThemeFallsBackToTheBundledTheme() throws Exception {
        // The tampered archive for theme id test.tampered is written under files/themes before the
        // activity exists, so its theme loading meets it on the first start.
        File dir = new File(app.getFilesDir(), "themes");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "test.tampered.glt"))) {
            out.write(ThemeArchiveTest.tampered(app, "test.tampered"));
        }
        // commit() writes synchronously, so the activity built next already reads test.tampered as
        // its active theme.
        app.getSharedPreferences("dashboard_configuration", Context.MODE_PRIVATE).edit()
                .putString("active_theme_id", "test.tampered").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.home);
        // The bundled id, not test.tampered, shows the refused archive was replaced rather than
        // leaving the home screen without a theme.
        assertEquals(MainActivity.BUNDLED_THEME_ID, activity.theme.manifest.themeId);
    }
}
