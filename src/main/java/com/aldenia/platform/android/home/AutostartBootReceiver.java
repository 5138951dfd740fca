/*
 * Relaunches the main activity after the device boots, when the user's autostart preference allows
 * it. It reads the preference, which is on by default, and resolves the current default home
 * activity and its label through the package helper. It then starts MainActivity only for the
 * boot-completed and quick-boot actions. A disabled preference or any other action leaves without
 * launching anything.
 */
package com.aldenia.platform.android.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.aldenia.AldeniaApplication;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Failure;
import unnamed.PackageHelper;

public final class AutostartBootReceiver extends BroadcastReceiver {
    public AutostartBootReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // These getClass calls act as null checks, throwing NullPointerException if a null context
        // or intent arrives.
        context.getClass();
        intent.getClass();
        Context applicationContext = context.getApplicationContext();
        applicationContext.getClass();
        AldeniaApplication application = (AldeniaApplication) applicationContext;

        String action = intent.getAction();
        // A missing key counts as enabled, so autostart works before the setting has ever been
        // saved.
        boolean enabled = ((SharedPreferences) application.getComponent().home.settings.store.sharedPreferences)
                .getBoolean("autostart_enabled", true);

        // Resolves the current default home app.
        PackageHelper helper = (PackageHelper) application.getComponent().home.packages.helper;
        PackageManager packageManager = helper.packageManager;
        Intent homeIntent = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_HOME)
                .addCategory(Intent.CATEGORY_DEFAULT);
        // resolveActivity returns null when no home activity matches, which leaves homePackage
        // null.
        ResolveInfo info = packageManager.resolveActivity(homeIntent, 0);
        ActivityInfo activityInfo = info != null ? info.activityInfo : null;
        String homePackage = activityInfo != null ? activityInfo.packageName : null;
        if (activityInfo != null) {
            Object label;
            try {
                label = activityInfo.loadLabel(packageManager).toString();
            } catch (Throwable e) {
                // A failure to load the label is caught and wrapped, so it cannot escape
                // onReceive.
                label = new Failure(e);
            }
            String homeLabel = (String) (!(label instanceof Failure) ? label : null);
        }
        Intrinsics.areEqual(homePackage, helper.context.getPackageName());

        if (!enabled) {
            return;
        }
        // A null action is not in the list, so a missing or unknown action never starts the
        // activity.
        if (CollectionsKt.contains(
                ArraysKt.asList(new String[] {
                        Intent.ACTION_BOOT_COMPLETED,
                        "android.intent.action.QUICKBOOT_POWERON",
                }),
                action
        )) {
            // NEW_TASK is required to start an activity from a receiver context; CLEAR_TOP with
            // SINGLE_TOP brings an existing instance forward instead of stacking a new one.
            Intent launchIntent = new Intent().setClassName(context, "com.aldenia.MainActivity").addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP
            );
            context.startActivity(launchIntent);
        }
    }
}
