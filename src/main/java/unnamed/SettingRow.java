package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * A row added by SettingsActivity.addSettingRow (also read as view) and its switch.
 */
public final class SettingRow {
    public final LinearLayout row;
    public final View view;
    public final SwitchMaterial toggle;

    public SettingRow(LinearLayout row, SwitchMaterial toggle) {
        this.row = row;
        this.view = row;
        this.toggle = toggle;
    }
}
