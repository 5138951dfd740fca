/*
 * Runs a foreground service that keeps TPMS monitoring coroutines alive only while the active
 * theme profile is one of the two supported TPMS triple-panel packages. onCreate posts the
 * low-importance channel and the starting notification. onStartCommand checks the profile and
 * launches coroutines on a shared IO scope. onDestroy cancels the monitor job, then blocks the
 * calling thread until a shutdown coroutine finishes, and only then cancels the whole scope. The
 * work itself lives in TpmsMonitorCoroutine, picked by a byte tag: 1 on every accepted start, 2
 * and 3 once per live monitor, and 0 at shutdown.
 */
package com.aldenia.feature.tpms;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.aldenia.AldeniaApplication;
import com.aldenia.R;

import java.util.concurrent.locks.LockSupport;

import unnamed.ActiveState;
import unnamed.AppUtils;
import unnamed.BlockingCoroutine;
import unnamed.CompletedExceptionally;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import unnamed.CoroutineScopes;
import kotlinx.coroutines.CoroutineStart;
import unnamed.CoroutineUtils;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;
import unnamed.EventLoop;
import unnamed.JobStates;
import unnamed.LaunchedJob;
import unnamed.NotificationBuilder;
import unnamed.ServiceJob;
import unnamed.ThemeProfile;
import unnamed.ThreadLocalEventLoop;
import unnamed.TpmsMonitorCoroutine;

/**
 * Foreground service for TPMS monitoring. It stops itself unless the active
 * profile is one of the supported TPMS panels.
 */
public final class TpmsMonitorService extends Service {

    /**
     * Set in onCreate; onStartCommand reads the preferences through it, which relies on Android
     * calling onCreate before any onStartCommand.
     */
    public AldeniaApplication application;
    /**
     * Handle of the tag-2 coroutine; a null or inactive value is what lets onStartCommand launch
     * the tag-2 and tag-3 pair again, and onDestroy cancels it first.
     */
    public LaunchedJob monitorJob;
    /**
     * One scope for every coroutine the service launches, so the single cancel in onDestroy
     * reaches all of them.
     */
    public final CoroutineScope scope;

    public TpmsMonitorService() {
        ServiceJob job = new ServiceJob();
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // The scope pairs a job with the IO dispatcher, so launched work runs off the main thread
        // and is tied to this service's job.
        scope = CoroutineScopes.createScope(AppUtils.combine(job, Dispatchers.getIO()));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = (AldeniaApplication) getApplication();

        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        // The channel id must match the one buildNotification passes; low importance keeps the
        // persistent notice quiet.
        NotificationChannel channel =
                new NotificationChannel(
                        "tpms_monitoring",
                        getString(R.string.tpms_service_channel),
                        NotificationManager.IMPORTANCE_LOW
                );
        notificationManager.createNotificationChannel(channel);

        // The service goes foreground before the profile check, so even a first start that ends in
        // stopSelf has already shown the notice.
        startForeground(
                1043,
                buildNotification(getString(R.string.tpms_service_starting))
        );
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ThemeProfile profile = application.getComponent().preferences.store.data.getValue().active;
        String variant = profile != null ? profile.variant : null;
        // A null profile gives a null variant, which fails both comparisons, so
        // profile.packageName is only read when profile is non-null. Example: variant "system"
        // with package "aldenia.triple-panel.tpms.standard" is inactive; variant and package must
        // agree.
        boolean active = Intrinsics.areEqual(variant, "standard")
                ? Intrinsics.areEqual(profile.packageName, "aldenia.triple-panel.tpms.standard")
                : Intrinsics.areEqual(variant, "system")
                        ? Intrinsics.areEqual(profile.packageName, "aldenia.triple-panel.tpms.system")
                        : false;
        if (!active) {
            // Stops only this start request and tells the system not to recreate the service.
            stopSelf(startId);
            return START_NOT_STICKY;
        }

        // The tag-1 coroutine is launched on every accepted start, including repeats while the
        // monitor is already running.
        CoroutineUtils.launch(
                scope,
                null,
                null,
                new TpmsMonitorCoroutine(this, null, (byte) 1),
                3
        );

        // Guards against duplicate monitors when the service is started again while one is
        // running; a finished or cancelled job is replaced.
        if (monitorJob == null || !monitorJob.isActive()) {
            monitorJob = CoroutineUtils.launch(
                    scope,
                    null,
                    null,
                    new TpmsMonitorCoroutine(this, null, (byte) 2),
                    3
            );
            CoroutineUtils.launch(
                    scope,
                    null,
                    null,
                    new TpmsMonitorCoroutine(this, null, (byte) 3),
                    3
            );
        }

        // Sticky, so after the system kills the service it is recreated and the profile check runs
        // again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        try {
            CompletedExceptionally failure = null;
            if (monitorJob != null) {
                // Cancelled before the shutdown coroutine runs, so that coroutine starts with the
                // monitor already being torn down.
                monitorJob.cancel(null);
            }
            // Runs the shutdown coroutine to completion on this thread before the scope is cancelled.
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            CoroutineDispatcher context = Dispatchers.getIO();
            TpmsMonitorCoroutine block = new TpmsMonitorCoroutine(this, null, (byte) 0);
            Thread thread = Thread.currentThread();
            ContinuationInterceptor.Key key = ContinuationInterceptor.Key;
            // The IO dispatcher is itself a continuation interceptor, so this lookup finds it and
            // the else branch is the one taken here.
            CoroutineDispatcher interceptor = (CoroutineDispatcher) context.get(key);
            EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
            EventLoop eventLoop;
            CoroutineContext coroutineContext;
            if (interceptor == null) {
                eventLoop = ThreadLocalEventLoop.getEventLoop();
                coroutineContext = CoroutineUtils.mergeContexts(emptyContext, AppUtils.combine(context, eventLoop), true);
                CoroutineDispatcher fallback = Dispatchers.getDefault();
                if (coroutineContext != fallback && coroutineContext.get(key) == null) {
                    coroutineContext = coroutineContext.plus(fallback);
                }
            } else {
                // Reuses whatever event loop this thread already has; it may be null, in which
                // case the wait below parks without processing events.
                eventLoop = (EventLoop) ThreadLocalEventLoop.threadLocal.get();
                coroutineContext = CoroutineUtils.mergeContexts(emptyContext, context, true);
                CoroutineDispatcher fallback = Dispatchers.getDefault();
                if (coroutineContext != fallback && coroutineContext.get(key) == null) {
                    coroutineContext = coroutineContext.plus(fallback);
                }
            }
            BlockingCoroutine coroutine = new BlockingCoroutine(coroutineContext, thread, eventLoop);
            coroutine.start(CoroutineStart.DEFAULT, coroutine, block);
            EventLoop loop = coroutine.eventLoop;
            if (loop != null) {
                int unit = EventLoop.COUNT_UNIT;
                // The use count is raised for the whole wait and lowered in the finally, so it
                // stays balanced on normal exit and on interruption.
                loop.incrementUseCount(false);
            }
            waiting:
            {
                try {
                    while (!Thread.interrupted()) {
                        // With no loop the park is unbounded, and the state check after each wake
                        // decides whether to stop waiting.
                        long parkNanos = loop != null ? loop.processNextEvent() : Long.MAX_VALUE;
                        if (!(coroutine.getState() instanceof ActiveState)) {
                            break waiting;
                        }
                        LockSupport.parkNanos(coroutine, parkNanos);
                    }
                    // An interrupt of the waiting thread cancels the shutdown coroutine and
                    // propagates as InterruptedException.
                    InterruptedException interrupted = new InterruptedException();
                    coroutine.cancelCoroutine(interrupted);
                    throw interrupted;
                } finally {
                    if (loop != null) {
                        int unit = EventLoop.COUNT_UNIT;
                        loop.decrementUseCount(false);
                    }
                }
            }
            // The final state is unwrapped; a CompletedExceptionally result carries the exception
            // the shutdown block ended with.
            Object result = JobStates.unboxState(coroutine.getState());
            if (result instanceof CompletedExceptionally) {
                failure = (CompletedExceptionally) result;
            }
            if (failure != null) {
                // A failed shutdown block rethrows here, before the scope is cancelled and before
                // super.onDestroy runs.
                throw failure.cause;
            }
            CoroutineScopes.cancel(scope);
            super.onDestroy();
        } catch (Throwable thrown) {
            // Lets checked exceptions such as InterruptedException leave onDestroy, which cannot
            // declare them.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds the ongoing notice on the same channel as onCreate; only the body text varies between
     * calls.
     */
    public Notification buildNotification(String text) {
        NotificationBuilder builder =
                new NotificationBuilder(
                        this,
                        "tpms_monitoring"
                );
        builder.notification.icon = R.drawable.ic_tpms_notification;
        builder.contentTitle = NotificationBuilder.text(getString(R.string.tpms_service_title));
        builder.contentText = NotificationBuilder.text(text);
        builder.setFlag(2);
        builder.setFlag(8);
        return builder.build();
    }

    /**
     * Relies on generic erasure: the cast to T is unchecked, so any Throwable is thrown as-is
     * without wrapping, and the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
