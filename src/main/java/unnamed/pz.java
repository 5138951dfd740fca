package unnamed;

/** A one-argument function (see {@link ActionFunction}); implementations override {@code i}. */
public interface pz extends ActionFunction {
}
