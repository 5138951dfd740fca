package unnamed

/**
 * A function of two arguments (a suspend lambda's receiver and continuation) answering Any?: the
 * shape kotlinx.coroutines' launch takes.
 */
interface TwoArgFunction : (Any?, Any?) -> Any?
