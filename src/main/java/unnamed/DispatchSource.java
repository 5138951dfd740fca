package unnamed;

/** The source of DispatchHolder's kind 19 (kept as its delegate; nothing is called on it). */
public interface DispatchSource {
}
