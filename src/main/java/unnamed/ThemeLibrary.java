package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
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

    /** The archive's LayoutRequest when it passes GltArchiveReader's checks and the file-name rule; otherwise null. */
    public static LayoutRequest load(Context context, AssetSource source, InputStream input, String name) {
        ArchiveResult result = named(GltArchiveReader.loadArchive(source, input, appVersionCode(context)), name);
        if (!(result instanceof ValidArchive)) {
            Log.w(TAG, "Theme " + name + " refused: " + reason(result));
            return null;
        }
        return AppUtilities.buildLayoutConfig((ValidArchive) result);
    }

    /**
     * The one file-name rule of bundled and installed themes: a theme's file is named
     * &lt;theme_id&gt;.glt (how MainActivity finds the active theme). A valid archive under another name
     * is refused.
     */
    public static ArchiveResult named(ArchiveResult result, String fileName) {
        if (result instanceof ValidArchive && !fileName.equals(((ValidArchive) result).manifest.themeId + ".glt")) {
            return new InvalidArchive("file_name_not_theme_id");
        }
        return result;
    }

    public static String reason(ArchiveResult result) {
        return result instanceof InvalidArchive ? ((InvalidArchive) result).reason : String.valueOf(result);
    }

    /**
     * The installed themes: every files/themes/*.glt that passes the checks; each one refused is
     * added to refused (RefusedTheme: its file's theme id and the reason).
     */
    public static List loadInstalled(Context context, List refused) {
        ArrayList layouts = new ArrayList();
        File[] files = new File(context.getFilesDir(), "themes").listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (!file.isFile() || !file.getName().endsWith(".glt")) {
                    continue;
                }
                ArchiveResult result = readInstalled(context, file);
                if (result instanceof ValidArchive) {
                    layouts.add(AppUtilities.buildLayoutConfig((ValidArchive) result));
                } else {
                    Log.w(TAG, "Installed theme " + file.getName() + " refused: " + reason(result));
                    refused.add(new RefusedTheme(file.getName().substring(0, file.getName().length() - 4), reason(result)));
                }
            }
        }
        return Collections.unmodifiableList(layouts);
    }

    /**
     * An installed archive (files/themes/*.glt) as GltArchiveReader and the file-name rule judge it;
     * one that cannot be read is refused as installed_theme_unreadable.
     */
    public static ArchiveResult readInstalled(Context context, File file) {
        try (InputStream input = new FileInputStream(file)) {
            return named(GltArchiveReader.loadArchive(AssetSource.DOWNLOADED, input, appVersionCode(context)), file.getName());
        } catch (Exception e) {
            return new InvalidArchive("installed_theme_unreadable");
        }
    }

    /** The names, sizes and times of files/themes' files: a change means the installed themes changed. */
    public static String installedFolderState(Context context) {
        StringBuilder state = new StringBuilder();
        File[] files = new File(context.getFilesDir(), "themes").listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                state.append(file.getName()).append(':').append(file.length()).append(':').append(file.lastModified()).append('/');
            }
        }
        return state.toString();
    }

    public static int appVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return (int) info.getLongVersionCode();
        } catch (Exception e) {
            return 1;
        }
    }
}
