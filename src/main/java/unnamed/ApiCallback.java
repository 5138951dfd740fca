package unnamed;

import retrofit2.Call;

/**
 * The outcome callback of an HTTP API call (as retrofit2.Callback): onResponse on a response,
 * onFailure on a failure.
 */
public interface ApiCallback {
    void onResponse(Call call, HttpResponse response);

    void onFailure(Call call, Throwable throwable);
}
