/*
 * Value holder for an app entry that can be started: display label, package name and activity
 * class name, with equality and hash over all three fields.
 */
package unnamed;

public final class LaunchableApp {

    public final String label;
    public final String packageName;
    public final String activityClassName;

    public LaunchableApp(String str, String str2, String str3) {
        // label and packageName must be non-null; activityClassName is stored unchecked, yet
        // equals, hashCode and toString dereference it, so it must be non-null as well.
        str.getClass();
        str2.getClass();
        this.label = str;
        this.packageName = str2;
        this.activityClassName = str3;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof LaunchableApp) && CoroutineUtils.areEqual(this.label, ((LaunchableApp) obj).label) && CoroutineUtils.areEqual(this.packageName, ((LaunchableApp) obj).packageName) && this.activityClassName.equals(((LaunchableApp) obj).activityClassName);
    }

    public final int hashCode() {
        // Folds label, then packageName, then activityClassName into the hash, so field order
        // matters when changing it.
        return this.activityClassName.hashCode() + Strings.hashStep(this.label.hashCode() * 31, 31, this.packageName);
    }

    public final String toString() {
        StringBuilder builder = Strings.builder("LaunchableApp(label=", this.label, ", packageName=", this.packageName, ", activityClassName=");
        return Strings.finish(builder, this.activityClassName, ")");
    }
}
