package unnamed;

/**
 * Its simple name marks the artificial coroutine boundary frame in recovered stack traces.
 */
public final class StackFrameMarker {
    private StackFrameMarker() {
    }
}
