package unnamed;

/** Marks something that produces values for a coroutine (a flow or job handle). */
public interface CoroutineSource {
}
