package unnamed;

/** The producer side of a Play services task (see {@link TaskSource}). */
public class CompletionSource extends TaskSource {
}
