package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Packages of the navigation apps offered for the map panel (Destination.MAP).
 */
public final class KnownMediaApps {
    public static final Set<String> PACKAGES = Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList("com.gofa.mobile", "com.google.android.apps.maps")));

    private KnownMediaApps() {
    }
}
