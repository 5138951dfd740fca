package unnamed;

/**
 * What a shared flow's slots hand back: no continuations to resume (kotlinx.coroutines'
 * EMPTY_RESUMES, internal to the library).
 */
public final class SharedFlowSlots {
    public static final kotlin.coroutines.Continuation[] EMPTY_RESUMES = new kotlin.coroutines.Continuation[0];

    private SharedFlowSlots() {
    }
}
