package unnamed;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.aldenia.R;
import com.aldenia.SettingsActivity;
import com.google.android.material.slider.LabelFormatter;

/**
 * Settings' callbacks from libraries: the assistant-size slider's label ("120%"), the result of a
 * sign-in started for a result (OK finishes Settings with OK when it was asked to return one),
 * and the window insets of the root layout.
 */
public final class SettingsCallback implements LabelFormatter, ActivityResultCallback,
        OnApplyWindowInsetsListener {
    public final SettingsActivity activity;

    public SettingsCallback(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final String getFormattedValue(float value) {
        return this.activity.getString(R.string.settings_assistant_size_percent, Integer.valueOf(Math.round(value)));
    }

    @Override
    public final void onActivityResult(Object result) {
        if (result instanceof ActivityResult && ((ActivityResult) result).getResultCode() == -1
                && this.activity.returnResultOnAuth) {
            this.activity.setResult(-1);
            this.activity.finish();
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        this.activity.applyWindowInsets(insets);
        return insets;
    }
}
