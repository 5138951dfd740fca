package unnamed;

/** Marks a state object that is not a completed result (kotlinx.coroutines NotCompleted). */
public interface NotCompletedMarker {
}
