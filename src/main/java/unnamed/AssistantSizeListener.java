/*
 * Handles moves of the assistant-size slider: the value becomes a 5-percent step within 75..150,
 * is saved through the activity's AssistantSize, shown as a percent label and applied to the
 * preview mascot.
 */
package unnamed;

import android.widget.TextView;

import com.aldenia.R;
import com.aldenia.SettingsActivity;
import com.google.android.material.slider.Slider;

/**
 * Moves of the assistant-size slider: stores the size, shows it and resizes the preview mascot.
 */
public final class AssistantSizeListener implements Slider.OnChangeListener {
    public final TextView valueText;
    public final SettingsActivity activity;
    public final MascotView mascot;

    public AssistantSizeListener(TextView valueText, SettingsActivity activity, MascotView mascot) {
        this.valueText = valueText;
        this.activity = activity;
        this.mascot = mascot;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        // Rounded first, then normalised: for example, 112.4 rounds to 112 and then to 110, while
        // 160 clamps to 150.
        int percent = AssistantSize.normalize(Math.round(value));
        ((AssistantSize) this.activity.assistantSizeLazy.getValue()).setPercent(percent);
        this.valueText.setText(this.activity.getString(R.string.settings_assistant_size_percent, Integer.valueOf(percent)));
        this.mascot.setSizePercent(percent);
    }
}
