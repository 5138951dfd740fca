/*
 * Embeds another app in a SurfaceView: a VirtualDisplay renders into the view's surface, and the
 * target app's launcher activity is started on that display. SurfaceHolder callbacks create,
 * resize, reattach or detach the display, and setTarget picks the app and relaunches through
 * refreshSurface and surfaceChanged. A generation counter bumped on each change is handed to every
 * delayed task posted on the main handler. detachDisplay(true) parks a live display in a static
 * map by panel name for the next panel of that name. One package also gets session broadcasts, and
 * YouTube intents can be started on the main display with timed follow-ups.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.aldenia.MainActivity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class VirtualDisplayPanel implements SurfaceHolder.Callback {

    // ==== Explicit Android state and dependencies ====
    public final MainActivity activity;
    public final SurfaceView surfaceView;
    public final String panelName;
    public final DisplayManager displayManager;
    /**
     * setDisplay is called with a display's id right before that display is released, whether it
     * is this panel's own display or a displaced or invalid cached one.
     */
    public final InputInjector displayListener;
    public final ActionCallback readyCallback;
    public final ActionCallback errorCallback;
    public final ActionCallback launchedCallback;
    /**
     * execute receives the session id after each successful launch of the presentation package.
     */
    public final SuspendAction sessionController;
    /**
     * All delayed verify and retry tasks are posted here, so they run on the main thread.
     */
    public final Handler mainHandler;

    public VirtualDisplay virtualDisplay;
    public LaunchableApp target;
    /**
     * Stays false until setTarget runs or a cached display is restored; while false, setTarget
     * takes the full reset path even if the package is unchanged.
     */
    public boolean targetSet;
    public boolean surfaceAttached;
    public boolean launched;
    /**
     * Set only after a successful launch of the presentation package or a cache restore of one;
     * endEmbeddedSession sends its close broadcast only while this is true, then clears it.
     */
    public boolean presentationActive;
    /**
     * Only read in this class: surfaceChanged and refreshSurface do nothing while it is false.
     */
    public boolean homeFocused;
    public int surfaceWidth;
    public int surfaceHeight;
    /**
     * Incremented by detach, release, surface loss, target change and relaunch; each delayed
     * VirtualDisplayTask is given the value current when it was posted.
     */
    public int generation;
    public String launchedPackage;
    public int retries;
    public int attempt;
    /**
     * launchWhenYoutubeForeground and launchOnMainDisplay return at once when their requestCode
     * differs from this value.
     */
    public int targetRequestCode;
    public String lastStatus;
    public Integer lastDisplayId;
    /**
     * A random UUID per panel, replaced by the cached one on restore and regenerated by setTarget
     * only when the package actually changes.
     */
    public String sessionId;

    /**
     * launchOnMainDisplay posts one follow-up task per entry, so a successful start is followed by
     * ten tasks between 0 and 4000 ms later.
     */
    public static final long[] retryDelaysMs = {
            0L, 16L, 32L, 50L, 100L, 200L, 350L, 750L, 1500L, 4000L
    };
    /**
     * Process-wide, so across all panels at most one IME policy message is ever logged, whether
     * the policy was unavailable or its call failed.
     */
    public static final AtomicBoolean fallbackWarned = new AtomicBoolean(false);
    /**
     * Resolved once on first use and shared; its Outcome value is either a ReflectiveCall or a
     * failure that applyImePolicy detects with Outcome.errorOf.
     */
    public static final SynchronizedLazy fallbackPolicy = new SynchronizedLazy(new InputInjectionTask((byte) 3));
    /**
     * Holds at most one parked display per panel name; the constructor removes its entry, and
     * detachDisplay(true) replaces it, releasing any display it displaces.
     */
    public static final LinkedHashMap reusableDisplays = new LinkedHashMap();

    public VirtualDisplayPanel(
            MainActivity activity,
            SurfaceView surfaceView,
            String panelName,
            InputInjector displayListener,
            ActionCallback readyCallback,
            ActionCallback errorCallback,
            ActionCallback launchedCallback,
            SuspendAction sessionController
    ) {
        this.activity = activity;
        this.surfaceView = surfaceView;
        this.panelName = panelName;
        this.displayListener = displayListener;
        this.readyCallback = readyCallback;
        this.errorCallback = errorCallback;
        this.launchedCallback = launchedCallback;
        this.sessionController = sessionController;
        this.displayManager = (DisplayManager) activity.getSystemService(DisplayManager.class);
        // May be overwritten below when a cached display is adopted, so a restored app keeps the
        // session id it was launched with.
        this.sessionId = UUID.randomUUID().toString();
        this.mainHandler = new Handler(Looper.getMainLooper());

        // The entry is removed before its validity is checked, so a dead display is released here
        // and never offered to another panel.
        CachedDisplay cached = (CachedDisplay) reusableDisplays.remove(panelName);
        if (cached != null) {
            if (cached.display.getDisplay().isValid()) {
                this.virtualDisplay = cached.display;
                int restoredWidth = cached.width;
                this.surfaceWidth = restoredWidth;
                this.surfaceHeight = cached.height;
                String cachedPackage = cached.packageName;
                this.launchedPackage = cachedPackage;
                this.sessionId = cached.sessionId;
                // Marking the target as set lets a later setTarget with the same package keep the
                // already running app instead of resetting it.
                this.targetSet = true;
                boolean cachedLaunched = cached.launched;
                this.launched = cachedLaunched;
                // The session counts as live again only if the app had been launched and it is the
                // presentation package.
                this.presentationActive = cachedLaunched && Intrinsics.areEqual(cachedPackage, "com.gofa.mobile");
                applyImePolicy(this.virtualDisplay.getDisplay().getDisplayId());
            } else {
                // A cached display that is no longer valid is reported to the listener and
                // released rather than adopted.
                displayListener.setDisplay(cached.display.getDisplay().getDisplayId());
                cached.display.release();
            }
        }

        // Registered after the restore, so the first surfaceChanged finds the adopted display and
        // takes the reattach path instead of creating a new one.
        surfaceView.getHolder().addCallback(this);
        surfaceView.setOnTouchListener(new TouchDispatcher(this, (byte) 2));
    }

    /**
     * Looks up the shared lazy policy and, if it resolved, invokes its reflected method with the
     * display id and 1. A resolution failure returns early and a call failure is wrapped in
     * CaughtFailure; both only log, and fallbackWarned lets just the first of either reach the
     * log.
     */
    public static void applyImePolicy(int displayId) {
        Object policyResult = ((Outcome) fallbackPolicy.getValue()).value;
        Throwable policyError = Outcome.errorOf(policyResult);
        if (policyError != null) {
            if (fallbackWarned.compareAndSet(false, true)) {
                Log.i("VirtualDisplayPanel", "Fallback IME policy is unavailable; using firmware default (" + policyError.getClass().getSimpleName() + ")");
            }
            return;
        }

        ReflectiveCall policy = (ReflectiveCall) policyResult;
        Object value;
        try {
            value = policy.method.invoke(policy.target, displayId, 1);
        } catch (Throwable e) {
            value = new CaughtFailure(e);
        }
        Throwable error = Outcome.errorOf(value);
        if (error != null && fallbackWarned.compareAndSet(false, true)) {
            Log.w("VirtualDisplayPanel", "Fallback IME policy failed; using firmware default (" + error.getClass().getSimpleName() + ")");
        }
    }

    /**
     * Removes the surface callback first so no further surface events reach this panel. With
     * keepCached and a valid display it parks the display and its launch state without releasing
     * it or ending the session; every other case falls through to releaseVirtualDisplay.
     */
    public void detachDisplay(boolean keepCached) {
        generation++;
        surfaceView.getHolder().removeCallback(this);

        if (keepCached) {
            this.lastDisplayId = null;
            this.lastStatus = null;

            if (virtualDisplay != null && virtualDisplay.getDisplay().isValid()) {
                try {
                    // A failure to detach the surface is ignored; the display is still parked.
                    virtualDisplay.setSurface(null);
                } catch (Throwable ignored) {
                }
                CachedDisplay cached = new CachedDisplay(this.virtualDisplay, surfaceWidth, surfaceHeight, launchedPackage, launched, sessionId);
                // put returns the previous entry for this name, which is notified and released so
                // only one parked display per name stays alive.
                CachedDisplay displaced = (CachedDisplay) reusableDisplays.put(panelName, cached);
                if (displaced != null) {
                    VirtualDisplay displacedDisplay = displaced.display;
                    if (displacedDisplay != null) {
                        displayListener.setDisplay(displacedDisplay.getDisplay().getDisplayId());
                        displacedDisplay.release();
                    }
                }

                // Dropping the reference keeps a later release in this panel from releasing the
                // parked display; presentationActive is left untouched, so no close broadcast is
                // sent.
                virtualDisplay = null;
                surfaceAttached = false;
                launched = false;
                return;
            }

            releaseVirtualDisplay();
            return;
        }

        releaseVirtualDisplay();
    }

    /**
     * Logs whenever the target is the presentation package, but broadcasts only while a
     * presentation session is active: first the open-presentation intent carrying the focus flag,
     * then the bot-icon intent, which always asks for the icon to be hidden.
     */
    public void sendPresentationFocus(boolean hasFocus) {
        LaunchableApp currentTarget = this.target;
        String targetPackage = currentTarget == null ? null : currentTarget.packageName;
        if (Intrinsics.areEqual(targetPackage, "com.gofa.mobile")) {
            String log = panelName + " presentation session=" + sessionId + " active=" + presentationActive + " focus=" + hasFocus + " botHidden=" + true;
            Log.i("VirtualDisplayPanel", log);
        }

        LaunchableApp activeTarget = this.target;
        String activePackage = activeTarget == null ? null : activeTarget.packageName;
        if (presentationActive && Intrinsics.areEqual(activePackage, "com.gofa.mobile")) {
            Intent presentationIntent = NavigationIntents.buildSessionIntent("com.gofa.mobile.action.OPEN_PRESENTATION_V1", this.sessionId);
            presentationIntent.putExtra("com.gofa.mobile.extra.PRESENTATION_PROFILE", "MAP_MAP");
            presentationIntent.putExtra("com.gofa.mobile.extra.FOCUS_ENABLED", hasFocus);
            sendSessionBroadcast(presentationIntent);

            Intent botIntent = NavigationIntents.buildSessionIntent("com.gofa.mobile.action.SET_BOT_ICON_VISIBILITY_V1", this.sessionId);
            botIntent.putExtra("com.gofa.mobile.extra.HIDDEN", true);
            sendSessionBroadcast(botIntent);
        }
    }

    // ==== SurfaceHolder.Callback ====
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Zero sizes, no target, or Home not yet focused leave the display untouched;
        // refreshSurface can replay this call once those conditions hold.
        if (width <= 0 || height <= 0 || target == null) return;
        if (!homeFocused) {
            logInfo("Đang chờ Home nhận focus trước khi tạo display");
            return;
        }

        // On API 30+ the surface frame rate is matched to the view's display refresh rate; a
        // failure is only logged and setup continues.
        if (Build.VERSION.SDK_INT >= 30) {
            Display display = surfaceView.getDisplay();
            if (display != null) {
                float refreshRate = display.getRefreshRate();
                if (!(refreshRate <= 0.0f)) {
                    Object refreshResult;
                    try {
                        SurfaceWindowHelper.setFrameRate(holder.getSurface(), refreshRate);
                        refreshResult = Unit.INSTANCE;
                    } catch (Throwable e) {
                        refreshResult = new CaughtFailure(e);
                    }
                    Throwable refreshError = Outcome.errorOf(refreshResult);
                    if (refreshError != null) {
                        Log.w("VirtualDisplayPanel", panelName + ": Không đặt được frame rate " + refreshRate + " Hz", refreshError);
                    }
                }
            }
        }

        VirtualDisplay vd = this.virtualDisplay;
        // No display or an invalid one: release first, which ends any session and bumps
        // generation, then create a new display at the new size.
        if (vd == null || !vd.getDisplay().isValid()) {
            releaseVirtualDisplay();
            this.surfaceWidth = width;
            this.surfaceHeight = height;
            // computeDensityDpi reads the current target, so the density follows whichever app is
            // about to be launched.
            int dpi = computeDensityDpi(width);

            // Extra display flags are only requested when the trusted-display permission is granted
            int flags;
            if (Build.VERSION.SDK_INT >= 30 && activity.checkSelfPermission("android.permission.ADD_TRUSTED_DISPLAY") == 0) {
                flags = Build.VERSION.SDK_INT >= 33 ? 15691 : 1355;
                if (Build.VERSION.SDK_INT >= 34) {
                    flags = flags | 0xc000;
                }
            } else {
                flags = 331;
            }

            Object displayResult;
            try {
                // Any exception from createVirtualDisplay is captured as a CaughtFailure, reported
                // through logError (which also fires errorCallback) and leaves virtualDisplay
                // null.
                displayResult = displayManager.createVirtualDisplay(panelName, width, height, dpi, holder.getSurface(), flags);
            } catch (Throwable e) {
                displayResult = new CaughtFailure(e);
            }
            Throwable displayError = Outcome.errorOf(displayResult);
            if (displayError != null) {
                logError("Không tạo được display: " + displayError.getMessage());
            }

            VirtualDisplay created = displayResult instanceof CaughtFailure ? null : (VirtualDisplay) displayResult;
            this.virtualDisplay = created;
            Integer displayId = null;
            if (created != null) {
                Display createdDisplay = created.getDisplay();
                if (createdDisplay != null) displayId = createdDisplay.getDisplayId();
            }
            // surfaceAttached is true only when a display id could be read, and only then are the
            // IME policy and launch attempted.
            this.surfaceAttached = displayId != null;
            logInfo(displayId == null ? "VirtualDisplay thất bại" : "Sẵn sàng · displayId=" + displayId + " · " + width + "x" + height);

            if (displayId != null) {
                applyImePolicy(displayId);
                // The release above cleared launched, so relaunchTarget starts the target on the
                // new display.
                relaunchTarget();
            }
        } else {
            // Same display but a new size: resize with a recomputed density. If resize throws, the
            // display is released and this method re-runs; with virtualDisplay now null that
            // second call takes the create path, so it does not recurse further.
            if (width != this.surfaceWidth || height != this.surfaceHeight) {
                int dpi = computeDensityDpi(width);
                Object resizeResult;
                try {
                    virtualDisplay.resize(width, height, dpi);
                    resizeResult = Unit.INSTANCE;
                } catch (Throwable e) {
                    resizeResult = new CaughtFailure(e);
                }
                if (Outcome.errorOf(resizeResult) != null) {
                    releaseVirtualDisplay();
                    surfaceChanged(holder, format, width, height);
                    return;
                }

                this.surfaceWidth = width;
                this.surfaceHeight = height;
                logInfo("Đã đổi kích thước · " + width + "x" + height);
            }

            // A display kept across surfaceDestroyed or restored from the cache has no surface
            // yet, so the new one is attached here. On failure the display is released and the
            // method re-runs with the view's current size to create a fresh one.
            if (!surfaceAttached) {
                Object attachResult = Unit.INSTANCE;
                try {
                    virtualDisplay.setSurface(holder.getSurface());
                } catch (Throwable e) {
                    attachResult = new CaughtFailure(e);
                }
                if (Outcome.errorOf(attachResult) != null) {
                    releaseVirtualDisplay();
                    surfaceChanged(holder, 1, surfaceView.getWidth(), surfaceView.getHeight());
                    return;
                }

                surfaceAttached = true;
                logInfo("Đã khôi phục · displayId=" + virtualDisplay.getDisplay().getDisplayId());

                // An unlaunched target is started now; an app that is still running, restored or
                // kept while paused, is only checked by a task posted 2000 ms later on API 29+,
                // carrying a new generation.
                if (!launched) {
                    relaunchTarget();
                } else {
                    LaunchableApp currentTarget = this.target;
                    if (currentTarget != null) {
                        int displayId = virtualDisplay.getDisplay().getDisplayId();
                        if (Build.VERSION.SDK_INT >= 29) {
                            int nextGeneration = ++this.generation;
                            VirtualDisplayTask verifyTask = new VirtualDisplayTask(nextGeneration, this, displayId, currentTarget);
                            mainHandler.postDelayed(verifyTask, 2000L);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Keeps the display alive with no surface so the embedded app keeps running; the display
        // is released only when detaching the surface fails, and the next surfaceChanged recreates
        // it.
        surfaceAttached = false;
        generation++;

        if (virtualDisplay != null) {
            Object detachResult;
            try {
                virtualDisplay.setSurface(null);
                detachResult = Unit.INSTANCE;
            } catch (Throwable e) {
                detachResult = new CaughtFailure(e);
            }
            Throwable detachError = Outcome.errorOf(detachResult);
            if (detachError == null) {
                logInfo("Đang tạm dừng · giữ displayId=" + virtualDisplay.getDisplay().getDisplayId());
            }

            if (detachError != null) {
                releaseVirtualDisplay();
                logInfo("Surface đã đóng · sẽ tạo lại display");
            }
        }
    }

    /**
     * Resets and relaunches when no target was set yet or the package differs from the launched
     * one; otherwise it only swaps the target object and leaves the running app alone. For
     * example, switching from package A to B ends A's session, draws a new session id and clears
     * launched, while setting A again after A only updates target.
     */
    public void setTarget(LaunchableApp app) {
        String nextPackage = app != null ? app.packageName : null;
        if (!targetSet || !Intrinsics.areEqual(launchedPackage, nextPackage)) {
            String oldPackage = launchedPackage;
            // The close broadcast must go out with the old session id, so it runs before the id is
            // regenerated.
            endEmbeddedSession();
            if (!Intrinsics.areEqual(oldPackage, nextPackage)) {
                this.sessionId = UUID.randomUUID().toString();
            }

            this.target = app;
            this.targetSet = true;
            this.launchedPackage = nextPackage;
            this.launched = false;
            this.retries = 0;
            this.attempt = 0;
            this.generation++;
            VirtualDisplay vd = this.virtualDisplay;
            if (vd != null) {
                // Resizing to the same size only reapplies density: target was assigned above, so
                // computeDensityDpi now reflects the new app; failures are logged with the app's
                // label and ignored.
                VirtualDisplay validVd = vd.getDisplay().isValid() && this.surfaceWidth > 0 && this.surfaceHeight > 0 ? vd : null;
                if (validVd != null) {
                    Object densityResult;
                    try {
                        int dpi = computeDensityDpi(this.surfaceWidth);
                        validVd.resize(this.surfaceWidth, this.surfaceHeight, dpi);
                        densityResult = Unit.INSTANCE;
                    } catch (Throwable e) {
                        densityResult = new CaughtFailure(e);
                    }
                    Throwable densityError = Outcome.errorOf(densityResult);
                    if (densityError != null) {
                        String label = app != null ? app.label : null;
                        logInfo("Không áp dụng được density cho " + label + ": " + densityError.getMessage());
                    }
                }
            }

            // A null app releases the display; otherwise refreshSurface drives surfaceChanged,
            // which relaunches because launched was cleared.
            if (app == null) {
                this.releaseVirtualDisplay();
            } else {
                this.refreshSurface();
            }
            return;
        }

        this.target = app;
    }

    /**
     * True only when the package equals the target's and the display is valid, attached and
     * launched; packages are compared with areEqual, so two nulls match.
     */
    public boolean isDisplayShowing(String packageName) {
        LaunchableApp currentTarget = this.target;
        String targetPackage = currentTarget == null ? null : currentTarget.packageName;
        if (Intrinsics.areEqual(targetPackage, packageName)) {
            VirtualDisplay vd = this.virtualDisplay;
            if (vd != null) {
                Display display = vd.getDisplay();
                if (display != null && display.isValid() && this.surfaceAttached && this.launched) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sends an explicit broadcast to the presentation package with contract version 1 and the
     * current session id, then clears presentationActive so repeated calls send it once.
     */
    public void endEmbeddedSession() {
        if (!presentationActive) {
            return;
        }

        Intent closeIntent = new Intent("com.gofa.mobile.action.END_EMBEDDED_SESSION_V1");
        closeIntent.setPackage("com.gofa.mobile");
        closeIntent.putExtra("com.gofa.mobile.extra.CONTRACT_VERSION", 1);
        closeIntent.putExtra("com.gofa.mobile.extra.SESSION_ID", this.sessionId);
        this.sendSessionBroadcast(closeIntent);
        this.presentationActive = false;
    }

    /**
     * Logs the action and the session id extra, null if absent, before sending the intent through
     * the activity.
     */
    public void sendSessionBroadcast(Intent intent) {
        String action = intent.getAction();
        String session = intent.getStringExtra("com.gofa.mobile.extra.SESSION_ID");
        Log.i("VirtualDisplayPanel", panelName + " send action=" + action + " session=" + session);
        activity.sendBroadcast(intent);
    }

    /**
     * Both halves must hold: the view's own surface is valid with a nonzero size, and the virtual
     * display is valid with that surface attached.
     */
    public boolean isSurfaceReady() {
        Surface surface = surfaceView.getHolder().getSurface();
        if (surface != null && surface.isValid() && surfaceView.getWidth() > 0 && surfaceView.getHeight() > 0) {
            VirtualDisplay vd = this.virtualDisplay;
            if (vd != null) {
                Display display = vd.getDisplay();
                if (display != null && display.isValid() && this.surfaceAttached) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Starts the app's launcher activity on this panel's display. On API 29+ it first asks
     * ActivityManager whether the start is allowed there; a refusal and a start failure both go
     * through logError, which also fires errorCallback. On success it marks launched, opens a
     * session for the presentation package, calls launchedCallback and posts a verify task 2000 ms
     * later with a new generation.
     */
    public void launchOnVirtualDisplay(LaunchableApp app, boolean isRecovery) {
        // The target is stored even when the display is not ready, so a later surfaceChanged can
        // launch it.
        this.target = app;
        VirtualDisplay vd = this.virtualDisplay;
        Integer displayId = null;
        if (vd != null) {
            Display display = vd.getDisplay();
            if (display != null) displayId = display.getDisplayId();
        }

        if (displayId != null && surfaceAttached) {
            String label = app.label;
            String packageName = app.packageName;
            String className = app.activityClassName;
            Intent intent = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER").setComponent(new ComponentName(packageName, className)).addFlags(402653184);
            if (Intrinsics.areEqual(packageName, "com.gofa.mobile")) {
                // Only the presentation package gets the session id, the same one its later
                // broadcasts carry.
                intent.putExtra("com.gofa.mobile.extra.SESSION_ID", sessionId);
            }

            if (Build.VERSION.SDK_INT >= 29) {
                boolean allowed = activity.getSystemService(ActivityManager.class).isActivityStartAllowedOnDisplay(activity, displayId, intent);
                if (!allowed) {
                    logError("Hệ thống từ chối mở " + label + " trên display " + displayId);
                    return;
                }
            }

            Object startResult;
            try {
                activity.startActivity(intent, ActivityOptions.makeBasic().setLaunchDisplayId(displayId).toBundle());
                startResult = Unit.INSTANCE;
            } catch (Throwable e) {
                startResult = new CaughtFailure(e);
            }
            Throwable startError = Outcome.errorOf(startResult);
            if (startError != null) {
                launched = false;
                // isRecovery only selects the wording of the error message.
                if (!isRecovery) {
                    logError("Mở ứng dụng thất bại: " + startError.getMessage());
                } else {
                    logError("Khôi phục " + label + " thất bại: " + startError.getMessage());
                }
            }

            if (!(startResult instanceof CaughtFailure)) {
                launched = true;
                logInfo("Đã mở " + label + " · displayId=" + displayId);
                if (Intrinsics.areEqual(packageName, "com.gofa.mobile")) {
                    presentationActive = true;
                    sessionController.execute(this.sessionId);
                }
                launchedCallback.invoke();

                if (Build.VERSION.SDK_INT >= 29) {
                    int nextGeneration = ++generation;
                    VirtualDisplayTask verifyTask = new VirtualDisplayTask(nextGeneration, this, displayId, app);
                    mainHandler.postDelayed(verifyTask, 2000L);
                }
            }
            return;
        }
        // Without a display id or an attached surface nothing is started and only an info line is
        // logged, so errorCallback is not fired.
        launched = false;
        logInfo("Display chưa sẵn sàng");
    }

    /**
     * Does nothing while launched; otherwise resets the retry counters and bumps generation before
     * a fresh, non-recovery launch.
     */
    public void relaunchTarget() {
        if (launched) return;
        LaunchableApp targetApp = this.target;
        if (targetApp != null) {
            retries = 0;
            attempt = 0;
            generation++;
            launchOnVirtualDisplay(targetApp, false);
        }
    }

    /**
     * Replays surfaceChanged with the view's current size, but only once a target exists, Home is
     * focused and the surface is valid and nonzero. relaunchTarget afterwards covers a display
     * that got attached but left the target unlaunched; it returns early if surfaceChanged already
     * launched it.
     */
    public void refreshSurface() {
        if (target == null || !this.homeFocused) return;
        SurfaceHolder holder = surfaceView.getHolder();
        Surface surface = surfaceView.getHolder().getSurface();
        if (surface != null && surface.isValid() && surfaceView.getWidth() > 0 && surfaceView.getHeight() > 0) {
            surfaceChanged(holder, 1, surfaceView.getWidth(), surfaceView.getHeight());
            if (surfaceAttached && !launched) {
                relaunchTarget();
            }
        }
    }

    /**
     * With no display it only resets the fields. The session is ended first so its close broadcast
     * goes out while presentationActive is still set, and the listener gets the display id before
     * release.
     */
    public void releaseVirtualDisplay() {
        generation++;
        this.lastDisplayId = null;
        this.lastStatus = null;
        endEmbeddedSession();
        VirtualDisplay vd = virtualDisplay;
        if (vd != null) {
            int displayId = vd.getDisplay().getDisplayId();
            displayListener.setDisplay(displayId);
            vd.release();
        }
        virtualDisplay = null;
        surfaceAttached = false;
        launched = false;
    }

    // YouTube gets a density scaled to the display width, capped by the screen density and floored at 120
    public int computeDensityDpi(int width) {
        int screenDpi = activity.getResources().getDisplayMetrics().densityDpi;
        LaunchableApp currentTarget = this.target;
        String targetPackage = currentTarget == null ? null : currentTarget.packageName;
        if (!Intrinsics.areEqual(targetPackage, "com.google.android.youtube")) {
            return screenDpi;
        }
        int dpi = Math.min(screenDpi, width * 160 / 600);
        if (dpi < 120) {
            dpi = 120;
        }
        return dpi;
    }

    // Running tasks are cached for 500 ms
    public List getRunningTasksCached() {
        // The cache is static and guarded by tasksLock, so all panels share it. Example: a list
        // fetched at t=1000 is returned as-is at t=1400 and refetched at t=1501. A failed query
        // returns null and keeps the old list and timestamp, so the next call tries again.
        long now = SystemClock.uptimeMillis();
        synchronized (tasksLock) {
            List cached = cachedTasks;
            if (cached != null && now - cachedTasksTimeMs <= 500L) {
                return cached;
            }
            Object result;
            try {
                result = activity.getSystemService(ActivityManager.class).getRunningTasks(100);
            } catch (Throwable e) {
                result = new CaughtFailure(e);
            }
            if (!(result instanceof CaughtFailure)) {
                cachedTasks = (List) result;
                cachedTasksTimeMs = now;
            }
            return !(result instanceof CaughtFailure) ? (List) result : null;
        }
    }

    /**
     * Ignores calls from an outdated requestCode. Queries running tasks directly, bypassing the
     * cache; while a YouTube task is listed and retriesLeft is above zero it reposts itself
     * through RetryLaunch after 25 ms. Once no YouTube task is found, the query fails, or
     * retriesLeft is zero, it goes on to launchOnMainDisplay.
     */
    public void launchWhenYoutubeForeground(Intent intent, int flags, Integer displayId, int requestCode, int retriesLeft) {
        if (requestCode != targetRequestCode) return;
        Object result;
        try {
            List<ActivityManager.RunningTaskInfo> tasks = activity.getSystemService(ActivityManager.class).getRunningTasks(100);
            boolean found = false;
            for (ActivityManager.RunningTaskInfo task : tasks) {
                if (isYoutubeTask(task)) {
                    found = true;
                    break;
                }
            }
            result = found;
        } catch (Throwable e) {
            result = new CaughtFailure(e);
        }
        if ((result instanceof CaughtFailure ? Boolean.FALSE : (Boolean) result) && retriesLeft > 0) {
            RetryLaunch retryTask = new RetryLaunch(this, intent, flags, displayId, requestCode, retriesLeft);
            mainHandler.postDelayed(retryTask, 25L);
            return;
        }
        launchOnMainDisplay(intent, flags, displayId, requestCode);
    }

    /**
     * Starts the intent on display 0. Only a successful start schedules the follow-up tasks from
     * retryDelaysMs, each carrying flags, displayId and requestCode; a failed start is reported
     * through logError instead.
     */
    public void launchOnMainDisplay(Intent intent, int flags, Integer displayId, int requestCode) {
        if (requestCode != targetRequestCode) return;

        Object result;
        try {
            ActivityOptions options = ActivityOptions.makeBasic().setLaunchDisplayId(0);
            activity.startActivity(intent, options.toBundle());
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            result = new CaughtFailure(e);
        }

        if (!(result instanceof CaughtFailure)) {
            long[] delays = retryDelaysMs;
            int count = delays.length;

            for (int i = 0; i < count; ++i) {
                long delay = delays[i];
                VirtualDisplayTask task = new VirtualDisplayTask(this, flags, displayId, requestCode);
                mainHandler.postDelayed(task, delay);
            }
        }

        Throwable error = Outcome.errorOf(result);
        if (error != null) {
            logError("Không chuyển được yêu cầu đến YouTube: " + error.getMessage());
        }
    }

    /**
     * Matches on the top activity's class name suffix only; a missing top activity becomes an
     * empty name and yields false.
     */
    public static boolean isAppTask(ActivityManager.RunningTaskInfo task) {
        ComponentName top = task.topActivity;
        String className = top != null ? top.getClassName() : null;
        String current = className != null ? className : "";
        return current.endsWith("MainActivity")
                || current.endsWith("WatchWhileActivity");
    }

    public void logInfo(String message) {
        Log.i("VirtualDisplayPanel", panelName + ": " + message);
    }

    /**
     * Every error log also invokes errorCallback, so every error path fires the callback.
     */
    public void logError(String message) {
        Log.e("VirtualDisplayPanel", panelName + ": " + message);
        errorCallback.invoke();
    }

    /**
     * Shared by all panels; read and written only inside getRunningTasksCached under tasksLock.
     */
    public static List cachedTasks;
    public static long cachedTasksTimeMs;
    public static final Object tasksLock = new Object();

    /**
     * A task counts as YouTube when either its top or its base activity belongs to the YouTube
     * package; a null component does not match.
     */
    public static boolean isYoutubeTask(ActivityManager.RunningTaskInfo task) {
        ComponentName top = task.topActivity;
        String packageName = top != null ? top.getPackageName() : null;
        if (Intrinsics.areEqual(packageName, "com.google.android.youtube")) return true;
        ComponentName base = task.baseActivity;
        String basePackage = base != null ? base.getPackageName() : null;
        return Intrinsics.areEqual(basePackage, "com.google.android.youtube");
    }

    /**
     * Reads the public stackId field reflectively and returns null when the field is missing or
     * cannot be read.
     */
    public static Integer getTaskStackId(ActivityManager.RunningTaskInfo task) {
        Object result;
        try {
            result = task.getClass().getField("stackId").getInt(task);
        } catch (Throwable e) {
            result = new CaughtFailure(e);
        }
        return result instanceof CaughtFailure ? null : (Integer) result;
    }

    /**
     * Same reflective read for the displayId field, with null on any failure.
     */
    public static Integer getTaskDisplayId(ActivityManager.RunningTaskInfo task) {
        Object result;
        try {
            result = task.getClass().getField("displayId").getInt(task);
        } catch (Throwable e) {
            result = new CaughtFailure(e);
        }
        return result instanceof CaughtFailure ? null : (Integer) result;
    }
}
