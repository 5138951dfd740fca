/*
 * Names a service to bind by component or by action and package. toIntent picks the component
 * first and otherwise the action. With neither set it fails with a BindResult of 16 inside
 * IntentResolutionException. equals and hashCode compare all three fields null-safely, so matching
 * specs act as one key.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Identifies a service to bind: an action in a package, or a component. toIntent() resolves it.
 */
public final class ServiceSpec {
    public final String action;
    public final String packageName;
    public final android.content.ComponentName component;

    public ServiceSpec(String action, String packageName, android.content.ComponentName component) {
        this.action = action;
        this.packageName = packageName;
        this.component = component;
    }

    public Intent toIntent(Context context) throws IntentResolutionException {
        // A set component wins even when action and packageName are also set.
        if (component != null) {
            return new Intent().setComponent(component);
        }
        if (action == null) {
            throw new IntentResolutionException(new BindResult(16));
        }
        // A null packageName leaves the intent unrestricted to a package, since setPackage(null)
        // clears that restriction.
        return new Intent(action).setPackage(packageName);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ServiceSpec)) {
            return false;
        }
        ServiceSpec that = (ServiceSpec) other;
        return java.util.Objects.equals(action, that.action) && java.util.Objects.equals(packageName, that.packageName)
                && java.util.Objects.equals(component, that.component);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields equals compares, keeping equal specs in one bucket.
        return java.util.Objects.hash(action, packageName, component);
    }
}
