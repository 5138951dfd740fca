package unnamed;

import java.io.IOException;
import retrofit2.Call;

/**
 * An HTTP API call over an HTTP client call (as retrofit's OkHttpCall): parseResponse turns the
 * raw response into the API response (status plus decoded body).
 */
public abstract class OkHttpCall implements Call {
    @Override
    public abstract Call clone();

    public abstract HttpResponse parseResponse(RawResponse rawResponse) throws IOException;
}
