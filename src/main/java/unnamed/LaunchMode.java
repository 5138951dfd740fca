package unnamed;

/**
 * Coroutine start modes, named as kotlinx.coroutines.CoroutineStart names them.
 */
public enum LaunchMode {
    DEFAULT,
    LAZY,
    ATOMIC,
    UNDISPATCHED
}
