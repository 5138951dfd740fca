package com.aldenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home screen is drawn from the bundled default theme, and a theme archive that fails a check
 * is refused in favour of the bundled one (the archive checks themselves: ThemeArchiveTest, in main).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void homeScreenShowsTheBundledTheme() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull("home views collected", activity.home);
        assertEquals(MainActivity.BUNDLED_THEME_ID, activity.theme.manifest.themeId);
        assertNotNull(activity.findViewById(R.id.settingsButton));
        assertNotNull(activity.findViewById(R.id.appsButton));
        TextView time = activity.findViewById(R.id.timeText);
        assertTrue("clock shows the time", time.getText().length() > 0);
    }

    @Test
    public void refusedActiveThemeFallsBackToTheBundledTheme() throws Exception {
        File dir = new File(app.getFilesDir(), "themes");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "test.tampered.glt"))) {
            out.write(tampered("test.tampered"));
        }
        app.getSharedPreferences("dashboard_configuration", Context.MODE_PRIVATE).edit()
                .putString("active_theme_id", "test.tampered").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.home);
        assertEquals(MainActivity.BUNDLED_THEME_ID, activity.theme.manifest.themeId);
    }

    private byte[] bundledBytes() throws Exception {
        try (InputStream in = app.getAssets().open(MainActivity.BUNDLED_THEME_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    /**
     * The bundled archive under another theme id, with one byte added to its layout, so the
     * layout no longer matches the digest in the manifest.
     */
    private byte[] tampered(String themeId) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipInputStream in = new ZipInputStream(new java.io.ByteArrayInputStream(bundledBytes()));
             ZipOutputStream out = new ZipOutputStream(bytes)) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                byte[] data = in.readAllBytes();
                if (entry.getName().equals("manifest.json")) {
                    data = new String(data, StandardCharsets.UTF_8)
                            .replace(MainActivity.BUNDLED_THEME_ID, themeId).getBytes(StandardCharsets.UTF_8);
                } else if (entry.getName().endsWith(".json")) {
                    data = (new String(data, StandardCharsets.UTF_8) + " ").getBytes(StandardCharsets.UTF_8);
                }
                out.putNextEntry(new ZipEntry(entry.getName()));
                out.write(data);
                out.closeEntry();
            }
        }
        return bytes.toByteArray();
    }
}
