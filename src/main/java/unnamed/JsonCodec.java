package unnamed;

import android.view.View;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;
import okhttp3.Call;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Merged class; the byte tag picks the behaviour:
 * 4 a JSON codec (Gson): {@link #toJson}, {@link #fromJson};
 * 7 an HTTP API client builder: {@link #b} base URL, {@link #c} call factory, {@link #a} converter
 * factory, {@link #c()} builds it;
 * 8 the built API client: {@link #g} creates a service.
 * Also a static dp-to-pixel helper.
 */
public final class JsonCodec {

    public final byte kind;

    /** Kind 4: the codec. */
    public final Gson gson;

    /** Kind 7: the base URL, the call factory and the converter factories. */
    public String baseUrl;
    public Object c;
    public final List<Object> converterFactories = new ArrayList<>();

    /** Kind 8: the built client. */
    public Retrofit retrofit;

    public JsonCodec(byte kind) {
        this.kind = kind;
        this.gson = kind == 4 ? new Gson() : null;
    }

    /** Pixels for the given dp on the view's display, rounded to the nearest pixel. */
    public static int dpToPx(View view, int dp) {
        return Math.round(dp * view.getResources().getDisplayMetrics().density);
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }

    public Object fromJson(String json, Class<?> type) {
        return gson.fromJson(json, type);
    }

    public void b(String url) {
        this.baseUrl = url;
    }

    public void a(Object converterFactory) {
        converterFactories.add(converterFactory);
    }

    public JsonCodec c() {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl);
        if (c != null) {
            builder.callFactory((Call.Factory) c);
        }
        for (Object factory : converterFactories) {
            builder.addConverterFactory((Converter.Factory) factory);
        }
        JsonCodec client = new JsonCodec((byte) 8);
        client.retrofit = builder.build();
        return client;
    }

    public <T> T g(Class<T> service) {
        return retrofit.create(service);
    }
}
