package unnamed;

/** The outcome callback of an HTTP API call (as retrofit2.Callback): b on a response, e on a failure. */
public interface mg {
    void b(gg call, HttpResponse response);

    void e(gg call, Throwable throwable);
}
