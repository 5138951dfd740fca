/*
 * A settings callback with two modes. Mode 0 builds light and dark theme options into a
 * LinearLayout through the activity's addTabs, giving each option a mode-1 binder of its own. Mode
 * 1 stores the MaterialButton it receives under its theme id in the activity's colorModeButtons.
 * Both modes return Unit and act only through these side effects.
 */
package unnamed;

import android.widget.LinearLayout;

import com.aldenia.R;
import com.aldenia.SettingsActivity;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import kotlin.collections.ArraysKt;

public final class SettingsThemeBinder implements ActionFunction {

    public final byte mode;
    public final SettingsActivity activity;
    public final int themeId;

    public SettingsThemeBinder(SettingsActivity activity, int themeId, byte mode) {
        this.mode = mode;
        this.activity = activity;
        this.themeId = themeId;
    }

    @Override
    public final Object bind(Object bindingObject) {
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        switch (mode) {
            case 0 -> {
                LinearLayout layout = (LinearLayout) bindingObject;
                // Theme value paired with its label and icon resources.
                ObjectPair[] pairs = new ObjectPair[]{
                        new ObjectPair(1, new ObjectPair(R.string.theme_light, R.drawable.ic_light_mode_24)),
                        new ObjectPair(2, new ObjectPair(R.string.theme_dark, R.drawable.ic_dark_mode_24))
                };

                Iterable<ObjectPair> entries = (Iterable<ObjectPair>) ArraysKt.asList(pairs);
                // The list is sized from the entry count so that it never grows while filling.
                ArrayList list = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(entries));
                for (ObjectPair entry : entries) {
                    int themeValue = ((Number) entry.first).intValue();
                    ObjectPair labelAndIcon = (ObjectPair) entry.second;
                    int labelRes = ((Number) labelAndIcon.first).intValue();
                    Number icon = (Number) labelAndIcon.second;
                    int iconRes = icon.intValue();
                    // The same icon resource is used for both the normal and the selected icon.
                    int selectedIconRes = icon.intValue();
                    // An option is selected when its value equals this binder's themeId; for
                    // example, themeId 2 selects the dark entry and leaves light unselected.
                    boolean selected = this.themeId == themeValue;
                    ThemeSelection onSelect = new ThemeSelection(this.activity, themeValue);
                    // Each option gets its own mode-1 binder carrying that option's theme value,
                    // so its button is stored under that value.
                    SettingsThemeBinder onBind = new SettingsThemeBinder(this.activity, themeValue, (byte) 1);
                    list.add(new OptionItem(labelRes, iconRes, selectedIconRes, selected, onSelect, onBind, 32));
                }
                // All options reach the activity in one call, after the loop has built them.
                this.activity.addTabs(layout, list);
            }
            default -> {
                MaterialButton button = (MaterialButton) bindingObject;
                // Every mode other than 0 lands here and records the button under this binder's
                // themeId.
                this.activity.colorModeButtons.put(this.themeId, button);
            }
        }
        return result;
    }
}
