/*
 * Drives Settings → Account under Robolectric by clicking and typing into the activity's views,
 * then polling until the expected step, error or toast appears. Before each test a test key store
 * is installed so the session can be stored, the platform credential service is switched off, and
 * the backend is started on port 8080 with a ten-minute token lifetime in a per-test folder; it is
 * stopped after each test. Most tests begin with register(), which reads the texted code back from
 * the backend. Tests that need a short token lifetime or a backend that no longer knows the tokens
 * stop and restart it themselves.
 */
package com.aldenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aldenia.domain.account.model.AccountSession;
import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

/**
 * Settings → Account against the backend's stand-in (port 8080, the LOCAL environment): register by OTP, password
 * sign-in, change password, logout and Google sign-in through the form, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The number and password register() uses; the later sign-in, change-password and refresh
     * steps depend on these same values.
     */
    private static final String PHONE = "0912345678";
    private static final String PASSWORD = "secret123";

    /**
     * TemporaryFolder makes a new directory for each test, so accounts and codes kept by the
     * backend do not carry over between tests.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendStandIn backend;
    private SettingsActivity activity;

    @Before
    public void start() throws IOException {
        // Must run before the activity is built, or storing the session after sign-in has no key
        // store to use.
        TestKeyStore.install();
        // As in AppHost, with no platform credential service the Google button goes through the
        // provider the manifest declares.
        ShadowServiceManager.setServiceAvailability("credential", false);
        // Ten minutes keeps every token valid for a whole test; only the refresh test restarts the
        // backend with three seconds.
        backend = BackendStandIn.start(8080, data.getRoot(), Duration.ofMinutes(10), "key");
        // The explicit action opens settings directly on the account-authentication section, so
        // tests can click authPhoneButton without navigating.
        Intent intent = new Intent("com.aldenia.action.OPEN_ACCOUNT_AUTHENTICATION").setClass(app, SettingsActivity.class);
        activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void registeringANewNumberSignsInAndTheCardShowsIt() throws Exception {
        // Home is created and then moved to the background before registering, so its later
        // restart and resume show how it handles a session that appeared while it was stopped.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup().pause().stop();
        register();
        assertEquals(PHONE, text(R.id.accountSignedInTitle));
        assertTrue("phone accounts can change their password", shown(R.id.accountSignedInChangePasswordButton));
        assertEquals(PHONE, session().getPhoneNumber());
        // Back home, the mascot placed while signed out (with no size) shows inside the window.
        View mascot = home.restart().resume().get().mascot.mascotView;
        // Runs the layout and posts queued by resume, so the mascot's position and the window's
        // size are settled before the bounds check.
        shadowOf(Looper.getMainLooper()).idle();
        View window = home.get().getWindow().getDecorView();
        assertEquals(View.VISIBLE, mascot.getVisibility());
        assertTrue("mascot at " + mascot.getX() + "," + mascot.getY(), mascot.getX() >= 0 && mascot.getY() >= 0
                && mascot.getX() + mascot.getWidth() <= window.getWidth() && mascot.getY() + mascot.getHeight() <= window.getHeight());
    }

    @Test
    public void logoutReturnsToTheSignInMethods() throws Exception {
        register();
        click(R.id.accountSignedInLogoutButton);
        waitFor("the sign-in methods", () -> shown(R.id.authStart));
        assertEquals(activity.getString(R.string.auth_section_methods), text(R.id.authSectionLabel));
        assertNull(session());
        // After a logout, the latest toast must be the ordinary success text, not the
        // session-expired one.
        assertEquals("a sign-out is no expiry", activity.getString(R.string.auth_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePasswordSignsInAgainAndAWrongOneShowsTheError() throws Exception {
        register();
        click(R.id.accountSignedInLogoutButton);
        waitFor("the sign-in methods", () -> shown(R.id.authStart));
        click(R.id.authPhoneButton);
        type(R.id.authPhoneInput, PHONE);
        click(R.id.authPhoneContinueButton);
        waitFor("the password step", () -> shown(R.id.authPassword));
        // A wrong password first keeps the form on the password step with auth_failed on the
        // layout; the correct password is then typed into the same field and submitted again.
        type(R.id.authPasswordInput, "wrong1234");
        click(R.id.authPasswordLoginButton);
        String failed = activity.getString(R.string.auth_failed);
        waitFor("the sign-in error", () -> failed.equals(error(R.id.authPasswordInputLayout)));
        type(R.id.authPasswordInput, PASSWORD);
        click(R.id.authPasswordLoginButton);
        waitFor("the signed-in card", () -> shown(R.id.accountSignedInCard));
        assertEquals(PHONE, text(R.id.accountSignedInTitle));
    }

    @Test
    public void changePasswordRefusesAWrongCurrentPasswordAndTakesTheRightOne() throws Exception {
        register();
        // The wrong current password leaves the dialog open with its values, so only the
        // current-password field is retyped before saving again.
        changePassword("wrong1234", "better456");
        String incorrect = activity.getString(R.string.auth_current_password_incorrect);
        waitFor("CURRENT_PASSWORD_INCORRECT", () -> incorrect.equals(error(R.id.currentPasswordLayout)));
        type(R.id.currentPasswordInput, PASSWORD);
        click(R.id.saveChangedPasswordButton);
        String changed = activity.getString(R.string.auth_change_password_success);
        waitFor("the password changed", () -> changed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(PHONE, session().getPhoneNumber());
    }

    @Test
    public void googleSignsInTheAccountTheStandInNames() throws Exception {
        // These properties choose the account the Google sign-in provider returns; finally clears
        // them so later tests in the same JVM do not inherit them.
        System.setProperty("google.standin.email", "rider@example.com");
        System.setProperty("google.standin.name", "Rider");
        try {
            click(R.id.authGoogleButton);
            // The token names no display name to the session: the card loads it with the profile.
            waitFor("the card with the profile's name", () -> shown(R.id.accountSignedInCard)
                    && "Rider".equals(text(R.id.accountSignedInTitle)));
            assertEquals("rider@example.com", text(R.id.accountSignedInDescription));
            assertFalse("no password to change", shown(R.id.accountSignedInChangePasswordButton));
        } finally {
            System.clearProperty("google.standin.email");
            System.clearProperty("google.standin.name");
        }
    }

    @Test
    public void aLapsedAccessTokenIsRefreshedAndTheRequestRetried() throws Exception {
        // Restarts the backend on the same port with a three-second token lifetime; the 3200 ms
        // sleep then waits 200 ms beyond it, so the stored access token has expired.
        backend.stop();
        backend = BackendStandIn.start(8080, data.getRoot(), Duration.ofSeconds(3), "key");
        register();
        String lapsed = session().getAccessToken();
        Thread.sleep(3200);
        // 401, then v1/auth/refresh, then the same request with the new token.
        changePassword(PASSWORD, "better456");
        String changed = activity.getString(R.string.auth_change_password_success);
        waitFor("the password changed", () -> changed.equals(ShadowToast.getTextOfLatestToast()));
        // The stored session must now hold a different access token, which shows the refresh
        // result was saved and not only used once.
        assertNotEquals(lapsed, session().getAccessToken());
        assertEquals("the refresh keeps the phone", PHONE, text(R.id.accountSignedInTitle));
    }

    @Test
    public void aRefusedRefreshClearsTheSession() throws Exception {
        register();
        // A new server knows neither token: 401, then 644 on the refresh.
        backend.stop();
        backend = BackendStandIn.start(8080, data.getRoot(), Duration.ofMinutes(10), "key");
        changePassword(PASSWORD, "better456");
        String expired = activity.getString(R.string.auth_session_expired);
        waitFor("the session-expired toast", () -> expired.equals(ShadowToast.getTextOfLatestToast()));
        // A refused refresh must clear the session and send the form back to the sign-in methods.
        assertNull(session());
        waitFor("the sign-in methods", () -> shown(R.id.authStart));
    }

    @Test
    public void theOtpCountdownAllowsAResendWhenItEnds() throws Exception {
        click(R.id.authPhoneButton);
        type(R.id.authPhoneInput, PHONE);
        click(R.id.authPhoneContinueButton);
        waitFor("the OTP step", () -> shown(R.id.authOtp));
        // The countdown starts at 120 seconds; each idleFor of 60 s advances the main looper's
        // clock, so it reads 60 after the first and is hidden after the second, when resend
        // appears.
        assertEquals(activity.getString(R.string.auth_resend_otp_after, 120), text(R.id.authOtpCountdown));
        assertFalse(shown(R.id.authResendOtpButton));
        // Saved so the test can check that the resend produced a different code.
        String first = backend.lastOtp(PHONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(activity.getString(R.string.auth_resend_otp_after, 60), text(R.id.authOtpCountdown));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertFalse(shown(R.id.authOtpCountdown));
        assertTrue(shown(R.id.authResendOtpButton));

        click(R.id.authResendOtpButton);
        waitFor("a new countdown", () -> shown(R.id.authOtpCountdown));
        assertFalse(shown(R.id.authResendOtpButton));
        assertNotEquals("a new code was texted", first, backend.lastOtp(PHONE));
        // The newest code must be accepted after a resend.
        type(R.id.authOtpInput, backend.lastOtp(PHONE));
        click(R.id.authVerifyOtpButton);
        waitFor("the resent code accepted", () -> shown(R.id.authSetPassword));
    }

    /** Registers PHONE with PASSWORD through the form: the number, the texted code, the new password. */
    private void register() throws InterruptedException {
        click(R.id.authPhoneButton);
        type(R.id.authPhoneInput, PHONE);
        click(R.id.authPhoneContinueButton);
        waitFor("the OTP step", () -> shown(R.id.authOtp));
        type(R.id.authOtpInput, backend.lastOtp(PHONE));
        click(R.id.authVerifyOtpButton);
        waitFor("the new-password step", () -> shown(R.id.authSetPassword));
        type(R.id.authNewPasswordInput, PASSWORD);
        type(R.id.authConfirmationInput, PASSWORD);
        click(R.id.authSavePasswordButton);
        waitFor("the signed-in card", () -> shown(R.id.accountSignedInCard));
    }

    private void changePassword(String current, String next) {
        click(R.id.accountSignedInChangePasswordButton);
        shadowOf(Looper.getMainLooper()).idle();
        type(R.id.currentPasswordInput, current);
        type(R.id.newPasswordInput, next);
        type(R.id.confirmPasswordInput, next);
        click(R.id.saveChangedPasswordButton);
    }

    /**
     * Reads the live session from the application's component; null when signed out, and the tests
     * call it after the relevant wait.
     */
    private AccountSession session() {
        return ((AldeniaApplication) app).getComponent().account.sessions.currentSession();
    }

    /**
     * Polls up to 1200 times, idling the main looper and sleeping 25 ms each time, about 30 s in
     * all, so that network replies posted to the main thread are handled; the final assert reports
     * what if the condition never became true.
     */
    private void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(what, done.getAsBoolean());
    }

    /**
     * False when the id is not in the current layout, or when the view or any ancestor is not
     * visible.
     */
    private boolean shown(int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Null when the layout shows no error, so equals checks against an expected string can be made
     * without a null guard.
     */
    private String error(int id) {
        CharSequence error = ((TextInputLayout) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Sets the text directly, so text watchers fire but no key or IME events are sent.
     */
    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
