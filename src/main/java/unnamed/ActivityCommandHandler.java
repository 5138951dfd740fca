package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;

import com.aldenia.MainActivity;

/**
 * MainActivity's one-argument commands, by tag. Tag 5 (the app drawer's onAppSelected): opens the
 * chosen LaunchableApp in a task of its own.
 */
public final class ActivityCommandHandler implements ActionFunction {
    public final MainActivity activity;
    public final byte tag;

    public ActivityCommandHandler(MainActivity activity, byte tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.tag) {
            default:
                LaunchableApp app = (LaunchableApp) value;
                Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setComponent(new ComponentName(app.packageName, app.activityClassName))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    this.activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.w(MainActivity.TAG, "Cannot open " + app.packageName, e);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
