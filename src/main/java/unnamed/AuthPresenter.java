/*
 * Drives a multi-step sign-in form: a method choice, phone entry, password, one-time code and
 * new-password steps, held in step and redrawn by updateUi. User actions check their input
 * locally, then hand the work to launchJob. launchJob runs one coroutine at a time in the
 * activity's lifecycle scope and disables the form until onJobFinished enables it again. Results
 * come back through callbacks such as onOtpSent, onOtpConfirmed and onSignInSuccess, which change
 * step and redraw. showError sends each error to where the current step shows it, and a
 * main-thread handler ticks the resend countdown during the code step.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aldenia.R;
import com.google.android.material.textfield.TextInputLayout;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.SequencesKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Implements SignInForm so background tasks can read the registry, the challenge id and the phone
 * number, and report back through onOtpConfirmed and onJobFinished.
 */
public final class AuthPresenter implements SignInForm {

    public static final SecureRandom secureRandom = new SecureRandom();

    public final ComponentActivity context;

    /**
     * Called once sign-in succeeds and a session exists.
     */
    public final ActionTask2 navigator;

    /**
     * Posted to the root layout at the end of each successful redraw in updateUi.
     */
    public final Function0 onComplete;

    /**
     * Posted on mainHandler a second at a time while the resend countdown runs; updateUi and
     * updateResendTimer remove it first, so no stale tick stays queued.
     */
    public final DeferredAction resendTask;

    public final AuthStateHolder stateHolder;

    /**
     * Bound to the main looper, so posted ticks run on the UI thread.
     */
    public final Handler mainHandler;

    public final ServiceRegistry accountProvider;

    public final AuthViewBindings binding;

    /**
     * The running background job, or null; while it is active it blocks new jobs, and onBack
     * cancels it.
     */
    public Job pendingJob;

    public AuthStep step = AuthStep.START;

    /**
     * Challenge id from the last OtpSendResult, returned by challengeId().
     */
    public long sessionId;

    /**
     * Elapsed-realtime millisecond mark after which the code may be resent; it stays 0 until a
     * code is sent, so the resend button is not held back before that.
     */
    public long otpExpiryTime;

    /**
     * Shown in the password and code prompts and returned by challengePhone().
     */
    public String phoneNumber = "";

    /**
     * Error text for the START step, kept in a field so that redraws can show it again through
     * showStartError.
     */
    public String startError;

    /**
     * Whether the current code flow resets a password rather than registering; it picks the
     * prompts, the new-password texts and the resend purpose.
     */
    public boolean isPasswordReset;
    /**
     * The code accepted in the code step, recorded by onOtpConfirmed and cleared when a new code
     * is sent.
     */
    public String lastInput = "";

    public AuthPresenter(ComponentActivity context, AuthViewBindings binding, ServiceRegistry accountProvider, AuthStateHolder stateHolder, ActionTask2 navigator, Function0 onComplete) {
        // Throws NullPointerException right away for a null registry.
        accountProvider.getClass();
        this.context = context;
        this.binding = binding;
        this.accountProvider = accountProvider;
        this.stateHolder = stateHolder;
        this.navigator = navigator;
        this.onComplete = onComplete;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.resendTask = new DeferredAction(this, (byte) 0);
    }

    /**
     * Runs block through launchJob, with a CallbackDispatcher bound to this presenter as the
     * failure handler.
     */
    public static void launchWithFailure$default(AuthPresenter authPresenter, ActionFunction block) {
        authPresenter.launchJob(new CallbackDispatcher(1, authPresenter, AuthPresenter.class, "showFailure", "showFailure(Ljava/lang/Throwable;)V", 0, (byte) 2), block);
    }

    /**
     * Returns the field text, or an empty string when the Editable or its string is null, so
     * callers never get null.
     */
    public static String textOf(EditText editText) {
        Editable text = editText.getText();
        String value = text == null ? null : text.toString();
        return value == null ? "" : value;
    }

    /**
     * Enters the code step for a newly sent code: it resets the entered code, computes the resend
     * deadline, then redraws and focuses the pin field.
     */
    public final void onOtpSent(OtpSendResult result, boolean passwordReset) {
        this.sessionId = result.id;
        this.isPasswordReset = passwordReset;
        this.lastInput = "";
        this.binding.pinView.setText("");
        AuthStateHolder holder = this.stateHolder;
        // Drops any value left over from an earlier attempt.
        holder.pendingValue = null;
        // Elapsed realtime keeps the deadline unaffected by wall-clock changes.
        long now = SystemClock.elapsedRealtime();
        // Example: a delay of 30 gives now + 30000 ms; a delay of 0 or less gives now + 60000 ms.
        Integer resendDelay = Integer.valueOf(result.resendDelaySeconds);
        // Without a positive delay from the server, resending is allowed after 60 seconds
        this.otpExpiryTime = now + (1000L * (resendDelay.intValue() > 0 ? resendDelay.intValue() : 60));
        // step is set before updateUi, so the code row and the countdown get drawn.
        this.step = AuthStep.OTP;
        updateUi();
        focusInput();
    }

    /**
     * Forgets the START error and hides the shared error text; the footer is redrawn only while
     * START is showing.
     */
    public final void clearStartError() {
        this.startError = null;
        this.binding.errorText.setVisibility(View.GONE);
        if (this.step == AuthStep.START) {
            showStartError();
        }
    }

    /**
     * Checks that a session now exists before navigating; without one it shows the expired-session
     * error and stays on the form. Returns Unit for Kotlin callers.
     */
    public final kotlin.Unit onSignInSuccess() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        if (this.accountProvider.accounts.repository.currentSession() == null) {
            showError(this.context.getString(R.string.auth_session_expired));
            return unit;
        }
        Toast.makeText(this.context, R.string.auth_success, Toast.LENGTH_SHORT).show();
        this.navigator.call();
        return unit;
    }

    /**
     * Requests focus for the pin field, then posts FocusRunnable so that its work runs after the
     * work already queued on the view.
     */
    public final void focusInput() {
        View view = this.binding.pinView;
        view.requestFocus();
        view.post(new FocusRunnable(this, (byte) 0));
    }

    /**
     * Handles a back press: cancels any running job, then steps back one screen and returns true,
     * or returns false at ordinal 0 so the caller can handle it.
     */
    public final boolean onBack() {
        Job job = this.pendingJob;
        if (job != null) {
            job.cancel(null);
        }
        int ordinal = this.step.ordinal();
        if (ordinal == 0) {
            return false;
        }
        // Ordinal 1 returns to START and clears that step's old error first.
        if (ordinal == 1) {
            clearStartError();
            this.step = AuthStep.START;
            updateUi();
            return true;
        }
        // Ordinals 2 and 3 both go back to PHONE; ordinal 4 returns to the code step and focuses
        // it again.
        if (ordinal != 2 && ordinal != 3) {
            if (ordinal == 4) {
                this.step = AuthStep.OTP;
                updateUi();
                focusInput();
                return true;
            }
            // Any other ordinal is logged, and back is left to the caller.
            Logger2.unexpectedBranch();
            return false;
        }
        clearStartError();
        this.step = AuthStep.PHONE;
        updateUi();
        return true;
    }

    /**
     * Starts block in the activity's lifecycle scope unless a job is still active, in which case
     * the request is dropped without notice; the scope cancels the job when the activity is
     * destroyed.
     */
    public final void launchJob(ActionFunction onFailure, ActionFunction block) {
        Job job = this.pendingJob;
        if (job == null || !job.isActive()) {
            // Input is disabled before launch so the user cannot fire a second request;
            // onJobFinished enables it again.
            setFormEnabled(false);
            this.pendingJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.context), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BackgroundTaskLambda(block, this, onFailure, null, (byte) 1));
        }
    }

    /**
     * During the code step, redraws the resend countdown and schedules the next tick; in any other
     * step it only removes the queued tick.
     */
    public final void updateResendTimer() {
        AuthViewBindings viewBindings = this.binding;
        View button = viewBindings.primaryButton;
        TextView textView = viewBindings.timerText;
        this.mainHandler.removeCallbacks(this.resendTask);
        if (this.step == AuthStep.OTP) {
            // Remaining milliseconds, clamped at zero once the deadline has passed.
            long remaining = this.otpExpiryTime - SystemClock.elapsedRealtime();
            if (remaining < 0) {
                remaining = 0;
            }
            // Rounds up to whole seconds: 1500 ms gives 2, 1000 ms gives 1 and 0 gives 0, so the
            // label never reads 0 while time remains.
            int seconds = (int) ((remaining + 999) / 1000);
            // The label shows while seconds remain and the resend button shows once they reach
            // zero.
            textView.setVisibility(seconds > 0 ? View.VISIBLE : View.GONE);
            button.setVisibility(seconds <= 0 ? View.VISIBLE : View.GONE);
            Job job = this.pendingJob;
            // The button stays disabled while a job runs.
            button.setEnabled(!(job != null && job.isActive()));
            if (seconds > 0) {
                textView.setText(this.context.getString(R.string.auth_resend_otp_after, Integer.valueOf(seconds)));
                // Queues the next tick; the removeCallbacks call above keeps at most one tick
                // queued.
                this.mainHandler.postDelayed(this.resendTask, 1000L);
            }
        }
    }

    /**
     * Writes startError into the footer text and hides it when the error is null or blank (8 is
     * GONE, 0 is VISIBLE).
     */
    public final void showStartError() {
        String str = this.startError;
        TextView textView = this.binding.footerText;
        if (str == null) {
            str = "";
        }
        textView.setText(str);
        textView.setVisibility((str == null || StringsKt.isBlank(str)) ? 8 : 0);
    }

    /**
     * Redraws the form for step: it first clears every field error and hides all rows, the timer
     * and the resend button, then shows the row of the current step.
     */
    public final void updateUi() {
        AuthViewBindings viewBindings = this.binding;
        viewBindings.nameLayout.setError(null);
        viewBindings.passwordLayout.setError(null);
        viewBindings.errorText.setVisibility(View.GONE);
        viewBindings.phoneLayout.setError(null);
        viewBindings.emailLayout.setError(null);
        viewBindings.footerRow.setVisibility(View.GONE);
        viewBindings.socialRow.setVisibility(View.GONE);
        viewBindings.pinRow.setVisibility(View.GONE);
        viewBindings.codeRow.setVisibility(View.GONE);
        viewBindings.actionRow.setVisibility(View.GONE);
        this.mainHandler.removeCallbacks(this.resendTask);
        viewBindings.timerText.setVisibility(View.GONE);
        viewBindings.primaryButton.setVisibility(View.GONE);
        // The caption tells START apart from all later steps.
        viewBindings.captionText.setText(this.step == AuthStep.START ? R.string.auth_section_methods : R.string.auth_section_phone);
        int ordinal = this.step.ordinal();
        Context context = this.context;
        if (ordinal != 0) {
            if (ordinal == 1) {
                viewBindings.socialRow.setVisibility(View.VISIBLE);
            } else if (ordinal == 2) {
                // Ordinal 2 shows the password row, with a prompt that names the phone number.
                viewBindings.pinRow.setVisibility(View.VISIBLE);
                viewBindings.pinLabel.setText(context.getString(R.string.auth_password_prompt, this.phoneNumber));
            } else if (ordinal == 3) {
                // Ordinal 3 shows the code row, restarts the countdown and focuses the pin field.
                viewBindings.codeRow.setVisibility(View.VISIBLE);
                viewBindings.hintText.setText(context.getString(this.isPasswordReset ? R.string.auth_reset_otp_prompt : R.string.auth_otp_prompt, this.phoneNumber));
                updateResendTimer();
                focusInput();
            } else if (ordinal == 4) {
                // Ordinal 4 picks the title, description, hints and action label for either a
                // reset or a registration; only registration shows nameErrorText.
                PasswordStepTexts texts = this.isPasswordReset ? new PasswordStepTexts(R.string.auth_reset_password_title, R.string.auth_reset_password_description, R.string.auth_new_password, R.string.auth_confirm_new_password, R.string.auth_save_password, false) : new PasswordStepTexts(R.string.auth_registration_title, R.string.auth_registration_description, R.string.auth_password, R.string.auth_confirm_password, R.string.auth_registration_action, true);
                viewBindings.actionRow.setVisibility(View.VISIBLE);
                viewBindings.detailText.setText(texts.title);
                viewBindings.summaryText.setText(texts.description);
                // This step reuses phoneLayout and emailLayout as the new-password and
                // confirmation fields, which is where saveNewPassword reads them.
                viewBindings.phoneLayout.setHint(texts.passwordHint);
                viewBindings.emailLayout.setHint(texts.confirmPasswordHint);
                viewBindings.secondaryButton.setText(texts.actionLabel);
                viewBindings.nameErrorText.setVisibility(texts.isRegistration ? View.VISIBLE : View.GONE);
            } else {
                // Unknown ordinals return before onComplete is posted.
                Logger2.unexpectedBranch();
                return;
            }
        } else {
            // Ordinal 0 shows the method footer and redraws any stored START error.
            viewBindings.footerRow.setVisibility(View.VISIBLE);
            showStartError();
        }
        // Posted, so onComplete runs after the new visibilities are applied.
        viewBindings.rootLayout.post(new CallbackRunnable(this.onComplete, (byte) 2));
    }

    /**
     * Enables or disables every input and button together; the two rows are also dimmed to half
     * opacity while disabled.
     */
    public final void setFormEnabled(boolean enabled) {
        this.binding.providerButton.setEnabled(enabled);
        LinearLayout[] layouts = {this.binding.phoneRow, this.binding.providerRow};
        for (LinearLayout linearLayout : ArraysKt.asIterable(layouts)) {
            linearLayout.setEnabled(enabled);
            linearLayout.setAlpha(enabled ? 1.0f : 0.5f);
        }
        this.binding.passwordButton.setEnabled(enabled);
        this.binding.pinView.setEnabled(enabled);
        this.binding.footerButton.setEnabled(enabled);
        this.binding.secondaryButton.setEnabled(enabled);
        this.binding.emailButton.setEnabled(enabled);
        // The resend button also waits for the resend deadline; while otpExpiryTime is still 0
        // that check always passes.
        this.binding.primaryButton.setEnabled(enabled && SystemClock.elapsedRealtime() >= this.otpExpiryTime);
    }

    /**
     * Sends an error to where the current step shows it: START keeps it in startError, the code
     * step uses the shared error text, and other steps set it on a field.
     */
    public final void showError(String message) {
        TextInputLayout textInputLayout;
        TextView textView = this.binding.errorText;
        if (this.step == AuthStep.START) {
            // Stored, so later redraws of START keep showing it.
            this.startError = message;
            showStartError();
            return;
        }
        if (this.step == AuthStep.OTP) {
            textView.setText(message);
            textView.setVisibility(View.VISIBLE);
            return;
        }
        int ordinal = this.step.ordinal();
        if (ordinal == 0) {
            textInputLayout = null;
        } else if (ordinal == 1) {
            // Ordinal 1 reports on the phone-number field, the one submitPhone reads.
            textInputLayout = this.binding.nameLayout;
        } else if (ordinal == 2) {
            // Ordinal 2 reports on the password field.
            textInputLayout = this.binding.passwordLayout;
        } else if (ordinal == 3) {
            textInputLayout = null;
        } else if (ordinal == 4) {
            // Ordinal 4 reports on the new-password field.
            textInputLayout = this.binding.phoneLayout;
        } else {
            Logger2.unexpectedBranch();
            return;
        }
        if (textInputLayout != null) {
            textInputLayout.setError(message);
        }
    }

    /**
     * Shows the generic failure text and ignores the throwable.
     */
    public final void onFailure(Throwable th) {
        showError(this.context.getString(R.string.auth_failed));
    }

    /**
     * Builds a Google error message with a short code. It takes the first of these: a code found
     * by codeRegex in the joined messages, HTTP_ plus a status found by httpStatusRegex, a fixed
     * code for one of two known phrases, a code built from an exception class name, or UNKNOWN.
     */
    public final void showGoogleError(Throwable th) {
        Context context = this.context;
        String string = context.getString(R.string.auth_failed);
        string.getClass();
        Regex codePattern = GoogleErrorPatterns.codeRegex;
        ErrorMappers causeOf = new ErrorMappers((byte) 8);
        // The throwable followed by its causes, at most eight in total
        Iterable<Throwable> chain = (Iterable<Throwable>) (Iterable) SequencesKt.toList(SequencesKt.take(SequencesKt.generateSequence(th, causeOf), 8));
        ArrayList<String> messages = new ArrayList<>();
        for (Throwable throwable : chain) {
            String message = throwable.getMessage();
            if (message != null) {
                messages.add(message);
            }
        }
        String errorName = null;
        // Joins the messages with spaces and no length limit (-1), so the regexes see the whole
        // chain.
        String joined = CollectionsKt.joinToString(messages, " ", "", "", -1, "...", null);
        String code;
        MatchResult match = GoogleErrorPatterns.codeRegex.find(joined, 0);
        if (match != null) {
            List<String> groups = match.getGroupValues();
            // Group 1 of the match is the code; a match without that group falls through to the
            // HTTP check.
            code = CollectionsKt.getOrNull(groups, 1);
            if (code != null) {
                String text = context.getString(R.string.auth_google_error_with_code, string, code);
                text.getClass();
                showError(text);
                return;
            }
        }
        MatchResult httpMatch = GoogleErrorPatterns.httpStatusRegex.find(joined, 0);
        if (httpMatch != null) {
            List<String> groups = httpMatch.getGroupValues();
            String httpStatus = CollectionsKt.getOrNull(groups, 1);
            if (httpStatus != null) {
                // Example: a captured status of 403 becomes HTTP_403.
                code = "HTTP_".concat(httpStatus);
                String text = context.getString(R.string.auth_google_error_with_code, string, code);
                text.getClass();
                showError(text);
                return;
            }
        }
        // Lowercased with Locale.ROOT, so phrase matching does not depend on the device language.
        String lowerCase = joined.toLowerCase(Locale.ROOT);
        lowerCase.getClass();
        if (StringsKt.contains(lowerCase, "android clients and web clients", false)) {
            code = "OAUTH_PROJECT_MISMATCH";
        } else if (!StringsKt.contains(lowerCase, "android application is not registered", false)) {
            // Derive a code from the first usable exception class name in the chain
            for (Throwable throwable : chain) {
                // Strips a trailing Exception: IOException gives IO, and a class named just
                // Exception gives a blank name, which is skipped.
                String simpleName = StringsKt.removeSuffix(throwable.getClass().getSimpleName(), "Exception");
                if (StringsKt.isBlank(simpleName)) {
                    simpleName = null;
                }
                String candidate;
                if (simpleName != null) {
                    Regex boundary = GoogleErrorPatterns.wordBoundaryRegex;
                    boundary.getClass();
                    // Splits the name at each wordBoundaryRegex match; with no match, the whole
                    // name is one word.
                    Matcher matcher = boundary.toPattern().matcher(simpleName);
                    List words;
                    if (!matcher.find()) {
                        words = CollectionsKt.listOf(simpleName.toString());
                    } else {
                        ArrayList<String> parts = new ArrayList<>(10);
                        int start = 0;
                        do {
                            // Each piece runs from the end of the previous match to the start of
                            // the next one; the text after the last match is added after the loop.
                            parts.add(simpleName.subSequence(start, matcher.start()).toString());
                            start = matcher.end();
                        } while (matcher.find());
                        parts.add(simpleName.subSequence(start, simpleName.length()).toString());
                        words = parts;
                    }
                    // Joins the pieces with underscores, maps each through ErrorMappers, and keeps
                    // at most 64 characters.
                    candidate = StringsKt.take(CollectionsKt.joinToString(words, "_", "", "", -1, "...", (Function1) new ErrorMappers((byte) 9)), 64);
                } else {
                    candidate = null;
                }
                if (candidate != null) {
                    // The first throwable in the chain that yields a name wins.
                    errorName = candidate;
                    break;
                }
            }
            if (errorName == null) {
                code = "UNKNOWN";
            } else {
                code = errorName;
            }
        } else {
            code = "ANDROID_CLIENT_NOT_REGISTERED";
        }
        String text = context.getString(R.string.auth_google_error_with_code, string, code);
        text.getClass();
        showError(text);
    }

    /**
     * Starts verification only when Validators accepts the code; otherwise the code step shows the
     * invalid-code error and nothing is sent.
     */
    public final void submitOtp(String code) {
        if (!(Validators.isValidOtp(code) instanceof ValidationSuccess)) {
            showError(this.context.getString(R.string.auth_invalid_otp));
        } else {
            launchWithFailure$default(this, new OtaContinuation(this, code, null, (byte) 0));
        }
    }

    @Override
    public final ServiceRegistry accounts() {
        return this.accountProvider;
    }

    @Override
    public final long challengeId() {
        return this.sessionId;
    }

    @Override
    public final String challengePhone() {
        return this.phoneNumber;
    }

    @Override
    public final void onOtpConfirmed(String code) {
        // Keeps the accepted code and moves on to the new-password step.
        this.lastInput = code;
        this.step = AuthStep.SET_PASSWORD;
        updateUi();
    }

    @Override
    public final void onJobFinished() {
        // Clearing the job first lets launchJob accept the next request and lets the resend button
        // be enabled.
        this.pendingJob = null;
        setFormEnabled(true);
        // Redraws the countdown and the resend button now that no job blocks them.
        updateResendTimer();
    }

    @Override
    public final View focusTarget() {
        return this.binding.pinView;
    }

    /** The activity hosting the form (the Google sign-in needs it for the credential sheet). */
    public final ComponentActivity getActivity() {
        return this.context;
    }

    /** A Google sign-in that failed: its error code is shown. */
    public final void onSignInFailure(Throwable th) {
        showGoogleError(th);
    }

    /** START: continue with a phone number. */
    public final void choosePhoneSignIn() {
        clearStartError();
        this.step = AuthStep.PHONE;
        updateUi();
    }

    /** START: sign in with a Google account through the credential sheet. */
    public final void startGoogleSignIn() {
        launchWithFailure$default(this, new OtaContinuation(this, null, null, (byte) 5));
    }

    /** PHONE: look the number up; password accounts go to PASSWORD, others get an OTP. */
    public final void submitPhone() {
        // An unreadable number fails in the lookup ("invalid_phone_number") before any call.
        String phone = textOf(this.binding.nameInput).trim();
        this.binding.nameLayout.setError(null);
        launchWithFailure$default(this, new OtaContinuation(this, phone, null, (byte) 1));
    }

    /** PASSWORD: sign in with the phone number and password. */
    public final void submitPassword() {
        String password = textOf(this.binding.passwordInput);
        // Only emptiness is checked and the text is not trimmed, so a password made of spaces is
        // still submitted.
        if (password.isEmpty()) {
            this.binding.passwordLayout.setError(this.context.getString(R.string.auth_password_required));
            return;
        }
        this.binding.passwordLayout.setError(null);
        launchWithFailure$default(this, new OtaContinuation(this, password, null, (byte) 2));
    }

    /** PASSWORD: forgot the password; an OTP is sent to reset it. */
    public final void startPasswordReset() {
        launchWithFailure$default(this, new OtaContinuation(this, Boolean.TRUE, null, (byte) 3));
    }

    /** OTP: send the code again (for the same purpose). */
    public final void resendOtp() {
        launchWithFailure$default(this, new OtaContinuation(this, Boolean.valueOf(this.isPasswordReset), null, (byte) 3));
    }

    /** OTP: check the entered code. */
    public final void verifyOtp() {
        submitOtp(textOf(this.binding.pinView));
    }

    /** SET_PASSWORD: save the new password (registration or reset) and sign in. */
    public final void saveNewPassword() {
        String password = textOf(this.binding.phoneInput);
        String confirmation = textOf(this.binding.emailInput);
        // validatePassword checks the password together with its confirmation; any failure shows
        // the policy message on the first field.
        if (!(Validators.validatePassword(password, confirmation) instanceof ValidationSuccess)) {
            this.binding.phoneLayout.setError(this.context.getString(R.string.auth_password_policy));
            return;
        }
        this.binding.phoneLayout.setError(null);
        launchWithFailure$default(this, new OtaContinuation(this, password, null, (byte) 4));
    }

    /** Redraws the current step, e.g. after the state was restored. */
    public final void showCurrentStep() {
        updateUi();
        if (this.step == AuthStep.OTP) {
            focusInput();
        }
    }
}
