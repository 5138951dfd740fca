/*
 * Tests the voice assistant behind the home screen's mascot under Robolectric. The first test
 * signs an account in against a local BackendStandIn and taps the mascot for a full session. The
 * other tests build a SessionStartCallback on the activity's AssistantMascotController and feed it
 * events and tool calls, or hold the session controller's lock so that two taps interleave with
 * the credential fetch. Tool-call arguments go through the static
 * AssistantMascotController.toolLaunch, whose NavigationLaunch result carries the intent to start,
 * an optional exit intent and a delay. The assertions read package-visible fields of the
 * controller directly: its generation, its audio focus request and its mascot state.
 */
package com.aldenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.aldenia.domain.account.model.AccountSession;

import java.io.File;
import java.time.Duration;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;
import unnamed.AccountService;
import unnamed.AccountSessionManager;
import unnamed.AppContainer;
import unnamed.AuthResponse;
import unnamed.MascotState;
import unnamed.PhoneVerificationService;
import unnamed.V1PasswordSetupRequest;
import unnamed.AssistantMascotController;
import unnamed.DestinationRouter;
import unnamed.LuvoxSessionController;
import unnamed.NavigationLaunch;
import unnamed.SessionEvent;
import unnamed.SessionStartCallback;

/**
 * The assistant's job: a tap on the mascot of a signed-in account starts a session that the
 * backend's licence stand-in refuses. Its rules past that check, through the app's own classes
 * without a session: the session's events on the mascot's callout, each tool call's arguments and
 * the intent it builds; and a second tap while the credential is fetched.
 */
@RunWith(RobolectricTestRunner.class)
public class AssistantTest {
    /**
     * Robolectric's application for this test. The tests cast it to AldeniaApplication to reach
     * its component and attach containers.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Gives each test an empty directory, which the first test hands to BackendStandIn.start as
     * its data root.
     */
    @Rule
    public final TemporaryFolder data = new TemporaryFolder();

    /**
     * Checks the signed-out case first. Then it signs in, grants the microphone and taps the
     * mascot, and waits for the error toast before checking that focus was given back and the
     * mascot stays shown.
     */
    @Test
    public void aTapStartsASessionThatTheLicenceStandInRefuses() throws Exception {
        AldeniaApplication application = (AldeniaApplication) app;
        MainActivity signedOut = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no stored session the mascot view is GONE, so a tap cannot reach the assistant at
        // all.
        assertEquals("no mascot without an account", View.GONE, signedOut.mascot.mascotView.getVisibility());

        // The port is fixed at 8080, so a second backend started before stop() would find it
        // taken. The finally block stops this one even when an assertion fails.
        BackendStandIn backend = BackendStandIn.start(8080, data.getRoot(), Duration.ofHours(1), "key");
        try {
            // signIn attaches a new AppContainer, so the activity built below must be created
            // after it to see the signed-in account.
            signIn(application, backend, "+84900000007");
            // The permission is granted before the activity exists, so the tap goes straight to a
            // session instead of a permission request, as aTapAfterTheMicrophoneWasDeniedAsksAgain
            // shows.
            Shadows.shadowOf(application).grantPermissions("android.permission.RECORD_AUDIO");
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            AssistantMascotController mascot = activity.mascot;
            assertEquals(View.VISIBLE, mascot.mascotView.getVisibility());

            mascot.mascotView.performClick();
            // The first tap moves sessionGeneration from its initial value to 1.
            assertEquals("the tap started flow 1", 1L, mascot.sessionGeneration);
            // The request is saved here because the end of the session clears the controller's
            // field. The abandon check below compares against this saved object.
            AudioFocusRequest focus = mascot.audioFocusRequest;
            assertNotNull("the tap took audio focus", focus);
            String error = activity.getString(R.string.assistant_error);
            // Polls up to 100 times at 50 ms, about five seconds. The refusal comes back
            // asynchronously, and its toast only appears when the main looper is run by idle().
            for (int i = 0; i < 100 && !error.equals(ShadowToast.getTextOfLatestToast()); i++) {
                Thread.sleep(50);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("the refused licence ends the session with the assistant's error", error, ShadowToast.getTextOfLatestToast());
            // The abandoned request must be the very object the tap took, so the end path gives
            // back the focus it holds rather than some new request.
            assertEquals(focus, Shadows.shadowOf(activity.getSystemService(AudioManager.class)).getLastAbandonedAudioFocusRequest());
            // NONE is the mascot's state once the refused session has ended.
            assertEquals(MascotState.NONE, mascot.mascotState);
            assertEquals("the account stays signed in", View.VISIBLE, mascot.mascotView.getVisibility());
        } finally {
            backend.stop();
        }
    }

    /**
     * Registers an activity that answers SEARCH_AND_NAVIGATE_V1 with the default category, which
     * implicit activity intents need in order to match. Without this call, toolLaunch builds the
     * Google Maps fallback instead.
     */
    private void installGofa() {
        ComponentName gofa = new ComponentName("com.gofa.mobile", "com.gofa.mobile.Main");
        Shadows.shadowOf(app.getPackageManager()).addActivityIfNotPresent(gofa);
        IntentFilter search = new IntentFilter("com.gofa.mobile.action.SEARCH_AND_NAVIGATE_V1");
        search.addCategory(Intent.CATEGORY_DEFAULT);
        Shadows.shadowOf(app.getPackageManager()).addIntentFilterForActivity(gofa, search);
    }

    /**
     * Drives a SessionStartCallback by hand, with no backend. State changes set the callout's
     * state line, text lines gather in its body, a navigation tool call starts an activity, and
     * the session's end gives back focus and hides the callout.
     */
    @Test
    public void sessionEventsFillTheCalloutAToolCallStartsItsRouteAndTheEndReleasesFocus() {
        installGofa();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AssistantMascotController mascot = activity.mascot;
        // No tap took focus in this test, so a request is planted for onSessionEnded to abandon.
        mascot.audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).build();
        // The callback takes the controller's current generation, which is still its initial value
        // because no tap was made.
        SessionStartCallback events = new SessionStartCallback(mascot, mascot.sessionGeneration, (byte) 0);
        TextView state = activity.findViewById(R.id.calloutState);
        TextView body = activity.findViewById(R.id.calloutBody);

        events.onStateChanged(SessionEvent.LISTENING);
        events.onText("Về nhà");
        assertEquals(activity.getString(R.string.assistant_state_listening), state.getText().toString());
        events.onStateChanged(SessionEvent.PROCESSING);
        events.onText("Đang mở đường về nhà");
        assertEquals(activity.getString(R.string.assistant_state_processing), state.getText().toString());
        // Texts are joined with a newline in the order they arrive, so "Về nhà" followed by the
        // reply gives "Về nhà\nĐang mở đường về nhà".
        assertEquals("Về nhà\nĐang mở đường về nhà", body.getText().toString());

        // The launch is only seen after the main looper runs, hence the idle() before reading the
        // started activity.
        events.onToolCall("call-1", "start_navigation", navigation("\"gofa\"", "home", "null"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("HOME", started.getStringExtra("com.gofa.mobile.extra.DESTINATION_TYPE"));

        AudioFocusRequest focus = mascot.audioFocusRequest;
        events.onSessionEnded("server_closed");
        assertEquals(focus, Shadows.shadowOf(activity.getSystemService(AudioManager.class)).getLastAbandonedAudioFocusRequest());
        // The field is null after the end, so the next tap must take focus afresh.
        assertNull(mascot.audioFocusRequest);
        assertEquals(View.GONE, ((View) mascot.sessionCallout.binding.root).getVisibility());
    }

    /**
     * Two taps are made while the credential answer is held back. The test checks that the second
     * tap ends the fetching session instead of starting another, and that the answer arriving late
     * shows nothing.
     */
    @Test
    public void aTapWhileTheCredentialIsFetchedEndsThatSessionCleanly() throws Exception {
        AldeniaApplication application = (AldeniaApplication) app;
        // Installed before the session store is touched, as in every test here that saves a
        // session.
        TestKeyStore.install();
        // Saves a session with fixed tokens while no backend runs, so the credential fetch cannot
        // succeed.
        application.getComponent().account.sessions.getSessionStore()
                .save(new AccountSession(7L, "+84900000000", "access", "refresh", null, null));
        // A fresh AppContainer is attached after the save so that the activity reads the stored
        // session and shows the mascot.
        application.attachContainer(new AppContainer(application));
        Shadows.shadowOf(application).grantPermissions("android.permission.RECORD_AUDIO");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AssistantMascotController mascot = activity.mascot;
        // The casts follow the controller's wiring: sessionSource.secondary is a DestinationRouter
        // whose sessionHolder holds the LuvoxSessionController. Changing that wiring breaks this
        // lookup.
        LuvoxSessionController session = (LuvoxSessionController) ((DestinationRouter) mascot.sessionSource.secondary).sessionHolder.controller;

        AudioFocusRequest focus;
        // The session's lock holds the credential's answer back until both taps are made.
        synchronized (session.lock) {
            mascot.mascotView.performClick();
            // The first tap leaves the session in FETCHING_CREDENTIAL, because the lock is still
            // held.
            assertEquals(SessionEvent.FETCHING_CREDENTIAL, session.state);
            focus = mascot.audioFocusRequest;
            assertNotNull("the first tap took audio focus", focus);
            mascot.mascotView.performClick();
        }
        // READY rather than FETCHING_CREDENTIAL again shows that the second tap wound the session
        // down instead of starting a new fetch.
        assertEquals("the second tap ended the session instead of starting another", SessionEvent.READY, session.state);
        assertEquals(focus, Shadows.shadowOf(activity.getSystemService(AudioManager.class)).getLastAbandonedAudioFocusRequest());
        assertNull(mascot.audioFocusRequest);
        // The sleep and idle() let the held-back answer arrive and post whatever it would, so the
        // null toast below covers the late refusal.
        Thread.sleep(300);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull("the ended session's refused credential shows no error", ShadowToast.getTextOfLatestToast());
        // The ended session's id no longer counts as active.
        assertFalse(session.isActiveSession(session.sessionId));
    }

    /**
     * A denied microphone shows the denial toast, and the next tap asks for the permission again
     * instead of keeping the refusal.
     */
    @Test
    public void aTapAfterTheMicrophoneWasDeniedAsksAgain() {
        AldeniaApplication application = (AldeniaApplication) app;
        TestKeyStore.install();
        application.getComponent().account.sessions.getSessionStore()
                .save(new AccountSession(7L, "+84900000000", "access", "refresh", null, null));
        application.attachContainer(new AppContainer(application));
        // RECORD_AUDIO is not granted here, so the tap requests it instead of starting a session.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.mascot.mascotView.performClick();
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(activity).getLastRequestedPermission();
        // The result is fed back by hand with the request's own code and permissions, because
        // Robolectric leaves permission requests unanswered.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.assistant_microphone_denied), ShadowToast.getTextOfLatestToast());

        activity.mascot.mascotView.performClick();
        // A new PermissionsRequest object means a second request was made. The same object would
        // mean the tap asked nothing.
        assertNotSame("the next tap asks for the microphone again", asked, Shadows.shadowOf(activity).getLastRequestedPermission());
    }

    /**
     * Casts toolLaunch's result to NavigationLaunch. A null result passes through the cast, which
     * the refusal assertions rely on.
     */
    private NavigationLaunch route(String name, String arguments) {
        return (NavigationLaunch) AssistantMascotController.toolLaunch(app, name, arguments);
    }

    /**
     * Builds start_navigation arguments as raw JSON. target and query are inserted verbatim, so
     * callers pass quoted strings or the literal null, while type is always quoted. For example,
     * navigation("null", "work", "null") gives
     * {"intent":"navigation","target":null,"parameters":{"destination":{"type":"work","query":null}}}.
     */
    private static String navigation(String target, String type, String query) {
        return "{\"intent\":\"navigation\",\"target\":" + target + ",\"parameters\":{\"destination\":{\"type\":\"" + type
                + "\",\"query\":" + query + "}}}";
    }

    /**
     * Traces start_navigation and search_and_navigate arguments through toolLaunch, first without
     * the navigation app installGofa registers and then with it.
     */
    @Test
    public void navigationToolCallsBuildGofaRoutesAndFallBackToGoogleMaps() {
        // Without Gofa installed, a Gofa route opens in Google Maps, after ending its running navigation.
        NavigationLaunch maps = route("start_navigation", navigation("\"gofa\"", "query", "\" Ben Thanh \""));
        // The fallback carries an exit intent and a delayMs of 2000 beside its route intent.
        assertEquals("geo.action:?act=exit_navigation", maps.exitIntent.getDataString());
        assertEquals(2000L, maps.delayMs);
        // The query is trimmed and then percent-encoded, so " Ben Thanh " becomes Ben%20Thanh.
        assertEquals("google.navigation:q=Ben%20Thanh", maps.intent.getDataString());
        assertEquals("com.google.android.apps.maps", maps.intent.getPackage());

        installGofa();
        NavigationLaunch home = route("start_navigation", navigation("\"gofa\"", "home", "null"));
        // With the app installed, exitIntent is null.
        assertNull(home.exitIntent);
        assertEquals("com.gofa.mobile.action.SEARCH_AND_NAVIGATE_V1", home.intent.getAction());
        assertEquals("HOME", home.intent.getStringExtra("com.gofa.mobile.extra.DESTINATION_TYPE"));
        // The type home becomes the upper-case HOME extra, and the request mode is ROUTE_PREVIEW.
        assertEquals("ROUTE_PREVIEW", home.intent.getStringExtra("com.gofa.mobile.extra.REQUEST_MODE"));
        NavigationLaunch query = route("start_navigation", navigation("\"gofa\"", "query", "\" Ben Thanh \""));
        // The query is trimmed here too, but it is sent as a plain extra without encoding.
        assertEquals("Ben Thanh", query.intent.getStringExtra("com.gofa.mobile.extra.QUERY"));
        // A null target takes gofa, the default the tool's description names.
        NavigationLaunch defaultTarget = route("start_navigation", navigation("null", "work", "null"));
        assertEquals("WORK", defaultTarget.intent.getStringExtra("com.gofa.mobile.extra.DESTINATION_TYPE"));
        // An explicit Google Maps target stays with Google Maps; the action form searches a place.
        assertEquals("google.navigation:place=home", route("start_navigation", navigation("\"google_maps\"", "home", "null")).intent.getDataString());
        // search_and_navigate takes a flat object with query and target, and it accepts the
        // upper-case GOFA target.
        assertEquals("Cho Lon", route("search_and_navigate", "{\"query\":\"Cho Lon\",\"target\":\"GOFA\"}").intent.getStringExtra("com.gofa.mobile.extra.QUERY"));

        // Arguments outside the schema build nothing.
        assertNull(route("start_navigation", navigation("\"gofa\"", "home", "\"Nha\"")));
        // As with a query given beside type home just above, an unknown target makes toolLaunch
        // return null.
        assertNull(route("start_navigation", navigation("\"waze\"", "home", "null")));
        // Unparsable arguments also return null.
        assertNull(route("start_navigation", "not json"));
    }

    /**
     * Signs in against a backend serving the sample directory, then sends open_media calls and
     * reads which activity each one starts.
     */
    @Test
    public void mediaToolCallsOpenTheStandInsStreamInYouTubeAndZingMp3() throws Exception {
        AldeniaApplication application = (AldeniaApplication) app;
        AppHost.trustMediaSearch();
        // This backend reads a fixed sample directory relative to the working directory, which
        // must hold the items looked up below.
        BackendStandIn backend = BackendStandIn.start(8080, new File("stubs/backend/sample"), Duration.ofHours(1), "key");
        try {
            signIn(application, backend, "+84900000008");
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            SessionStartCallback events = new SessionStartCallback(activity.mascot, activity.mascot.sessionGeneration, (byte) 0);
            // Clears the activities started during setup, so that openMedia's first
            // getNextStartedActivity is the media launch.
            Shadows.shadowOf(activity).clearNextStartedActivities();

            // Each media URI is looked up at the stand-in's media search; its stream opens in the named app.
            Intent youtube = openMedia(activity, events, "youtube", "aqz-KE-bpKQ");
            assertEquals(Intent.ACTION_VIEW, youtube.getAction());
            assertEquals("https://www.youtube.com/watch?v=aqz-KE-bpKQ", youtube.getDataString());
            assertEquals("com.google.android.youtube", youtube.getPackage());
            Intent zing = openMedia(activity, events, "zingmp3", "https://zingmp3.vn/bai-hat/Sample-Song/ZWZ9ABCD.html");
            // A zingmp3 URI opens with ?play=1 appended.
            assertEquals("https://zingmp3.vn/bai-hat/Sample-Song/ZWZ9ABCD.html?play=1", zing.getDataString());
            assertEquals("com.zing.mp3", zing.getPackage());
            // An unknown item starts nothing and ends with the invalid-URI toast, so openMedia
            // returns null.
            assertNull("an item the media search doesn't know opens nothing", openMedia(activity, events, "youtube", "unknown"));
            assertEquals(activity.getString(R.string.assistant_media_uri_invalid), ShadowToast.getTextOfLatestToast());
        } finally {
            backend.stop();
        }

        // A URI with surrounding blanks, or a target outside the two apps, is refused.
        assertNull(AssistantMascotController.toolLaunch(app, "open_media",
                "{\"intent\":\"media\",\"target\":\"youtube\",\"parameters\":{\"uri\":\" x\"}}"));
        // These refusals are return values of toolLaunch itself, so they are checked after the
        // backend has stopped.
        assertNull(AssistantMascotController.toolLaunch(app, "open_media",
                "{\"intent\":\"media\",\"target\":\"spotify\",\"parameters\":{\"uri\":\"x\"}}"));
    }

    /**
     * An account made at the stand-in with the app's own client (OTP, its check, a password), then,
     * as after a restart, a new container that reads the stored session.
     */
    private static void signIn(AldeniaApplication application, BackendStandIn backend, String phone) throws Exception {
        // Installed before the session store is used below.
        TestKeyStore.install();
        AccountSessionManager sessions = application.getComponent().account.sessions;
        PhoneVerificationService service = sessions.getPhoneAuthService();
        // Each runBlocking runs one suspend call to completion on this thread. The lambda passes
        // its continuation on, so each step finishes before the next begins.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> service.requestOtp(phone, c));
        // lastOtp reads the code the backend issued for this phone, so the check gets the right
        // code.
        String token = (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
                service.checkOtp(AccountService.parseId(phone), phone, backend.lastOtp(phone), c));
        // The token from checkOtp goes into a V1PasswordSetupRequest, and verify answers with the
        // AuthResponse.
        AuthResponse auth = (AuthResponse) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
                service.verify(new V1PasswordSetupRequest(token, "drive2026"), c));
        // The session is saved before attachContainer, so the new container reads it.
        sessions.getSessionStore().save(sessions.buildSessionOrDefaults(auth, null, phone, null, null));
        application.attachContainer(new AppContainer(application));
    }

    /** The activity [events]' open_media call starts, or null once it ends with a toast. */
    private static Intent openMedia(MainActivity activity, SessionStartCallback events, String target, String uri)
            throws InterruptedException {
        // Reset so that a toast from an earlier call cannot end this wait.
        ShadowToast.reset();
        events.onToolCall("call-media", "open_media",
                "{\"intent\":\"media\",\"target\":\"" + target + "\",\"parameters\":{\"uri\":\"" + uri + "\"}}");
        Intent started = null;
        // Stops at the first started activity or toast, after at most 200 polls of 50 ms, about
        // ten seconds. It returns null when a toast came first or time ran out.
        for (int i = 0; i < 200 && started == null && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            started = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        return started;
    }
}
