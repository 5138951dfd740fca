package unnamed;

import android.view.View;
import android.widget.TextView;

import com.aldenia.R;
import com.aldenia.ThemeSelectionActivity;

/**
 * An installed archive (files/themes/&lt;id&gt;.glt) that GltArchiveReader refused, with its reason; the
 * MY_THEMES grid lists it as a card that cannot be opened.
 */
public final class RefusedTheme {
    public final String id;
    public final String reason;

    public RefusedTheme(String id, String reason) {
        this.id = id;
        this.reason = reason;
    }

    /** The theme card (item_dashboard_theme) with the file's theme id and the reason, without preview or badges. */
    public View card(ThemeSelectionActivity activity) {
        View card = activity.getLayoutInflater().inflate(R.layout.item_dashboard_theme, activity.binding.themeContainer, false);
        ((TextView) card.findViewById(R.id.themeName)).setText(this.id);
        TextView meta = card.findViewById(R.id.themeMeta);
        meta.setText(activity.getString(R.string.theme_refused, this.reason));
        meta.setVisibility(View.VISIBLE);
        for (int id : new int[]{R.id.themeVersionBadge, R.id.themeSelectedBadge, R.id.themeComingSoonBadge, R.id.themePreviewRenderer}) {
            card.findViewById(id).setVisibility(View.GONE);
        }
        card.setContentDescription(this.id + ", " + meta.getText());
        return card;
    }
}
