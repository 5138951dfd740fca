package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;

import com.aldenia.MainActivity;

/**
 * MainActivity's one-argument commands, by tag. Tag 5 (the app drawer's onAppSelected): opens the
 * chosen LaunchableApp in a task of its own. Tag 0 (the assistant mascot's route): starts a
 * NavigationLaunch, its exit intent first and its route after the launch's delay, each on the pane
 * that shows its app or full screen.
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
            case 0:
                NavigationLaunch launch = (NavigationLaunch) value;
                if (launch.exitIntent != null) {
                    String exitPackage = launch.exitIntent.getPackage();
                    this.activity.dispatchToTarget(this.activity.resolveAppTarget(exitPackage), exitPackage, launch.exitIntent, true);
                }
                String routePackage = launch.intent.getPackage();
                new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> this.activity.dispatchToTarget(
                        this.activity.resolveAppTarget(routePackage), routePackage, launch.intent, true), launch.delayMs);
                return kotlin.Unit.INSTANCE;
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
