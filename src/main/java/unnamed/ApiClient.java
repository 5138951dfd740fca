package unnamed;

import com.google.android.gms.common.api.Api;

/** A connected Play services API client (Api.Client) as the queued calls receive it. */
public interface ApiClient extends Api.Client {
}
