/*
 * Handles status broadcasts from a PackageInstaller session for OTA updates. When the installer
 * needs user confirmation, it launches the confirmation activity carried in the extra intent.
 * Success needs no action, and every other status is logged as a warning with the installer's
 * message.
 */
package com.aldenia.platform.android.ota;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Build;
import android.util.Log;

import unnamed.ParcelCompat;

public final class OtaInstallStatusReceiver extends BroadcastReceiver {
    private static final String TAG = "ALDENIA.OtaInstall";

    public OtaInstallStatusReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        context.getClass();
        intent.getClass();
        // A missing status extra defaults to STATUS_FAILURE, so it falls into the logged branch.
        int status =
                intent.getIntExtra(
                        PackageInstaller.EXTRA_STATUS,
                        PackageInstaller.STATUS_FAILURE
                );
        String message = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE);
        if (message == null) {
            // An empty string keeps the log line well formed when the installer sent no message.
            message = "";
        }

        switch (status) {
            case PackageInstaller.STATUS_PENDING_USER_ACTION:
                // On API 33 and later the typed parcelable lookup is used; older releases use the
                // untyped call.
                Intent confirmIntent =
                        Build.VERSION.SDK_INT >= 33
                        ? (Intent) ParcelCompat.getParcelableExtra(intent)
                        : (Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT);
                if (confirmIntent != null) {
                    // The confirmation activity is started from a receiver, so it needs its own
                    // task.
                    Intent launchIntent =
                            confirmIntent.addFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK
                            );
                    if (launchIntent != null) {
                        context.startActivity(launchIntent);
                    }
                }
                break;
            case PackageInstaller.STATUS_SUCCESS:
                break;
            default:
                Log.w(TAG, "OTA installation failed with status=" + status + ": " + message);
                break;
        }
    }
}
