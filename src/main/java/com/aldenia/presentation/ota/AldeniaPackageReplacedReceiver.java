/*
 * Runs when the app's own package has been replaced by an update: it first purges the stored OTA
 * artifact through AppBridge, then brings MainActivity back as a home-category launch. Each step
 * is wrapped so that a failure is only logged and never stops the step after it.
 */
package com.aldenia.presentation.ota;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import unnamed.AppBridge;
import unnamed.Failure;
import unnamed.boxed.Result;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class AldeniaPackageReplacedReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Calling getClass forces a NullPointerException at once if the system passes a null
        // context or intent.
        context.getClass();
        intent.getClass();
        // Any other action is ignored, so neither the purge nor the relaunch happens.
        if (!Intrinsics.areEqual(intent.getAction(), "android.intent.action.MY_PACKAGE_REPLACED")) return;
        // The update is installed: its recorded OTA artifact and APK go (purgeStoredArtifact keeps
        // them unless the recorded version is the one now running).
        try {
            new AppBridge(context, (byte) 2).purgeStoredArtifact();
        } catch (Throwable throwable) {
            // A failed purge is only logged, and the relaunch below is still attempted.
            Log.w("ALDENIA.PackageReplaced", "Could not remove the installed OTA artifact", throwable);
        }
        Intent launchIntent = new Intent().setClassName(context, "com.aldenia.MainActivity");
        launchIntent.getClass();
        launchIntent.setAction("android.intent.action.MAIN");
        launchIntent.addCategory("android.intent.category.HOME");
        launchIntent.addCategory("android.intent.category.DEFAULT");
        launchIntent.addFlags(872415232);
        Object result;
        try {
            context.startActivity(launchIntent);
            result = Unit.INSTANCE;
        } catch (Throwable throwable) {
            // The failure is wrapped as a Result value so that exceptionOrNull below can pull it
            // out for logging instead of rethrowing it.
            result = new Failure(throwable);
        }
        Throwable error = Result.exceptionOrNull(result);
        if (error != null) {
            Log.w("ALDENIA.PackageReplaced", "Could not reopen ALDENIA after package replacement", error);
        }
    }
}
