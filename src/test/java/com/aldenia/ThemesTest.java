package com.aldenia;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppUtilities;
import unnamed.ArchiveResult;
import unnamed.AssetSource;
import unnamed.GltArchiveReader;
import unnamed.ValidArchive;

/**
 * The themes' jobs: each bundled theme draws as a preview card (archive checks: ThemeArchiveTest).
 */
@RunWith(RobolectricTestRunner.class)
public class ThemesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void bundledThemePreviewDraws() throws Exception {
        ArchiveResult result = GltArchiveReader.loadArchive(AssetSource.BUNDLED,
                new ByteArrayInputStream(ThemeArchiveTest.bundledBytes(app)), 1);
        assertTrue(String.valueOf(result), result instanceof ValidArchive);
        DashboardThemePreviewView preview = new DashboardThemePreviewView(app);
        preview.setTheme(AppUtilities.buildLayoutConfig((ValidArchive) result));
        preview.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        preview.layout(0, 0, 720, 400);
        preview.draw(new Canvas(Bitmap.createBitmap(720, 400, Bitmap.Config.ARGB_8888)));
        assertTrue(preview.findViewById(R.id.configureLeftButton).getVisibility() == View.GONE);
    }
}
