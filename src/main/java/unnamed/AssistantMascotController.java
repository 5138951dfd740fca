/*
 * Places a draggable, resizable Lottie mascot and a callout in a full-size overlay over the
 * activity's content, and drives an assistant session from it. The constructor inflates and checks
 * both layouts, then wires touch, click, key and accessibility move actions, a permission
 * launcher, a lifecycle coroutine and an insets listener. Each start attempt is a flow identified
 * by sessionGeneration. isSessionCurrent checks that the flow is still the latest, that the
 * activity is resumed and not finishing, and that the session id matches expectedAccountId.
 * resetSession increments the generation, so results from older flows fail that check, and
 * endSession also releases audio focus, clears the callout and stops an active session. refresh
 * shows or hides the mascot depending on whether a session id exists, and runToolCall routes tool
 * calls built by toolLaunch.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.aldenia.MainActivity;
import com.aldenia.R;
import com.aldenia.presentation.assistant.AssistantCalloutBodyTextView;
import com.aldenia.presentation.assistant.AssistantCalloutIndicatorView;
import com.aldenia.presentation.assistant.AssistantCalloutShapeView;

import java.util.List;
import java.util.WeakHashMap;
import kotlin.collections.CollectionsKt;

public final class AssistantMascotController {
    public final MainActivity activity;
    public final AppBridge sessionSource;
    public final ActivityCommandHandler sessionRepository;
    public final ActivityCallbackFunction viewModel;
    public final CallbackDispatcher sessionStore;
    /**
     * Private preferences file that savePosition writes the mascot's x and y to.
     */
    public final SharedPreferences prefs;
    public final MascotSizeProvider mascotSizeProvider;
    public final AudioManager audioManager;
    public final FrameLayout rootLayout;
    public final FrameLayout mascotView;
    public final LottieAnimationView mascotAnimation;
    public final JsonCodec sessionCallout;
    public final androidx.activity.result.ActivityResultLauncher<String> lifecycleHandle;
    /**
     * Reset to NONE both by resetSession and at the start of each startSession.
     */
    public MascotState mascotState = MascotState.NONE;
    /** Told each mascot state that ActionTask 1 delivers; set by the owner, null for none. */
    public kotlin.jvm.functions.Function1<MascotState, kotlin.Unit> listener;
    public final DispatchHolder dragHelper = new DispatchHolder((byte) 4);
    /**
     * Margins that moveMascot keeps the mascot inside; all zero until replaced.
     */
    public CalloutMargins insets = new CalloutMargins(0, 0, 0, 0);
    /**
     * Id of the latest flow. resetSession increments it, so any flowId captured earlier no longer
     * passes isSessionCurrent.
     */
    public long sessionGeneration;
    /**
     * Id that sessionSource.currentSessionId() must match for the flow to stay current; null after
     * resetSession.
     */
    public Long expectedAccountId;
    public boolean isDragging;
    public float downX;
    public float downY;
    public float startX;
    public float startY;
    /**
     * Holds the size percent from mascotSizeProvider, not a pixel count; refresh compares the
     * provider's value against it to detect a change.
     */
    public int mascotSizePx = 100;
    /**
     * Zero means no start time is set, and getElapsedMs then reports 0.
     */
    public long startElapsedMs;
    /**
     * Focus request from the latest startSession, kept so abandonAudioFocus can release it; null
     * when no request is held.
     */
    public AudioFocusRequest audioFocusRequest;

    public AssistantMascotController(MainActivity activity, AppBridge sessionSource, ActivityCommandHandler sessionRepository, ActivityCallbackFunction viewModel, CallbackDispatcher sessionStore) {
        this.activity = activity;
        this.sessionSource = sessionSource;
        this.sessionRepository = sessionRepository;
        this.viewModel = viewModel;
        this.sessionStore = sessionStore;
        // Mode 0 keeps the file private to the app.
        this.prefs = activity.getSharedPreferences("aldenia_mascot_position", 0);
        this.mascotSizeProvider = new MascotSizeProvider(activity);
        this.audioManager = (AudioManager) activity.getSystemService(AudioManager.class);
        // Children are not clipped to the root's bounds or padding, so the mascot and the callout
        // can draw past their own boxes.
        FrameLayout frameLayout = new FrameLayout(activity);
        frameLayout.setClipChildren(false);
        frameLayout.setClipToPadding(false);
        this.rootLayout = frameLayout;
        View inflate = activity.getLayoutInflater().inflate(R.layout.view_home_mascot, null, false);
        LottieAnimationView lottieAnimationView = (LottieAnimationView) AppUtils.findViewInTree(inflate, R.id.mascotAnimation);
        // The mascot layout must contain the animation view; otherwise construction fails with its
        // resource name.
        if (lottieAnimationView == null) {
            Errors.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.mascotAnimation)));
            throw null;
        }
        this.mascotView = (FrameLayout) inflate;
        this.mascotAnimation = lottieAnimationView;
        // registerForActivityResult has to be called while the activity is being set up, before it
        // is started, which is why the launcher is created here and not on demand.
        this.lifecycleHandle = activity.registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.RequestPermission(), new MascotListener(this));
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this.rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.mascotView.setClickable(true);
        this.mascotView.setFocusable(true);
        this.mascotView.setContentDescription(activity.getString(R.string.assistant_mascot));
        this.mascotView.setOnTouchListener(new MascotTouchListener(this, (byte) 0));
        this.mascotAnimation.setAnimation(R.raw.mascot_music);
        this.mascotAnimation.setRepeatCount(-1);
        // The animation is hidden from accessibility so that mascotView, set important below, is
        // the single element announced and acted on.
        this.mascotAnimation.setImportantForAccessibility(2);
        // One gesture controller serves click, key and accessibility actions; its primary action
        // calls toggleSession on this controller.
        AppBridge sessionTouchGestureActionController = new AppBridge(this.mascotView, new ActionTask2(0, this, AssistantMascotController.class, "toggleSession", "toggleSession()V", 0, (byte) 2), new AnimationHost(this, (byte) 0));
        String string = activity.getString(R.string.assistant_move_left);
        String string2 = activity.getString(R.string.assistant_move_right);
        String string3 = activity.getString(R.string.assistant_move_up);
        String string4 = activity.getString(R.string.assistant_move_down);
        // Each move action carries a horizontal and vertical step with its label: left is (-1, 0),
        // right (1, 0), up (0, -1) and down (0, 1).
        List<ValueRange> moveActions = CollectionsKt.listOf(new ValueRange[]{new ValueRange(-1, 0, string), new ValueRange(1, 0, string2), new ValueRange(0, -1, string3), new ValueRange(0, 1, string4)});
        this.mascotView.setOnClickListener(new ItemClickListener(sessionTouchGestureActionController, (byte) 0));
        this.mascotView.setOnKeyListener(new MascotKeyListener(sessionTouchGestureActionController));
        this.mascotView.setImportantForAccessibility(1);
        for (ValueRange valueRange : moveActions) {
            ViewSupport.addAccessibilityAction(this.mascotView, valueRange.label, new ClickAndFailureHandler(sessionTouchGestureActionController, valueRange, (byte) 0));
        }
        // The stored percent is converted by mascotPixelSize, and the mascot container and
        // animation get the same square size.
        this.mascotSizePx = this.mascotSizeProvider.getSizePercent();
        int sizePx = mascotPixelSize(this.mascotSizePx);
        LottieAnimationView lottieAnimationView2 = this.mascotAnimation;
        lottieAnimationView2.setLayoutParams(new FrameLayout.LayoutParams(sizePx, sizePx));
        this.rootLayout.addView(this.mascotView, new FrameLayout.LayoutParams(sizePx, sizePx, 8388659));
        View inflate2 = activity.getLayoutInflater().inflate(R.layout.view_assistant_session_callout, null, false);
        // missingId always names the view checked last, so the failure below reports the first
        // required callout view that is missing.
        int missingId = R.id.calloutBody;
        AssistantCalloutBodyTextView assistantCalloutBodyTextView = (AssistantCalloutBodyTextView) AppUtils.findViewInTree(inflate2, R.id.calloutBody);
        if (assistantCalloutBodyTextView != null) {
            missingId = R.id.calloutCard;
            LinearLayout linearLayout = (LinearLayout) AppUtils.findViewInTree(inflate2, R.id.calloutCard);
            if (linearLayout != null) {
                missingId = R.id.calloutIndicator;
                AssistantCalloutIndicatorView assistantCalloutIndicatorView = (AssistantCalloutIndicatorView) AppUtils.findViewInTree(inflate2, R.id.calloutIndicator);
                if (assistantCalloutIndicatorView != null) {
                    missingId = R.id.calloutShape;
                    AssistantCalloutShapeView assistantCalloutShapeView = (AssistantCalloutShapeView) AppUtils.findViewInTree(inflate2, R.id.calloutShape);
                    if (assistantCalloutShapeView != null) {
                        missingId = R.id.calloutState;
                        TextView textView = (TextView) AppUtils.findViewInTree(inflate2, R.id.calloutState);
                        if (textView != null) {
                            FrameLayout calloutRoot = (FrameLayout) inflate2;
                            CalloutBinding calloutBinding = new CalloutBinding(calloutRoot, assistantCalloutBodyTextView, linearLayout, assistantCalloutIndicatorView, assistantCalloutShapeView, textView);
                            CalloutCallback calloutCallback = new CalloutCallback(this, (byte) 1);
                            this.sessionCallout = new JsonCodec(calloutBinding, this.mascotView, calloutCallback);
                            this.rootLayout.addView(calloutRoot, new FrameLayout.LayoutParams(-2, -2, 8388659));
                            // Posted to the mascot's queue, so it runs after the constructor and
                            // the views just added.
                            this.mascotView.post(new MascotRunnable(this, (byte) 2));
                            // Launched in the activity's lifecycleScope, so the coroutine is
                            // cancelled when the activity is destroyed.
                            CoroutineUtils.launch(LifecycleScopes.lifecycleScope(activity), null, null, new LifecycleWaitCoroutine(this, null, (byte) 1), 3);
                            MascotListener insetsListener = new MascotListener(this);
                            WeakHashMap weakHashMap = ViewSupport.viewMap;
                            // The same MascotListener type also serves as the permission result
                            // callback above.
                            androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(this.rootLayout, insetsListener);
                            this.rootLayout.addOnLayoutChangeListener(new RootLayoutChangeListener(this, (byte) 0));
                            // Requests a fresh insets dispatch so the listener runs for the
                            // current window without waiting for a change.
                            this.rootLayout.requestApplyInsets();
                            return;
                        }
                    }
                }
            }
        }
        Errors.fail("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(missingId)));
        throw null;
    }

    /**
     * Releases focus only when a request is held and always clears the field, so repeated calls do
     * nothing more.
     */
    public final void abandonAudioFocus() {
        AudioFocusRequest audioFocusRequest = this.audioFocusRequest;
        if (audioFocusRequest != null) {
            this.audioManager.abandonAudioFocusRequest(audioFocusRequest);
        }
        this.audioFocusRequest = null;
    }

    public final void resetSession() {
        this.sessionGeneration++;
        this.mascotState = MascotState.NONE;
        this.expectedAccountId = null;
    }

    /**
     * elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so the
     * value suits flow timing in logs.
     */
    public final long getElapsedMs() {
        return this.startElapsedMs == 0 ? 0L : SystemClock.elapsedRealtime() - this.startElapsedMs;
    }

    /**
     * The product is truncated toward zero; for example, 10 dp at density 2.75 gives 27 px.
     */
    public final int dpToPx(int dp) {
        return (int) (dp * this.activity.getResources().getDisplayMetrics().density);
    }

    /**
     * A flow is current only if all four hold: its id is the latest generation, the activity is at
     * least RESUMED, it is not finishing, and the session id equals expectedAccountId, where two
     * nulls also count as equal.
     */
    public final boolean isSessionCurrent(long flowId) {
        return flowId == this.sessionGeneration && this.activity.getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED) && !this.activity.isFinishing() && CoroutineUtils.areEqual(this.sessionSource.currentSessionId(), this.expectedAccountId);
    }

    /**
     * An empty details string leaves off the trailing field. Otherwise a line looks like
     * "event=audio_focus flow_id=3 elapsed_ms=120 result=granted".
     */
    public final void logEvent(long flowId, String event, String details) {
        if (details.length() == 0) {
            Log.i("AssistantConnectFlow", "event=" + event + " flow_id=" + flowId + " elapsed_ms=" + getElapsedMs());
            return;
        }
        Log.i("AssistantConnectFlow", "event=" + event + " flow_id=" + flowId + " elapsed_ms=" + getElapsedMs() + " ".concat(details));
    }

    // Snaps the size percent to steps of 5 within 75..150 and scales the art size by it; never below 1px.
    public final int mascotPixelSize(int sizePercent) {
        // Example: a size percent of 87 gives (87 - 75) / 5 = 2.4 steps, which rounds to 2, so the
        // size is 85%; with a 200 px art size that is 170 px. A non-positive art size returns 0
        // before any of this.
        int dimensionPixelSize = this.activity.getResources().getDimensionPixelSize(R.dimen.assistant_mascot_art_size);
        if (dimensionPixelSize <= 0) {
            return 0;
        }
        float steps = (AppUtils.clampInt(sizePercent, 75, 150) - 75) / 5.0f;
        int sizePx = ParcelWriter.roundToInt((AppUtils.clampInt((ParcelWriter.roundToInt(steps) * 5) + 75, 75, 150) * dimensionPixelSize) / 100.0f);
        if (sizePx < 1) {
            return 1;
        }
        return sizePx;
    }

    /**
     * Clamps a requested top-left position into the root, minus the insets, and moves the callout
     * with the mascot.
     */
    public final void moveMascot(float x, float y) {
        View view = this.rootLayout;
        int width = view.getWidth();
        int height = view.getHeight();
        View view2 = this.mascotView;
        int width2 = view2.getWidth();
        int height2 = view2.getHeight();
        CalloutMargins calloutMargins = this.insets;
        int minX = calloutMargins.left;
        int minY = calloutMargins.top;
        // Example: a 1080 px root, a 200 px mascot and insets of 0 allow x from 0 to 880. When the
        // mascot is wider than the room left, the maximum falls back to the minimum, so the mascot
        // is pinned at the left inset.
        int maxX = (width - width2) - calloutMargins.right;
        if (maxX < minX) {
            maxX = minX;
        }
        int maxY = (height - height2) - calloutMargins.bottom;
        if (maxY < minY) {
            maxY = minY;
        }
        float clampFloat = AppUtils.clampFloat(x, minX, maxX);
        float clampFloat2 = AppUtils.clampFloat(y, minY, maxY);
        view2.setX(clampFloat);
        view2.setY(clampFloat2);
        JsonCodec callout = this.sessionCallout;
        if (callout != null) {
            callout.reposition();
        }
    }

    /**
     * The flowId travels with the result to the UI thread, where the runnable can check it against
     * the current flow.
     */
    public final void postResult(long flowId, ActionCallback actionCallback) {
        this.activity.runOnUiThread(new ResultRunnable(flowId, this, actionCallback));
    }

    public final void refresh() {
        int sizePercent = this.mascotSizeProvider.getSizePercent();
        // A size change resizes the container and the animation to the same pixel size, then posts
        // a runnable to the mascot's queue that runs after the resize.
        if (sizePercent != this.mascotSizePx) {
            this.mascotSizePx = sizePercent;
            int sizePx = mascotPixelSize(sizePercent);
            View view = this.mascotView;
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = sizePx;
            layoutParams.height = sizePx;
            view.setLayoutParams(layoutParams);
            LottieAnimationView lottieAnimationView = this.mascotAnimation;
            ViewGroup.LayoutParams layoutParams2 = lottieAnimationView.getLayoutParams();
            layoutParams2.width = sizePx;
            layoutParams2.height = sizePx;
            lottieAnimationView.setLayoutParams(layoutParams2);
            view.post(new MascotRunnable(this, (byte) 0));
        }
        // Visibility, animation and session state all follow whether sessionSource currently has a
        // session id.
        boolean hasSession = this.sessionSource.currentSessionId() != null;
        View view2 = this.mascotView;
        if (hasSession && view2.getVisibility() != View.VISIBLE) {
            // Placed while GONE (no size), so clamped again with its size, as after a size change.
            view2.post(new MascotRunnable(this, (byte) 0));
        }
        view2.setVisibility(hasSession ? View.VISIBLE : View.GONE);
        LottieAnimationView lottieAnimationView2 = this.mascotAnimation;
        if (hasSession) {
            lottieAnimationView2.playAnimation();
        } else {
            lottieAnimationView2.cancelAnimation();
        }
        if (hasSession) {
            return;
        }
        // With no session id, the callout text and processing state are cleared and any running
        // session is ended with reason account_unavailable.
        JsonCodec callout = this.sessionCallout;
        if (callout == null) {
            CoroutineUtils.throwUninitialized("sessionCallout");
            throw null;
        }
        CalloutState calloutState = (CalloutState) callout.state;
        calloutState.processingState = null;
        calloutState.primaryText = "";
        calloutState.secondaryText = "";
        callout.update(new CalloutUpdate(false, null, null, 14));
        endSession("account_unavailable");
    }

    public final void savePosition() {
        // apply() writes the preferences asynchronously and does not report failure.
        this.prefs.edit().putFloat("x", this.mascotView.getX()).putFloat("y", this.mascotView.getY()).apply();
    }

    /**
     * Checks the flow, takes audio focus, and only then asks the session controller to start;
     * every abort path resets the flow.
     */
    public final void startSession(long flowId) {
        if (!isSessionCurrent(flowId)) {
            logEvent(flowId, "session_start_aborted", "reason=request_invalid_or_access_lost");
            resetSession();
            return;
        }
        AppBridge appBridge = this.sessionSource;
        Long currentId = appBridge.currentSessionId();
        // isSessionCurrent lets two null ids pass; this check also requires a non-null id that
        // equals expectedAccountId.
        if (currentId == null || !currentId.equals(this.expectedAccountId)) {
            logEvent(flowId, "session_start_aborted", "reason=request_invalid_or_access_lost");
            resetSession();
            return;
        }
        this.mascotState = MascotState.NONE;
        AudioFocusRequest build = new AudioFocusRequest.Builder(2).setAudioAttributes(new AudioAttributes.Builder().setUsage(16).setContentType(1).build()).setOnAudioFocusChangeListener(new AudioFocusListener()).build();
        this.audioFocusRequest = build;
        // Only an immediate grant starts the session; any other result is handled as denied below.
        if (this.audioManager.requestAudioFocus(build) == 1) {
            logEvent(flowId, "audio_focus", "result=granted");
            // The callback carries flowId, so its later results can be matched to this flow.
            SessionStartCallback startCallback = new SessionStartCallback(this, flowId, (byte) 0);
            boolean started = ((LuvoxSessionController) ((DestinationRouter) appBridge.secondary).startHolder.value).startSession(startCallback);
            if (!started) {
                logEvent(flowId, "session_start_rejected", "reason=repository_rejected");
                // A start the controller rejects gives the focus back right away.
                abandonAudioFocus();
                return;
            } else {
                logEvent(flowId, "session_start_accepted", "");
                return;
            }
        }
        logEvent(flowId, "audio_focus", "result=denied");
        // The request is dropped without an abandon call because focus was never granted.
        this.audioFocusRequest = null;
        Toast.makeText(this.activity, R.string.assistant_focus_denied, Toast.LENGTH_SHORT).show();
    }

    public final void endSession(String reason) {
        // The flow is reset first, so callbacks still pending from the ended flow fail
        // isSessionCurrent.
        resetSession();
        abandonAudioFocus();
        this.mascotAnimation.cancelAnimation();
        JsonCodec callout = this.sessionCallout;
        if (callout == null) {
            CoroutineUtils.throwUninitialized("sessionCallout");
            throw null;
        }
        CalloutState calloutState = (CalloutState) callout.state;
        calloutState.processingState = null;
        calloutState.primaryText = "";
        calloutState.secondaryText = "";
        // Resets the callout the same way refresh does when no session id exists.
        callout.update(new CalloutUpdate(false, null, null, 14));
        AppBridge appBridge = this.sessionSource;
        LuvoxSessionController sessionState = (LuvoxSessionController) ((DestinationRouter) appBridge.secondary).stateHolder.value;
        boolean active = false;
        // Only stop when a session is currently active.
        synchronized (sessionState.lock) {
            // The session counts as active while its controller holds a callback; the flag is read
            // under the controller's lock and the stop call is made after the lock is released.
            if (sessionState.callback != null) {
                active = true;
            }
        }
        if (active) {
            ((LuvoxSessionController) ((DestinationRouter) appBridge.secondary).stopHolder.value).endSession(reason);
        }
    }

    /**
     * Runs a tool call of the current flow and hands its result back to the session: a route goes
     * to MainActivity's command handler (or, when no app of its package opens it, to
     * executeDeepLink), media to the event dispatcher as an AssistantLaunchEvent. Arguments that
     * fit no tool are refused with the assistant's fixed "not supported" reply.
     */
    public final void runToolCall(long flowId, String callId, String name, String arguments) {
        Object launch = toolLaunch(this.activity, name, arguments);
        // An empty code means a launch happened; any other value is sent back as the error code.
        String code = "";
        if (launch instanceof NavigationLaunch) {
            Intent route = ((NavigationLaunch) launch).intent;
            // Only a route that has data and that no installed activity resolves takes this
            // branch; its data string and action are passed on.
            if (route.getData() != null && route.resolveActivity(this.activity.getPackageManager()) == null) {
                this.viewModel.invoke(route.getDataString(), route.getAction());
            } else {
                this.sessionRepository.invoke(launch);
            }
        } else if (launch instanceof MediaTarget) {
            MediaTarget media = (MediaTarget) launch;
            // The stream lookup is made for the signed-in user the session was started for.
            this.sessionStore.invoke(new AssistantLaunchEvent(new AssistantRequest(media.source, media.uri, String.valueOf(this.expectedAccountId))));
        } else {
            // Also reached when toolLaunch returns null for unparsable or unmatched arguments.
            code = "invalid_arguments";
        }
        // Logs "launched" or the error code, and the response reuses the call id so the session
        // can match it to its request.
        logEvent(flowId, "tool_call", "name=" + name + " result=" + (code.isEmpty() ? "launched" : code));
        ((LuvoxSessionController) ((DestinationRouter) this.sessionSource.secondary).sessionHolder.controller)
                .sendToolResponse(callId, code, code.isEmpty() ? "ok" : "Hiện tại, chúng tôi chưa hỗ trợ được yêu cầu này của bạn");
    }

    /**
     * What a tool call asks to open: a NavigationLaunch for start_navigation (a null target takes
     * gofa, the default its description names) or a search_and_navigate action, a MediaTarget for
     * open_media, or null when the arguments fit none of them. A Gofa route falls back to Google
     * Maps when no Gofa app takes it.
     */
    public static Object toolLaunch(Context context, String name, String arguments) {
        com.google.gson.JsonObject params;
        try {
            // Text that isn't JSON, or JSON that isn't an object, throws a RuntimeException here,
            // and the method returns null.
            params = com.google.gson.JsonParser.parseString(arguments).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
        if (name.equals("open_media")) {
            return AppUtilities.parseMediaAction(params);
        }
        MapsQuery query;
        IntentTarget target;
        if (name.equals("start_navigation")) {
            MapsAction action = AppUtilities.parseMapsAction(params);
            if (action == null) {
                return null;
            }
            query = action.query;
            target = action.target != null ? action.target : IntentTarget.GOFA;
        } else {
            // Any name other than open_media or start_navigation is passed, with its parameters,
            // to parseSearchAction, which decides whether it is a search action.
            SearchAction search = AppUtilities.parseSearchAction(params, name);
            if (search == null) {
                return null;
            }
            query = new MapsQuery(PlaceType.QUERY, search.query);
            target = search.target;
        }
        NavigationLaunch launch = NavigationIntents.buildNavigation(query, target);
        // The fallback is built only when the Gofa intent resolves to no activity on this device;
        // a null launch is returned as it is.
        if (launch != null && target == IntentTarget.GOFA && launch.intent.resolveActivity(context.getPackageManager()) == null) {
            launch = NavigationIntents.buildNavigation(query, IntentTarget.GOOGLE_MAPS);
        }
        return launch;
    }
}
