package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The themes bundled with the app (assets/themes/*.glt), each loaded and checked as MainActivity
 * loads its theme and turned into its LayoutRequest. Loaded on first use; an archive that does not
 * pass the checks is left out.
 */
public final class ThemeLibrary extends ValueHolder {
    public static final String TAG = "ALDENIA.Themes";
    public final Context context;

    public ThemeLibrary(Context context) {
        super(null);
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public synchronized Object currentValue() {
        if (this.value == null) {
            ArrayList layouts = new ArrayList();
            try {
                String[] names = this.context.getAssets().list("themes");
                if (names != null) {
                    for (String name : names) {
                        if (!name.endsWith(".glt")) {
                            continue;
                        }
                        try (InputStream input = this.context.getAssets().open("themes/" + name)) {
                            LayoutRequest layout = load(this.context, AssetSource.BUNDLED, input, name);
                            if (layout != null) {
                                layouts.add(layout);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Log.w(TAG, "Bundled themes cannot be listed", e);
            }
            this.value = Collections.unmodifiableList(layouts);
        }
        return this.value;
    }

    /** The archive's LayoutRequest when it passes GltArchiveReader's checks; otherwise null. */
    public static LayoutRequest load(Context context, AssetSource source, InputStream input, String name) {
        ArchiveResult result = GltArchiveReader.loadArchive(source, input, appVersionCode(context));
        if (!(result instanceof ValidArchive)) {
            Log.w(TAG, "Theme " + name + " refused: " + (result instanceof InvalidArchive ? ((InvalidArchive) result).reason : result));
            return null;
        }
        return AppUtilities.buildLayoutConfig((ValidArchive) result);
    }

    /** The installed themes: every files/themes/*.glt that passes the checks. */
    public static List loadInstalled(Context context) {
        ArrayList layouts = new ArrayList();
        File[] files = new File(context.getFilesDir(), "themes").listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.isFile() || !file.getName().endsWith(".glt")) {
                    continue;
                }
                try (InputStream input = new FileInputStream(file)) {
                    LayoutRequest layout = load(context, AssetSource.DOWNLOADED, input, file.getName());
                    if (layout != null) {
                        layouts.add(layout);
                    }
                } catch (Exception e) {
                    Log.w(TAG, "Installed theme " + file.getName() + " cannot be read", e);
                }
            }
        }
        return Collections.unmodifiableList(layouts);
    }

    private static int appVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return (int) info.getLongVersionCode();
        } catch (Exception e) {
            return 1;
        }
    }
}
