/*
 * Runs one of seventeen small coroutine bodies, chosen by kind, each of which hands its inputs to
 * a repository, flow, player, API or activity and finishes with Unit, a session or a boxed result.
 * invoke calls create to build a fresh instance that carries the typed inputs, then starts it with
 * resume(Unit). For kinds 1, 2, 5, 10 and 15, create places its value argument into first. Most
 * bodies run in at most two passes: the first pass makes a single suspending call and returns
 * COROUTINE_SUSPENDED if it suspends, and the resumed pass rethrows a failure or finishes with the
 * delivered value.
 */
package unnamed

import android.app.job.JobParameters
import android.content.Intent
import android.content.SharedPreferences
import android.hardware.usb.UsbDevice
import android.media.MediaPlayer
import android.widget.Toast
import com.aldenia.AldeniaApplication
import com.aldenia.R
import com.aldenia.SettingsActivity
import com.aldenia.ThemeSelectionActivity
import com.aldenia.domain.account.model.AccountSession
import com.aldenia.domain.weather.model.WeatherSnapshot
import com.aldenia.presentation.weather.WeatherRefreshJobService
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow

/**
 * Coroutine body shared by several background tasks; [kind] selects the task and
 * [first] and [second] hold its inputs.
 */
class BackgroundTaskContinuation(
    @JvmField var first: Any?,
    @JvmField val second: Any?,
    completion: Continuation<*>?,
    @JvmField val kind: Byte,
) : ValueSuspendLambda(2, completion), (Any?, Any?) -> Any? {
    /**
     * False before the single suspension point. After that point, resume only checks the resumed value
     * and finishes.
     */
    @JvmField var started = false

    /**
     * Leaves first null. create fills it in right after construction for the kinds that need it.
     */
    constructor(second: Any?, completion: Continuation<*>?, kind: Byte) : this(null, second, completion, kind)

    /**
     * Called when the lambda is used as a function. It builds a new instance for this value
     * through create and starts it at once, so this instance serves only as the template that
     * holds first and second.
     */
    override fun invoke(
        value: Any?,
        completion: Any?
    ): Any? {
        return (create(completion as Continuation<*>, value) as BackgroundTaskContinuation).resume(Unit)
    }

    /**
     * Builds the instance that actually runs. The casts fix the input types each kind expects, so
     * a mismatched input fails here with ClassCastException rather than inside resume. Kind 13
     * leaves first null until resume stores the activity there.
     */
    override fun create(
        completion: Continuation<*>?,
        value: Any?
    ): Continuation<*> {
        val second = second
        // Any kind outside 0 to 15, including a negative byte, falls through to the job-service
        // task, which is built with kind 16.
        return when (kind.toInt()) {
            0 -> BackgroundTaskContinuation(first as SettingsRepository, second as UsbDevice, completion, 0)
            1 -> {
                val task = BackgroundTaskContinuation(second as ChannelFlowCompat, completion, 1)
                task.first = value
                task
            }
            2 -> {
                val task = BackgroundTaskContinuation(second as TransformLatestFlow, completion, 2)
                task.first = value
                task
            }
            3 -> BackgroundTaskContinuation(first as SoundPlayer, second as MediaPlayer, completion, 3)
            4 -> BackgroundTaskContinuation(first as AccountRepository, second as ActionFunction, completion, 4)
            5 -> {
                val task = BackgroundTaskContinuation(second as AccountRepository, completion, 5)
                task.first = value
                task
            }
            6 -> BackgroundTaskContinuation(first as String, second as OtaUpdateClient, completion, 6)
            7 -> BackgroundTaskContinuation(first as AppContainer, second as AldeniaApplication, completion, 7)
            8 -> BackgroundTaskContinuation(first as WeatherRepository, second as WeatherRequest, completion, 8)
            9 -> BackgroundTaskContinuation(first as AppStateHolder, second as AppContainer, completion, 9)
            10 -> {
                val task = BackgroundTaskContinuation(second as (Any?, Any?) -> Any?, completion, 10)
                task.first = value
                task
            }
            11 -> BackgroundTaskContinuation(first as SettingsActivity, second as ApiEnvironment, completion, 11)
            12 -> BackgroundTaskContinuation(first as SettingsActivity, second as EnvironmentPicker, completion, 12)
            13 -> BackgroundTaskContinuation(second as ThemeSelectionActivity, completion, 13)
            14 -> BackgroundTaskContinuation(first as SettingsRepository, second as DeviceEventSink, completion, 14)
            15 -> {
                val task = BackgroundTaskContinuation(second as FlowCollectorCompat, completion, 15)
                task.first = value
                task
            }
            else -> BackgroundTaskContinuation(first as WeatherRefreshJobService, second as JobParameters, completion, 16)
        }
    }

    /**
     * Each branch sets started before its suspending call, so a resume that arrives after
     * suspension takes the checking path instead of repeating the call. A COROUTINE_SUSPENDED
     * result from the callee is returned straight up to the caller.
     */
    override fun resume(
        value: Any?
    ): Any? {
        val suspended = COROUTINE_SUSPENDED
        val unit = Unit
        when (kind.toInt()) {
            // Kind 0 passes the USB device to the settings repository's connectDevice and finishes
            // with Unit once that call returns or resumes.
            0 -> {
                if (started) {
                    ResultUtils.throwOnKotlinFailure(value)
                } else {
                    ResultUtils.throwOnKotlinFailure(value)
                    val usbStore = first as SettingsRepository
                    val device = second as UsbDevice
                    started = true
                    val state = usbStore.connectDevice(device, this)
                    if (state == suspended) return state
                }
                return unit
            }
            // Kind 1 collects the channel flow into the producer scope that create placed in
            // first.
            1 -> {
                if (started) {
                    ResultUtils.throwOnKotlinFailure(value)
                } else {
                    ResultUtils.throwOnKotlinFailure(value)
                    val scope = first as ProducerScopeCompat
                    val flow = second as ChannelFlowCompat
                    started = true
                    if (flow.collectTo(scope, this) == suspended) return suspended
                }
                return unit
            }
            // Kind 2 collects the transform flow into the collector that create placed in first.
            2 -> {
                if (started) {
                    ResultUtils.throwOnKotlinFailure(value)
                } else {
                    ResultUtils.throwOnKotlinFailure(value)
                    val collector = first as FlowCollectorCompat
                    val flow = second as TransformLatestFlow
                    started = true
                    if (flow.flowCollect(collector, this) == suspended) return suspended
                }
                return unit
            }
            // Kind 3 plays the media once and waits for it to end. Either the completion listener
            // or the error listener resumes the cancellable continuation wrapped around this
            // coroutine.
            3 -> {
                if (started) {
                    ResultUtils.throwOnKotlinFailure(value)
                } else {
                    ResultUtils.throwOnKotlinFailure(value)
                    val player = first as SoundPlayer
                    val mediaPlayer = second as MediaPlayer
                    started = true
                    val continuation = CancellableContinuationCompat(1, intercepted())
                    continuation.initCancellability()
                    // The handlers are installed before start, so a completion or error raised
                    // while start runs still reaches the continuation.
                    player.completionHandler = PlaybackCancelHandler(continuation)
                    mediaPlayer.setOnCompletionListener(PlaybackCompletionListener(continuation))
                    mediaPlayer.setOnErrorListener(PlaybackErrorListener(continuation))
                    try {
                        mediaPlayer.start()
                    } catch (e: RuntimeException) {
                        // Playback could not start: finish at once unless a listener already did.
                        if (!continuation.isCompleted) {
                            continuation.resume(unit)
                        }
                    }
                    // While playback is still running this yields COROUTINE_SUSPENDED. If playback
                    // already ended, or failed to start, the body finishes with Unit at once.
                    if (continuation.resultOrSuspended() == suspended) return suspended
                }
                return unit
            }
            // Kind 4 runs the action through the account repository's request runner and wraps
            // whatever comes back, success or Failure, in a ResultBox. On the resumed pass the
            // value arrives boxed and is unwrapped first.
            4 -> {
                val outcome: Any?
                if (started) {
                    ResultUtils.throwOnKotlinFailure(value)
                    outcome = (value as ResultBox).value
                } else {
                    ResultUtils.throwOnKotlinFailure(value)
                    val runner = (first as AccountRepository).requestRunner
                    val block = second as ActionFunction
                    started = true
                    outcome = runner.execute(block, this)
                    if (outcome == suspended) return suspended
                }
                return ResultBox(outcome)
            }
            // Kind 5 fetches the profile for the session held in first and merges it into a copy
            // of that session.
            5 -> {
                val session = first as AccountSession
                var outcome = value
                if (started) {
                    ResultUtils.throwOnKotlinFailure(value)
                } else {
                    ResultUtils.throwOnKotlinFailure(value)
                    val service = (second as AccountRepository).accountService
                    // The header is the access token with a Bearer prefix, e.g. an accessToken of
                    // abc gives "Bearer abc".
                    val authorization = "Bearer " + session.accessToken
                    // Keeps the session in first for the resumed pass, which reads it again at the
                    // top of this branch.
                    first = session
                    started = true
                    outcome = service.fetchProfile(authorization, this)
                    if (outcome == suspended) return suspended
                }
                // Blank or missing profile values fall back to the current session's.
                val profile = (outcome as ProfileResponse).data
                val userId = profile.userId
                // userId always comes from the profile. displayName falls back only when it is
                // null, so a blank name from the server is kept. Email also falls back when blank,
                // e.g. an email of "  " keeps the session's email.
                val displayName = profile.displayName ?: session.displayName
                val email = profile.email?.takeUnless { it.isBlank() } ?: session.email
                // The session keeps no avatar, so only id, name and email are taken over.
                return AccountSession.copy(session, userId, session.phoneNumber, email, displayName)
            }
            // Kind 6 checks its inputs before any network work. A blank installed version or a
            // blank API key returns a boxed Failure without suspending and leaves started false.
            6 -> {
                val client = second as OtaUpdateClient
                val version = first as String
                val outcome: Any?
                if (started) {
                    ResultUtils.throwOnKotlinFailure(value)
                    outcome = (value as ResultBox).value
                } else {
                    ResultUtils.throwOnKotlinFailure(value)
                    if (version.isBlank()) {
                        return ResultBox(Failure(IllegalArgumentException("Installed OTA version is required")))
                    }
                    if ((client.apiKey as String).isBlank()) {
                        return ResultBox(Failure(IllegalStateException("OTA API key is required")))
                    }
                    val runner = client.requestRunner as RequestRunner
                    // The fetch is wrapped as a suspend lambda so that the request runner executes
                    // it and shapes its result.
                    val request: suspend () -> Any? = { client.fetchUpdate(version) }
                    started = true
                    outcome = runner.execute(request, this)
                    if (outcome == suspended) return suspended
                }
                return ResultBox(outcome)
            }
            // Kind 7 collects the core events shared flow with a session collector. The return of
            // collect is not used, so this pass reports COROUTINE_SUSPENDED and the body ends only
            // when resume is called.
            7 -> {
                if (started) {
                    ResultUtils.throwOnKotlinFailure(value)
                    return unit
                }
                ResultUtils.throwOnKotlinFailure(value)
                val container = first as AppContainer
                val events = container.core.events
                val collector = SessionFlowCollector(container, second as AldeniaApplication, 2)
                started = true
                SharedFlowCollect.collect(events, collector, this)
                return suspended
            }
            // Kind 8 fetches a weather snapshot and keeps whichever of the fetched and cached
            // snapshots is newer. A Failure skips the comparison and is returned boxed.
            8 -> {
                val repository = first as WeatherRepository
                var outcome: Any?
                if (started) {
                    ResultUtils.throwOnKotlinFailure(value)
                    outcome = (value as ResultBox).value
                } else {
                    ResultUtils.throwOnKotlinFailure(value)
                    val api = repository.weatherApi as WeatherApi
                    val request = second as WeatherRequest
                    started = true
                    outcome = api.fetchSnapshot(request, this)
                    if (outcome == suspended) return suspended
                }
                if (outcome !is Failure) {
                    val snapshot = outcome as WeatherSnapshot
                    var latest: WeatherSnapshot? = repository.cachedSnapshot()
                    // A cached snapshot newer than the fetched one wins; only a fresher one is stored.
                    if (latest == null || latest.observedAtEpochMillis <= snapshot.observedAtEpochMillis) {
                        latest = snapshot
                    }
                    // Identity check: the store is written only when the fetched snapshot won. For
                    // example, a cached and a fetched snapshot both at 1000 store the fetched one,
                    // since ties go to it. A cached 2000 against a fetched 1000 returns the cached
                    // one without saving.
                    if (latest === snapshot) {
                        // apply writes to disk asynchronously, so the boxed result is returned
                        // without waiting for the write.
                        val store = repository.snapshotStore as PreferenceStore
                        (store.preferences as SharedPreferences).edit()
                            .putString("snapshot", (store.serializer as JsonCodec).toJson(snapshot)).apply()
                    }
                    outcome = latest
                }
                return ResultBox(outcome)
            }
            // Kind 9 loads the app state and publishes it to the holder, but only while the
            // container in second is still the current one.
            9 -> {
                val holder = first as AppStateHolder
                val app = holder.application
                var outcome = value
                if (started) {
                    ResultUtils.throwOnKotlinFailure(value)
                } else {
                    ResultUtils.throwOnKotlinFailure(value)
                    started = true
                    outcome = app.loadAppState(this)
                    if (outcome == suspended) return suspended
                }
                val state = outcome as AppState
                // Ignore the result if the container was replaced meanwhile.
                if (app.currentContainer() === second as AppContainer) {
                    // The state is assigned before notifyListeners so that listeners read the new
                    // value.
                    holder.state = state
                    holder.notifyListeners()
                }
                return unit
            }
            10 -> {
                if (started) {
                    ResultUtils.throwOnKotlinFailure(value)
                } else {
                    ResultUtils.throwOnKotlinFailure(value)
                    val scope = first as CoroutineScope
                    val block = second as (Any?, Any?) -> Any?
                    started = true
                    if (block(scope, this) == suspended) return suspended
                }
                return unit
            }
            // Kind 11 clears the session store and then switches the API environment.
            11 -> {
                if (started) {
                    ResultUtils.throwOnKotlinFailure(value)
                } else {
                    ResultUtils.throwOnKotlinFailure(value)
                    val sessionStore = AppComponents.from(first as SettingsActivity).dataModule().repositories.sessionStore
                    started = true
                    // clear is called without the continuation, so this branch has no suspension
                    // point and runs straight through to the switch below.
                    sessionStore.clear()
                }
                val activity = first as SettingsActivity
                val app = activity.application as AldeniaApplication
                val environment = second as ApiEnvironment
                // Switching environments drops the stored account and restarts the app.
                if (!app.getSharedPreferences("acmeapp_account_secure", 0).edit().clear().commit()
                    || !app.applicationContext.getSharedPreferences("aldenia_api_environment", 0)
                        .edit().putString("selected_environment", environment.key).commit()
                ) {
                    // Reached when either commit returns false. Because of the ||, a failed clear
                    // of the account preferences skips writing the new environment key.
                    Toast.makeText(activity, R.string.api_environment_change_failed, Toast.LENGTH_LONG).show()
                } else {
                    // A new container is built and attached before the relaunch, so the
                    // application holds one created after the preference change.
                    app.container = AppContainer(app)
                    app.attachContainer(app.currentContainer())
                    val launchIntent: Intent? = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
                    if (launchIntent != null) {
                        // The relaunch starts a clean task.
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        activity.startActivity(launchIntent)
                        // finishAffinity closes this activity's task so that only the relaunched
                        // task remains.
                        activity.finishAffinity()
                    } else {
                        // Without a launch intent, the settings screen is recreated in place
                        // instead.
                        activity.recreate()
                    }
                }
                return unit
            }
            // Kind 12 collects the selected environment into a collector bound to the picker and
            // activity. Like kind 7, this pass reports COROUTINE_SUSPENDED and finishes only when
            // resumed.
            12 -> {
                val activity = first as SettingsActivity
                if (started) {
                    ResultUtils.throwOnKotlinFailure(value)
                    return unit
                }
                ResultUtils.throwOnKotlinFailure(value)
                val environment = AppComponents.from(activity).dataModule().repositories
                    .environmentRepository.store.selectedEnvironment
                val collector = FlowCollectorTask(second as EnvironmentPicker, activity, 3)
                started = true
                environment.a(collector, this)
                return suspended
            }
            // Kind 13 reads the first theme state and applies it to the activity. The activity
            // moves from second into first so the resumed pass can find it.
            13 -> {
                val activity: ThemeSelectionActivity
                var outcome = value
                if (started) {
                    activity = first as ThemeSelectionActivity
                    ResultUtils.throwOnKotlinFailure(value)
                } else {
                    ResultUtils.throwOnKotlinFailure(value)
                    activity = second as ThemeSelectionActivity
                    val reader = SourceHolder(AppComponents.from(activity).uiModule().themeRepository.themeFlow)
                    first = activity
                    started = true
                    val theme = reader.readFirst(this)
                    if (theme == suspended) return suspended
                    outcome = theme
                }
                // On both paths, outcome holds the CatalogState read from the theme flow when this
                // line runs.
                activity.applyState(outcome as CatalogState)
                return unit
            }
            // Kind 14 feeds the settings repository's device events through a TransformLatestFlow
            // built around the event handler. It collects into a no-op collector, so only the
            // handler's side effects matter.
            14 -> {
                if (started) {
                    ResultUtils.throwOnKotlinFailure(value)
                } else {
                    ResultUtils.throwOnKotlinFailure(value)
                    val events = (first as SettingsRepository).deviceEvents as Flow<Any?>
                    val handler = EventHandlerTask(second as DeviceEventSink, null, 6)
                    started = true
                    val transform = MapLatestTransform(handler, null)
                    val context = EmptyCoroutineContext
                    val overflow = BufferOverflow.SUSPEND
                    context == context
                    val outcome = TransformLatestFlow(transform, events, context, 0, overflow).collectInto(NopCollector.INSTANCE, this)
                    if (outcome == suspended) return suspended
                }
                return unit
            }
            // Kind 15 emits the single value that create placed in first to the collector in
            // second.
            15 -> {
                if (started) {
                    ResultUtils.throwOnKotlinFailure(value)
                } else {
                    ResultUtils.throwOnKotlinFailure(value)
                    val item = first
                    val collector = second as FlowCollectorCompat
                    started = true
                    val state = collector.emitValue(item, this)
                    if (state == suspended) return state
                }
                return unit
            }
            else -> {
                // The job-service task refreshes weather through the application, then reports the
                // job as done.
                val service = first as WeatherRefreshJobService
                if (started) {
                    ResultUtils.throwOnKotlinFailure(value)
                } else {
                    ResultUtils.throwOnKotlinFailure(value)
                    val app = service.application as AldeniaApplication
                    started = true
                    val state = app.refreshWeather(this)
                    if (state == suspended) return state
                }
                // jobFinished runs only after the refresh returns or resumes. Passing false tells
                // the scheduler not to reschedule the job.
                service.jobFinished(second as JobParameters, false)
                return unit
            }
        }
    }
}
