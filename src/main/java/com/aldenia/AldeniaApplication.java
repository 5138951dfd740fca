package com.aldenia;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import kotlin.coroutines.Continuation;
import unnamed.AppContainer;
import unnamed.AppLanguage;
import unnamed.AppState;
import unnamed.AppHost;
import unnamed.OtaService;
import unnamed.OtaUpdateManager;
import unnamed.BackgroundTaskContinuation;
import unnamed.CoroutineUtils;
import unnamed.TaskQueue;
import unnamed.WeatherSource;

/**
 * Creates the app container once per process and hands it out to activities, services and
 * receivers. As the settings screens' AppHost it offers OTA downloads and installs through one
 * OtaUpdateManager.
 */
public final class AldeniaApplication extends Application implements AppHost {
    public AppContainer container;
    /** The session-expired watch of the attached container (BackgroundTaskContinuation kind 7). */
    private kotlinx.coroutines.Job endedSessionsWatch;
    private OtaUpdateManager otaService;

    /**
     * The intent that brings the home screen back to the front (used by the floating home bubble).
     */
    public static Intent createReturnHomeIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName(context, "com.aldenia.MainActivity");
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.container = new AppContainer(this);
        attachContainer(this.container);
        // The display language chosen in Settings is applied again on every start.
        AppLanguage language = AppLanguage.fromCode(getSharedPreferences("aldenia_language", 0).getString("language", null));
        if (language != null) {
            TaskQueue.applyLanguage(this, language);
        }
        com.aldenia.presentation.weather.WeatherRefreshJobService.schedule(this);
    }

    public final AppContainer getComponent() {
        return currentContainer();
    }

    /**
     * The container is made on first use too, so a receiver or service started before onCreate
     * finishes still finds one.
     */
    public final AppContainer currentContainer() {
        AppContainer current = this.container;
        if (current == null) {
            current = new AppContainer(this);
            this.container = current;
        }
        return current;
    }

    /**
     * Makes the given container the one handed out from now on; a session of it that ends shows the
     * session-expired toast. The container it replaces is no longer watched.
     */
    public final void attachContainer(AppContainer container) {
        this.container = container;
        if (this.endedSessionsWatch != null) {
            this.endedSessionsWatch.cancel(null);
        }
        this.endedSessionsWatch = CoroutineUtils.launch(kotlinx.coroutines.CoroutineScopeKt.MainScope(), null, null,
                new BackgroundTaskContinuation(container, this, null, (byte) 7), 3);
    }

    /**
     * The state of the current container: its API environment and signed-in session. Answers at
     * once (it never suspends); the continuation is there for the compiled callers.
     */
    public final Object loadAppState(Continuation<?> continuation) {
        AppContainer current = currentContainer();
        return new AppState(current.environment, current.account.sessions.currentSession());
    }

    /**
     * Refreshes the weather of the current container (the periodic WeatherRefreshJobService):
     * loads it at the current position and keeps the newer snapshot. Nothing to do while the
     * container has no weather source.
     */
    public final Object refreshWeather(Continuation<?> continuation) {
        WeatherSource source = currentContainer().dataModule().weather.source;
        if (source == null) {
            return kotlin.Unit.INSTANCE;
        }
        return source.fetch((Continuation) continuation);
    }

    @Override
    public final synchronized OtaService getOtaService() {
        if (this.otaService == null) {
            this.otaService = new OtaUpdateManager(this);
        }
        return this.otaService;
    }
}
