package unnamed;

/**
 * A launchable installed app: package name and label.
 */
public class InstalledApp {
    public final String packageName;
    public final String label;

    public InstalledApp(String packageName, String label) {
        this.packageName = packageName;
        this.label = label;
    }

    @Override
    public String toString() {
        return "InstalledApp(packageName=" + this.packageName + ", label=" + this.label + ")";
    }
}
