package unnamed;

/**
 * An OTA check that found an update; release and request are the same offer.
 */
public abstract class UpdateFound extends UpdateStatus {
    public final OtaRequest release;
    public final OtaRequest request;

    protected UpdateFound(OtaRequest request) {
        this.release = request;
        this.request = request;
    }
}
