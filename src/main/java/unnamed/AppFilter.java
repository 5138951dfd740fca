package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Keeps the stored quick apps and embedded-app choices in line with what is installed.
 * filter() and reconcile() give the stored quick apps (in their order) that are installed;
 * repository writes the choices.
 */
public final class AppFilter {
    /** Where the choices are stored (the dashboard configuration). */
    public interface Repository {
        List quickApps();

        void setQuickApps(List packageNames);

        void setDestinationApp(Destination destination, String packageName);
    }

    public final Repository repository;

    public AppFilter(Repository repository) {
        this.repository = repository;
    }

    /** The stored quick apps that are in installed, in stored order, at most six. */
    public final ArrayList filter(Set installed) {
        ArrayList result = new ArrayList();
        for (Object packageName : this.repository.quickApps()) {
            if (installed.contains(packageName) && !result.contains(packageName) && result.size() < 6) {
                result.add(packageName);
            }
        }
        return result;
    }

    public final ArrayList reconcile(Set installed) {
        return filter(installed);
    }
}
