/*
 * Abstract subtype of UpdateState that adds no members of its own.
 */
package unnamed;

public abstract class OtaState extends UpdateState {
}
