/*
 * Adds nothing to LifecycleScopes and declares no members of its own.
 */
package unnamed;

public final class EmptyAdapter extends LifecycleScopes {
}
