/*
 * Runs one step of an assistant session when execute is called, branching on kind. Kinds 0, 1, 3
 * and 5 change the controller's sessionCallout by editing its CalloutState in place and then
 * pushing a CalloutUpdate, built either from that state or from fixed values. Kinds 0 and 5 share
 * the ending sequence of logging, giving up audio focus, clearing the callout and resetting the
 * session. Every branch returns Unit.INSTANCE except an unrecognised session event, which returns
 * null.
 */
package unnamed;

import android.widget.Toast;

import com.aldenia.R;

/**
 * Deferred session work. Kind 0 reports an error, kind 1 applies a session event, kind 2 runs a
 * callback only for the matching session, kind 3 shows the session's text, kind 4 runs a tool call
 * and kind 5 closes a session that ended.
 */
public final class SessionStateTask implements ActionCallback {
    public final byte kind;
    /**
     * Logged by kinds 0, 1 and 5, passed to runToolCall by kind 4, and compared with the
     * SessionInfo's id by kind 2.
     */
    public final long sessionId;
    public final Object target;
    /**
     * Kind-specific data: an error label, a SessionEvent, text to show, a three-string tool call,
     * an end reason, or for kind 2 a SessionCallback.
     */
    public final Object payload;

    /**
     * Only for kinds 0, 1, 3, 4 and 5. Kind 2 reaches the default branch, which casts target to
     * SessionInfo.
     */
    public SessionStateTask(AssistantMascotController controller, long sessionId, Object payload, byte kind) {
        this.kind = kind;
        this.target = controller;
        this.sessionId = sessionId;
        this.payload = payload;
    }

    /**
     * The id is stored now and compared with info.sessionId only when execute runs.
     */
    public SessionStateTask(long sessionId, SessionInfo info, SessionCallback callback) {
        this.kind = 2;
        this.sessionId = sessionId;
        this.target = info;
        this.payload = callback;
    }

    @Override
    public final Object execute() {
        switch (kind) {
            case 0: {
                final AssistantMascotController ctrlError = (AssistantMascotController) target;
                String errorLabel = (String) payload;
                final long startTime = sessionId;
                // The error code and the controller's elapsed time are logged before any state is
                // touched.
                ctrlError.logEvent(startTime, "session_error", "code=" + errorLabel + " duration_ms=" + ctrlError.getElapsedMs());
                Toast.makeText(ctrlError.activity, R.string.assistant_error, Toast.LENGTH_SHORT).show();
                ctrlError.abandonAudioFocus();

                JsonCodec calloutState = ctrlError.sessionCallout;
                // A missing callout ends this branch with an error naming sessionCallout, after
                // the toast and audio release but before the callout is cleared or the session
                // reset.
                if (calloutState == null) {
                    CoroutineUtils.throwUninitialized("sessionCallout");
                    throw null;
                }
                Object state = calloutState.state;
                CalloutState castState = (CalloutState) state;
                // The state is blanked and the update is built from fixed arguments rather than
                // from the state; kind 5 and events 0, 7 and 8 take the same two steps.
                castState.processingState = null;
                castState.primaryText = "";
                castState.secondaryText = "";
                calloutState.update(new CalloutUpdate(false, null, null, 14));

                // Reset comes last, after the callout is hidden.
                ctrlError.resetSession();
                return kotlin.Unit.INSTANCE;
            }

            case 1: {
                final AssistantMascotController ctrlState = (AssistantMascotController) target;
                SessionEvent event = (SessionEvent) payload;
                long stateSessionId = sessionId;
                ctrlState.logEvent(stateSessionId, "session_state", Strings.concat("state=", event.name()));

                JsonCodec sessionStateObj = ctrlState.sessionCallout;
                if (sessionStateObj == null) {
                    CoroutineUtils.throwUninitialized("sessionCallout");
                    throw null;
                }

                Object currentObj = sessionStateObj.state;
                CalloutState currentState = (CalloutState) currentObj;
                CalloutUpdate updateObj;

                // Branches on the event's ordinal, so reordering or inserting SessionEvent
                // constants changes which branch each event takes.
                switch (event.ordinal()) {
                    case 0:
                    case 7:
                    case 8:
                        currentState.processingState = null;
                        currentState.primaryText = "";
                        currentState.secondaryText = "";
                        updateObj = new CalloutUpdate(false, null, null, 14);
                        break;

                    case 1:
                    case 2:
                    case 3:
                    // These events return to listening; leftover text is cleared only when coming
                    // from processing or responding, so text gathered while already listening is
                    // kept.
                    case 6: {
                        Object procState = currentState.processingState;
                        ProcessingState castedProc = (ProcessingState) procState;

                        if (castedProc == ProcessingState.PROCESSING || castedProc == ProcessingState.RESPONDING) {
                            currentState.primaryText = "";
                            currentState.secondaryText = "";
                        }

                        currentState.processingState = ProcessingState.LISTENING;
                        updateObj = currentState.buildUpdate();
                        break;
                    }

                    // Processing and responding change only the phase; both texts stay and
                    // buildUpdate shows them.
                    case 4:
                        currentState.processingState = ProcessingState.PROCESSING;
                        updateObj = currentState.buildUpdate();
                        break;

                    case 5:
                        currentState.processingState = ProcessingState.RESPONDING;
                        updateObj = currentState.buildUpdate();
                        break;

                    // Any ordinal above 8 logs a warning and returns null without pushing an
                    // update.
                    default:
                        Logger2.warn();
                        return null;
                }

                sessionStateObj.update(updateObj);
                return kotlin.Unit.INSTANCE;
            }

            case 3: {
                final AssistantMascotController ctrlText = (AssistantMascotController) target;
                JsonCodec callout = ctrlText.sessionCallout;
                CalloutState textState = (CalloutState) callout.state;
                // Text heard while listening is the user's request; text once the request is being
                // processed or answered is the reply, shown below it.
                if (textState.processingState == ProcessingState.PROCESSING || textState.processingState == ProcessingState.RESPONDING) {
                    textState.secondaryText = (String) payload;
                } else {
                    textState.primaryText = (String) payload;
                }
                callout.update(textState.buildUpdate());
                return kotlin.Unit.INSTANCE;
            }

            case 4: {
                // The payload needs at least three entries, passed to runToolCall in order after
                // the session id.
                final String[] call = (String[]) payload;
                ((AssistantMascotController) target).runToolCall(sessionId, call[0], call[1], call[2]);
                return kotlin.Unit.INSTANCE;
            }

            case 5: {
                // The session ended on the engine's side: the flow lets go of audio focus and the
                // callout, as an error does, without the error toast.
                final AssistantMascotController ctrlEnded = (AssistantMascotController) target;
                ctrlEnded.logEvent(sessionId, "session_ended", "reason=" + payload + " duration_ms=" + ctrlEnded.getElapsedMs());
                ctrlEnded.abandonAudioFocus();
                CalloutState endedState = (CalloutState) ctrlEnded.sessionCallout.state;
                endedState.processingState = null;
                endedState.primaryText = "";
                endedState.secondaryText = "";
                ctrlEnded.sessionCallout.update(new CalloutUpdate(false, null, null, 14));
                ctrlEnded.resetSession();
                return kotlin.Unit.INSTANCE;
            }

            default: {
                final SessionInfo sessionInfo = (SessionInfo) target;
                final SessionCallback cb = (SessionCallback) payload;
                // A callback for another session is skipped without notice, and Unit is returned
                // either way.
                if (sessionId == sessionInfo.sessionId) {
                    cb.onComplete();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
