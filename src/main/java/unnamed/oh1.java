package unnamed;

/** A connected Play services client: {@link #q} is its bound service (as BaseGmsClient.getService). */
public interface oh1 {
    Object q();
}
