package com.aldenia.presentation.weather;

import android.app.job.JobParameters;
import android.app.job.JobService;

import unnamed.ConfigRegistry;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import unnamed.BackgroundTaskContinuation;
import unnamed.CoroutineUtilKt;
import unnamed.DefaultDispatchers;
import unnamed.RootJob;
import unnamed.Dispatchers;
import unnamed.AppUtils;

public final class WeatherRefreshJobService extends JobService {
    public CoroutineScope scope;

    @Override
    public final boolean onStartJob(JobParameters jobParameters) {
        jobParameters.getClass();
        CoroutineScope coroutineScope2 = this.scope;
        // A restarted job cancels the previous run's scope so the earlier refresh does not keep
        // running beside the new one.
        if (coroutineScope2 != null) ConfigRegistry.cancel(coroutineScope2);
        RootJob job = new RootJob();
        // Unused read of the default dispatcher
        CoroutineDispatcher defaultDispatcher = DefaultDispatchers.DEFAULT;
        CoroutineScope newScope = ConfigRegistry.createScope(AppUtils.applyTo(job, Dispatchers.IO));
        CoroutineUtilKt.launch(newScope, null, null, new BackgroundTaskContinuation(this, jobParameters, null, (byte) 16), 3);
        this.scope = newScope;
        // True tells the system the job is still running; the work continues in the scope launched
        // above.
        return true;
    }

    @Override
    public final boolean onStopJob(JobParameters jobParameters) {
        jobParameters.getClass();
        CoroutineScope coroutineScope2 = this.scope;
        if (coroutineScope2 != null) ConfigRegistry.cancel(coroutineScope2);
        this.scope = null;
        // False asks the system not to reschedule the stopped job.
        return false;
    }
}
