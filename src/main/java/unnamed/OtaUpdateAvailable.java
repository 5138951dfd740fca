/*
 * Abstract UpdateFound subtype whose constructor hands the offered request to UpdateFound.
 */
package unnamed;

public abstract class OtaUpdateAvailable extends UpdateFound {
    protected OtaUpdateAvailable(OtaRequest request) {
        super(request);
    }
}
