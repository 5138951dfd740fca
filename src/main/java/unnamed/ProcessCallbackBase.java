/*
 * Final ContextUtils subclass that declares no members of its own.
 */
package unnamed;

public final class ProcessCallbackBase extends ContextUtils {
}
