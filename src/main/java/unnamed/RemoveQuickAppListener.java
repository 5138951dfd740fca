package unnamed;

import android.view.View;

import com.aldenia.SettingsActivity;

/**
 * The remove button of a quick-app slot: drops the app from the editor and redraws the page.
 */
public final class RemoveQuickAppListener implements View.OnClickListener {
    public final TypedHolder editor;
    public final String packageName;
    public final SettingsActivity activity;

    public RemoveQuickAppListener(TypedHolder editor, String packageName, SettingsActivity activity) {
        this.editor = editor;
        this.packageName = packageName;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.editor.remove(this.packageName);
        SettingsActivity.render(this.activity, false, 1);
    }
}
