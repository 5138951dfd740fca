package unnamed;

import retrofit2.Call;

/** The outcome callback of an HTTP API call (as retrofit2.Callback): b on a response, e on a failure. */
public interface mg {
    void b(Call call, HttpResponse response);

    void e(Call call, Throwable throwable);
}
