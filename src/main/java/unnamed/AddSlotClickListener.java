/*
 * Lets the user add installed apps to a list of at most six package names through a multi-choice
 * dialog. The click works out the free slots and the apps to offer. The dialog's item listener
 * records ticks in an array that both lambdas share. The apply button then appends the ticked
 * packages in list order until the slots are full, and redraws the page.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.aldenia.R;
import com.aldenia.SettingsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Kind 4: the add slot of the quick-app editor offers the installed apps not yet chosen, up to the
 * free slots of six; the picked ones are appended to the editor and the page is redrawn.
 */
public final class AddSlotClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final TypedHolder editor;
    public final byte kind;

    public AddSlotClickListener(SettingsActivity activity, TypedHolder editor, byte kind) {
        this.activity = activity;
        this.editor = editor;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity activity = this.activity;
        List current = (List) this.editor.current;
        // Six is the cap: with four packages chosen, free is 2, and with six or more the click
        // does nothing.
        int free = 6 - current.size();
        if (free <= 0) {
            return;
        }
        ArrayList<LaunchableApp> candidates = new ArrayList<>();
        for (Object item : (Iterable) activity.installedApps) {
            LaunchableApp app = (LaunchableApp) item;
            // Apps are matched by package name, so a package already in the list is never offered
            // again.
            if (!current.contains(app.packageName)) {
                candidates.add(app);
            }
        }
        // No dialog opens when no installed app is left to offer.
        if (candidates.isEmpty()) {
            return;
        }
        CharSequence[] labels = new CharSequence[candidates.size()];
        boolean[] checked = new boolean[candidates.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = candidates.get(i).label;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.quick_apps_add_slot)
                .setMultiChoiceItems(labels, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.settings_apply, (dialog, which) -> {
                    int added = 0;
                    // Ticks beyond the free slots are dropped: with free at 2 and three apps
                    // ticked, only the first two in the dialog's order are added.
                    for (int i = 0; i < checked.length && added < free; i++) {
                        if (checked[i]) {
                            this.editor.add(candidates.get(i).packageName);
                            added++;
                        }
                    }
                    SettingsActivity.render(activity, false, 1);
                })
                .show();
    }
}
