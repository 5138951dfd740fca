package unnamed;

/**
 * A completed continuation state; resumeToken is set while its resumption is still pending.
 */
public final class CompletedResult {
    public final Object result;
    public final Object resumeToken;

    public CompletedResult(Object result, Object resumeToken) {
        this.result = result;
        this.resumeToken = resumeToken;
    }
}
