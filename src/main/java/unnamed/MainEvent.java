package unnamed;

/**
 * An event for MainActivity to act on (collected through CallbackDispatcher op 6): a background
 * task to run or an assistant media launch.
 */
public abstract class MainEvent {
}
