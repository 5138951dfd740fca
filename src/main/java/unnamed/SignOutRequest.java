package unnamed;

/** The Play services sign-out request: the app instance id the remote call sends ({@link #instanceId}). */
public class SignOutRequest {
    public String instanceId;

    public SignOutRequest(String instanceId) {
        this.instanceId = instanceId;
    }
}
