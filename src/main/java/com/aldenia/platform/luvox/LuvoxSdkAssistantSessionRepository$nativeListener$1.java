/*
 * Bridges callbacks from the native Luvox SDK into the session repository, stamping every event
 * with the session generation captured when this listener was made. Text and tool calls reach the
 * client callback only while that generation is still the repository's active session, checked
 * under the repository lock. State changes, errors and readiness are handed to the repository with
 * the generation attached. A disconnect is always logged, and it ends the session only if this
 * listener's session is still the active one.
 */
package com.aldenia.platform.luvox;

import java.util.Locale;

import rd.lumi.luvox_sdk.LuvoxNativeEventListener;

import unnamed.AssistantSessionCallback;
import unnamed.LuvoxSdkAssistantSessionRepository;
import unnamed.SessionEvent;

public final class LuvoxSdkAssistantSessionRepository$nativeListener$1 implements LuvoxNativeEventListener {
    final LuvoxSdkAssistantSessionRepository controller;
    /**
     * Identifies which session this listener belongs to; a listener left over from an earlier
     * session keeps its old value.
     */
    final long sessionGeneration;

    public LuvoxSdkAssistantSessionRepository$nativeListener$1(
            LuvoxSdkAssistantSessionRepository controller,
            long sessionGeneration
    ) {
        this.controller = controller;
        this.sessionGeneration = sessionGeneration;
    }

    @Override
    public void onText(String text) {
        LuvoxSdkAssistantSessionRepository repository = this.controller;
        AssistantSessionCallback callback;
        // The callback is read under the lock but invoked after the lock is released, so client
        // code never runs while holding it.
        synchronized (repository.lock) {
            callback = repository.isActiveSession(this.sessionGeneration) ? repository.callback : null;
        }
        if (callback != null) {
            callback.onText(text);
        }
    }

    @Override
    public void onToolCall(String name, String id, String argsJson) {
        LuvoxSdkAssistantSessionRepository repository = this.controller;
        AssistantSessionCallback callback;
        synchronized (repository.lock) {
            callback = repository.isActiveSession(this.sessionGeneration) ? repository.callback : null;
        }
        if (callback != null) {
            callback.onToolCall(name, id, argsJson);
        }
    }

    @Override
    public void onState(String state) {
        SessionEvent event;
        // Locale.ROOT keeps lowercasing independent of the device language. Example: "Thinking"
        // becomes "thinking" and maps to PROCESSING.
        switch (state.toLowerCase(Locale.ROOT)) {
            case "speaking":
            case "speak":
            case "responding":
            case "response":
                event = SessionEvent.SPEAKING;
                break;
            case "listening":
            case "listen":
                event = SessionEvent.LISTENING;
                break;
            case "processing":
            case "process":
            case "thinking":
                event = SessionEvent.PROCESSING;
                break;
            case "waiting":
            case "wait":
                event = SessionEvent.WAITING;
                break;
            default:
                // States with no mapping are ignored rather than reported.
                event = null;
                break;
        }
        if (event != null) {
            this.controller.updateState(this.sessionGeneration, event);
        }
    }

    @Override
    public void onError(String code, String message) {
        this.controller.reportError(this.sessionGeneration, code, message);
    }

    @Override
    public void onReady() {
        this.controller.logEvent(
                this.sessionGeneration,
                "connection_ready",
                "sdk_state=ready app_state=LISTENING"
        );
        // Readiness moves the session to listening, matching the app_state written to the log just
        // before.
        this.controller.updateState(this.sessionGeneration, SessionEvent.LISTENING);
    }

    @Override
    public void onEnd(String turnId) {
        turnId.getClass();
        // The end of a turn returns the session to listening; the turn id is only null-checked.
        this.controller.updateState(this.sessionGeneration, SessionEvent.LISTENING);
    }

    @Override
    public void onDisconnected(String code) {
        code.getClass();
        this.controller.logEvent(
                this.sessionGeneration,
                "sdk_disconnected",
                "code=" + code
        );
        boolean active;
        synchronized (this.controller.lock) {
            active = this.controller.isActiveSession(this.sessionGeneration);
        }
        if (active) {
            // endSession is called outside the lock, after the active check has finished.
            this.controller.endSession(code);
        }
    }
}
