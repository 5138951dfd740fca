/*
 * Single-method callback that is given one value and a continuation.
 */
package unnamed;

public interface SuspendEmitter
{
	Object emit(Object obj, Continuation2 continuation);
}
