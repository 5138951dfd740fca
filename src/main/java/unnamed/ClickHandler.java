package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.aldenia.ThemeSelectionActivity;

/**
 * Click listeners of the theme screens; kind 5 (a theme card of the selection grid) opens that
 * theme's detail dialog, kind 6 (an update card of the online tab) downloads it.
 */
public final class ClickHandler implements View.OnClickListener {
    /** The detail dialog, made through the fragment manager's factory like a restored one. */
    public static final String DETAIL_DIALOG = "com.aldenia.DashboardThemeDetailDialogFragment";

    public final Object owner;
    public final Object value;
    public final byte kind;

    public ClickHandler(Object owner, Object value, byte kind) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 6: {
                // An update card of the online tab: its archive is downloaded into files/themes,
                // kept as the selection's pending download until it ends.
                ThemeSelectionActivity activity = (ThemeSelectionActivity) owner;
                CatalogTheme theme = (CatalogTheme) value;
                long generation = ++activity.pendingDownload.lastGeneration;
                activity.pendingGeneration = generation;
                ((ThemeCatalogClient) AppUtils.getAppComponent(activity).themeModule().store.dao)
                        .downloadInBackground(activity, theme, activity.pendingDownload, new PendingDownloadRecord(generation, theme.record));
                return;
            }
            default: {
                FragmentActivity activity = (FragmentActivity) owner;
                LayoutRequest theme = (LayoutRequest) value;
                FragmentManager manager = activity.getSupportFragmentManager();
                DialogFragment dialog = (DialogFragment) manager.getFragmentFactory()
                        .instantiate(activity.getClassLoader(), DETAIL_DIALOG);
                Bundle arguments = new Bundle();
                arguments.putString("theme_edition", theme.edition);
                arguments.putString("theme_id", theme.themeId);
                arguments.putString("theme_version", theme.version);
                dialog.setArguments(arguments);
                dialog.show(manager, DETAIL_DIALOG);
            }
        }
    }
}
