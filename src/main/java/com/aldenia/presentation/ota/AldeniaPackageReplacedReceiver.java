package com.aldenia.presentation.ota;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import unnamed.Failure;
import unnamed.boxed.Result;
import kotlin.Unit;
import unnamed.CoroutineUtilKt;

public final class AldeniaPackageReplacedReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Throws NullPointerException on a null context or intent before any work is done.
        context.getClass();
        intent.getClass();
        // Only the package-replaced broadcast reopens the app; any other action is ignored.
        if (!CoroutineUtilKt.areEqual(intent.getAction(), "android.intent.action.MY_PACKAGE_REPLACED")) return;
        Intent launchIntent = new Intent().setClassName(context, "com.aldenia.MainActivity");
        launchIntent.getClass();
        launchIntent.setAction("android.intent.action.MAIN");
        launchIntent.addCategory("android.intent.category.HOME");
        launchIntent.addCategory("android.intent.category.DEFAULT");
        launchIntent.addFlags(872415232);
        Object result;
        // A failed launch is only logged, so onReceive never throws.
        try {
            context.startActivity(launchIntent);
            result = Unit.INSTANCE;
        } catch (Throwable throwable) {
            result = new Failure(throwable);
        }
        Throwable error = Result.exceptionOrNull(result);
        if (error != null) {
            Log.w("ALDENIA.PackageReplaced", "Could not reopen ALDENIA after package replacement", error);
        }
    }
}
