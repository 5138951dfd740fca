package unnamed;

/** A sink's or source's timeout (okio Timeout). */
public class k71 extends okio.Timeout {
}
