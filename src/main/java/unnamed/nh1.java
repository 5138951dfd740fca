package unnamed;

/** The Play services sign-out request: the app instance id the remote call sends ({@link #k}). */
public class nh1 {
    public String k;

    public nh1(String instanceId) {
        this.k = instanceId;
    }
}
