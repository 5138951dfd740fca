package unnamed;

/**
 * A Play services API call (as TaskApiCall): what to run ({@link #payload}), the features it
 * needs and whether missing features are resolved automatically.
 */
public class ApiOperation {

    public Object payload;
    public ApiFeature[] features;
    public boolean autoResolveMissingFeatures;

    public ApiOperation(Object payload, ApiFeature[] features, boolean autoResolveMissingFeatures) {
        this.payload = payload;
        this.features = features;
        this.autoResolveMissingFeatures = autoResolveMissingFeatures;
    }
}
