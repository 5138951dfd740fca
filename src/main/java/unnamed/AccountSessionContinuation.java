/*
 * Holds the resume state for a suspending updateSession call on WebSocketClient. Each resume
 * stores the incoming value and calls updateSession again with this same object as its
 * continuation.
 */
package unnamed;

import com.aldenia.domain.account.model.AccountSession;

public final class AccountSessionContinuation extends Continuation2 {
    public Object result;
    public AccountSession newSession;
    public SessionRequest request;
    public AccountSession session;
    public final WebSocketClient service;
    public int state;

    public AccountSessionContinuation(final WebSocketClient service, final Continuation2 continuation2) {
        super(continuation2);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The OR sets only the top bit, so whatever value the lower bits of state already hold
        // survives the resume.
        this.state |= Integer.MIN_VALUE;
        return this.service.updateSession(null, this);
    }
}
