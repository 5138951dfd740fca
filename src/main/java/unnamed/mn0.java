package unnamed;

import java.io.IOException;
import retrofit2.Call;

/**
 * An HTTP API call over an HTTP client call (as retrofit's OkHttpCall): e turns the raw response
 * into the API response (status plus decoded body).
 */
public abstract class mn0 implements Call {
    @Override
    public abstract Call clone();

    public abstract HttpResponse e(xv0 rawResponse) throws IOException;
}
