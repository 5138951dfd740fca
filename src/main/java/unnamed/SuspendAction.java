package unnamed;

/** A one-argument function (see {@link ActionFunction}). */
public interface SuspendAction extends ActionFunction {
}
