package unnamed;

/** A connected Play services client: {@link #getService} is its bound service (as BaseGmsClient.getService). */
public interface BoundServiceClient {
    Object getService();
}
