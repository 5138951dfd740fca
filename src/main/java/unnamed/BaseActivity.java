package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's secondary screens (settings, theme selection, theme store): an AppCompat
 * activity, so they get the lifecycle scope, fragments, view models and activity-result launchers.
 * Each starts in the display language chosen in Settings (BaseItem.wrap, as HomeBubbleService does).
 */
public abstract class BaseActivity extends AppCompatActivity {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(BaseItem.wrap(base));
    }
}
