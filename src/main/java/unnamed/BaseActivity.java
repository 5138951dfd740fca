package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's secondary screens (settings, theme selection, theme store): an AppCompat
 * activity, so they get the lifecycle scope, fragments, view models and activity-result launchers.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
