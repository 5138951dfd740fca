package unnamed;

/** A Play services API client connection that queued calls ({@link ClientTask}) run on. */
public class ConnectedClient {
    public final ApiClient client;

    public ConnectedClient(ApiClient client) {
        this.client = client;
    }
}
