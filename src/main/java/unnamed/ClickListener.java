package unnamed;

import android.view.View;

import com.aldenia.ThemeSelectionActivity;

/**
 * Click handlers of the theme selection screen, one per kind: 0 close, 1 "my themes" tab,
 * 2 "online" tab, 3 retry the catalog, 4 browse the local themes, 5 open the theme store.
 */
public final class ClickListener implements View.OnClickListener {
    public final ThemeSelectionActivity activity;
    public final byte kind;

    public ClickListener(ThemeSelectionActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                activity.selectCollection(ThemeCollection.MY_THEMES);
                return;
            case 2:
                activity.selectCollection(ThemeCollection.ONLINE);
                return;
            case 3:
                activity.loadOnlineThemes();
                return;
            case 5:
                activity.startActivity(new android.content.Intent(activity, com.aldenia.ThemeStoreActivity.class));
                return;
            default:
                activity.selectCollection(ThemeCollection.MY_THEMES);
        }
    }
}
