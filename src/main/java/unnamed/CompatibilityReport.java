package unnamed;

import java.util.Set;

/**
 * The failed requirements of a theme on this device; compatible when there are none.
 */
public final class CompatibilityReport {
    public final Set reasons;
    public final boolean compatible;

    public CompatibilityReport(Set reasons) {
        this.reasons = reasons;
        this.compatible = reasons.isEmpty();
    }
}
