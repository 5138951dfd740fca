/*
 * Continuation that stores a resumed value and re-enters OtaUpdateChecker.runCheck with itself.
 */
package unnamed;

public final class ResultContinuation3 extends Continuation2 {
    public Object result;
    public int resultState;
    public final OtaUpdateChecker checker;

    public ResultContinuation3(OtaUpdateChecker otaUpdateChecker, Continuation2 continuation2) {
        super(continuation2);
        this.checker = otaUpdateChecker;
    }

    @Override
    public final Object resume(Object obj) {
        this.result = obj;
        // Sets the sign bit of resultState before handing control back to runCheck.
        this.resultState |= Integer.MIN_VALUE;
        return this.checker.runCheck(null, this);
    }
}
