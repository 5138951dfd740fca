/*
 * Refreshes the weather in the background through JobScheduler. schedule registers one periodic
 * job that needs a network, and each run gets a fresh IO coroutine scope whose work is the
 * BackgroundTaskContinuation. onStartJob and onStopJob share that scope through the scope field,
 * so a new start or a stop cancels whatever run is still active.
 */
package com.aldenia.presentation.weather;

import android.app.job.JobParameters;
import android.app.job.JobService;

import unnamed.ConfigRegistry;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import unnamed.BackgroundTaskContinuation;
import unnamed.CoroutineUtils;
import unnamed.RootJob;
import kotlinx.coroutines.Dispatchers;
import unnamed.AppUtils;

public final class WeatherRefreshJobService extends JobService {
    /**
     * The same id is used to look up the pending job and to build it, so it must stay unique among
     * the app's jobs.
     */
    public static final int JOB_ID = 1101;
    /** How often the weather is refreshed in the background. */
    public static final long REFRESH_INTERVAL_MILLIS = 30 * 60 * 1000L;

    /** Schedules the periodic refresh (at the app's start), once: a scheduled job is kept. */
    public static void schedule(android.content.Context context) {
        android.app.job.JobScheduler scheduler = context.getSystemService(android.app.job.JobScheduler.class);
        // Returning early when a job is already pending keeps its existing period timer instead of
        // resetting it. REFRESH_INTERVAL_MILLIS is 30 × 60 × 1000 = 1,800,000 ms.
        if (scheduler == null || scheduler.getPendingJob(JOB_ID) != null) {
            return;
        }
        scheduler.schedule(new android.app.job.JobInfo.Builder(JOB_ID, new android.content.ComponentName(context, WeatherRefreshJobService.class))
                .setPeriodic(REFRESH_INTERVAL_MILLIS)
                .setRequiredNetworkType(android.app.job.JobInfo.NETWORK_TYPE_ANY)
                .build());
    }

    /**
     * Holds the scope of the run in progress, or null once onStopJob has cleared it.
     */
    public CoroutineScope scope;

    @Override
    public final boolean onStartJob(JobParameters jobParameters) {
        jobParameters.getClass();
        CoroutineScope coroutineScope2 = this.scope;
        // Cancels any earlier run, so two refreshes never overlap.
        if (coroutineScope2 != null) ConfigRegistry.cancel(coroutineScope2);
        RootJob job = new RootJob();
        // Unused read of the default dispatcher
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        CoroutineScope newScope = ConfigRegistry.createScope(AppUtils.applyTo(job, Dispatchers.getIO()));
        CoroutineUtils.launch(newScope, null, null, new BackgroundTaskContinuation(this, jobParameters, null, (byte) 16), 3);
        this.scope = newScope;
        // Returning true tells JobScheduler the work goes on asynchronously after this method
        // returns.
        return true;
    }

    @Override
    public final boolean onStopJob(JobParameters jobParameters) {
        jobParameters.getClass();
        CoroutineScope coroutineScope2 = this.scope;
        if (coroutineScope2 != null) ConfigRegistry.cancel(coroutineScope2);
        this.scope = null;
        // Returning false asks JobScheduler not to reschedule the stopped run.
        return false;
    }
}
