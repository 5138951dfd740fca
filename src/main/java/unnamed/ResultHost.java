package unnamed;

/**
 * The request side of an activity-result contract (AppUtils.buildIntent / resolveToken).
 */
public interface ResultHost {
}
